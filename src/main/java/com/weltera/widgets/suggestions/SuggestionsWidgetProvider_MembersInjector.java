/*
 * Fills the analyticsService and viewFactory fields of a SuggestionsWidgetProvider. The
 * constructor keeps one provider for each field. injectMembers pulls a value from each provider
 * and hands it to the matching static setter. Those setters are public, so other code can also set
 * a single field on its own without going through the providers.
 */
package com.weltera.widgets.suggestions;

import com.weltera.common.feature.services.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SuggestionsWidgetProvider_MembersInjector implements MembersInjector<SuggestionsWidgetProvider> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SuggestionsWidgetViewFactory> viewFactoryProvider;

  public SuggestionsWidgetProvider_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SuggestionsWidgetViewFactory> viewFactoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<SuggestionsWidgetProvider> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SuggestionsWidgetViewFactory> viewFactoryProvider) {
    return new SuggestionsWidgetProvider_MembersInjector(analyticsServiceProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(SuggestionsWidgetProvider instance) {
    // Analytics is set before the view factory, so if the view factory provider's get throws,
    // analyticsService is already assigned but viewFactory stays unset.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  @InjectedFieldSignature("com.weltera.widgets.suggestions.SuggestionsWidgetProvider.analyticsService")
  public static void injectAnalyticsService(SuggestionsWidgetProvider instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * The annotation records the exact field this setter writes, so the injection library can link
   * the setter to it.
   */
  @InjectedFieldSignature("com.weltera.widgets.suggestions.SuggestionsWidgetProvider.viewFactory")
  public static void injectViewFactory(SuggestionsWidgetProvider instance,
      SuggestionsWidgetViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
