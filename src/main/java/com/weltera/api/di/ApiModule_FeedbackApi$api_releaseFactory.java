/*
 * Supplies FeedbackApi by handing a Retrofit from its provider to
 * ApiModule.INSTANCE.feedbackApi$api_release and rejecting a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_FeedbackApi$api_releaseFactory implements Factory<FeedbackApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_FeedbackApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackApi get() {
    // The Retrofit is fetched from the provider on every get(), so the binding wired there is the
    // one the module receives.
    return feedbackApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_FeedbackApi$api_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_FeedbackApi$api_releaseFactory(retrofitProvider);
  }

  public static FeedbackApi feedbackApi$api_release(Retrofit retrofit) {
    // Static form lets callers build the API from a Retrofit they already hold.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.feedbackApi$api_release(retrofit));
  }
}
