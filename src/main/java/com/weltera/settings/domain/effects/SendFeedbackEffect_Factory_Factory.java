/*
 * Provides SendFeedbackEffect.Factory, the effect's nested factory, built from platform info, a
 * feedback data builder, a feedback API client and a dispatcher provider. create packages the four
 * providers into a factory. get resolves each of them in declaration order and passes the results
 * to newInstance, the only code here that calls the nested Factory's constructor.
 */
package com.weltera.settings.domain.effects;

import com.weltera.api.clients.feedback.FeedbackApiClient;
import com.weltera.komposable.scope.DispatcherProvider;
import app.timeentry2.PlatformInfo;
import com.weltera.settings.domain.FeedbackDataBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendFeedbackEffect_Factory_Factory implements Factory<SendFeedbackEffect.Factory> {
  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<FeedbackDataBuilder> feedbackDataBuilderProvider;

  private final Provider<FeedbackApiClient> feedbackApiClientProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SendFeedbackEffect_Factory_Factory(Provider<PlatformInfo> platformInfoProvider,
      Provider<FeedbackDataBuilder> feedbackDataBuilderProvider,
      Provider<FeedbackApiClient> feedbackApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.platformInfoProvider = platformInfoProvider;
    this.feedbackDataBuilderProvider = feedbackDataBuilderProvider;
    this.feedbackApiClientProvider = feedbackApiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SendFeedbackEffect.Factory get() {
    // Because the providers are read on every call, successive nested factories can receive
    // different platform info or client instances if the providers are unscoped.
    return newInstance(platformInfoProvider.get(), feedbackDataBuilderProvider.get(), feedbackApiClientProvider.get(), dispatcherProvider.get());
  }

  public static SendFeedbackEffect_Factory_Factory create(
      Provider<PlatformInfo> platformInfoProvider,
      Provider<FeedbackDataBuilder> feedbackDataBuilderProvider,
      Provider<FeedbackApiClient> feedbackApiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SendFeedbackEffect_Factory_Factory(platformInfoProvider, feedbackDataBuilderProvider, feedbackApiClientProvider, dispatcherProvider);
  }

  /**
   * Argument order mirrors the constructor: platform info, data builder, API client, dispatcher.
   */
  public static SendFeedbackEffect.Factory newInstance(PlatformInfo platformInfo,
      FeedbackDataBuilder feedbackDataBuilder, FeedbackApiClient feedbackApiClient,
      DispatcherProvider dispatcherProvider) {
    return new SendFeedbackEffect.Factory(platformInfo, feedbackDataBuilder, feedbackApiClient, dispatcherProvider);
  }
}
