/*
 * Supplies PushServicesApi by taking a Retrofit from its provider and passing it to
 * ApiModule.INSTANCE.pushServicesApi$api_release, refusing a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.PushServicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_PushServicesApi$api_releaseFactory implements Factory<PushServicesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_PushServicesApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushServicesApi get() {
    // The Retrofit wired into retrofitProvider is fetched on each call and handed straight to the
    // module.
    return pushServicesApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_PushServicesApi$api_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_PushServicesApi$api_releaseFactory(retrofitProvider);
  }

  public static PushServicesApi pushServicesApi$api_release(Retrofit retrofit) {
    // Static form lets callers build the API from a Retrofit they already hold, with the same null
    // check.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.pushServicesApi$api_release(retrofit));
  }
}
