/*
 * Builds the Retrofit feedback client around one FeedbackApi, which its provider supplies when get
 * runs.
 */
package com.weltera.api.clients.feedback;

import com.weltera.api.network.FeedbackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitFeedbackApiClient_Factory implements Factory<RetrofitFeedbackApiClient> {
  private final Provider<FeedbackApi> feedbackApiProvider;

  public RetrofitFeedbackApiClient_Factory(Provider<FeedbackApi> feedbackApiProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
  }

  /**
   * A new client object is made on every call, while the wrapped API instance may be shared,
   * depending on how its provider is bound.
   */
  @Override
  public RetrofitFeedbackApiClient get() {
    return newInstance(feedbackApiProvider.get());
  }

  public static RetrofitFeedbackApiClient_Factory create(
      Provider<FeedbackApi> feedbackApiProvider) {
    return new RetrofitFeedbackApiClient_Factory(feedbackApiProvider);
  }

  public static RetrofitFeedbackApiClient newInstance(FeedbackApi feedbackApi) {
    return new RetrofitFeedbackApiClient(feedbackApi);
  }
}
