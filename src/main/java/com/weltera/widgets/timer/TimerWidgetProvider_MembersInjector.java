/*
 * Injects analyticsService and viewFactory into a TimerWidgetProvider. Two providers are stored at
 * construction. injectMembers asks each provider for a value and passes it to its own static
 * setter. The setters can also be called one at a time to set a single field.
 */
package com.weltera.widgets.timer;

import com.weltera.common.feature.services.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TimerWidgetProvider_MembersInjector implements MembersInjector<TimerWidgetProvider> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TimerWidgetViewFactory> viewFactoryProvider;

  public TimerWidgetProvider_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimerWidgetViewFactory> viewFactoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.viewFactoryProvider = viewFactoryProvider;
  }

  public static MembersInjector<TimerWidgetProvider> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TimerWidgetViewFactory> viewFactoryProvider) {
    return new TimerWidgetProvider_MembersInjector(analyticsServiceProvider, viewFactoryProvider);
  }

  @Override
  public void injectMembers(TimerWidgetProvider instance) {
    // The order is analytics first, then view factory; if the first get throws, neither field is
    // written.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectViewFactory(instance, viewFactoryProvider.get());
  }

  @InjectedFieldSignature("com.weltera.widgets.timer.TimerWidgetProvider.analyticsService")
  public static void injectAnalyticsService(TimerWidgetProvider instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * The annotation names the field this setter writes so the injection library can match the two.
   */
  @InjectedFieldSignature("com.weltera.widgets.timer.TimerWidgetProvider.viewFactory")
  public static void injectViewFactory(TimerWidgetProvider instance,
      TimerWidgetViewFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
