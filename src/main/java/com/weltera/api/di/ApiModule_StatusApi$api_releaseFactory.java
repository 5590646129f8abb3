/*
 * Supplies StatusApi by passing a Retrofit from its provider to
 * ApiModule.INSTANCE.statusApi$api_release and rejecting a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.StatusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_StatusApi$api_releaseFactory implements Factory<StatusApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_StatusApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StatusApi get() {
    // The Retrofit is fetched from its provider on every call, so the binding wired there decides
    // what the module receives.
    return statusApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_StatusApi$api_releaseFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_StatusApi$api_releaseFactory(retrofitProvider);
  }

  public static StatusApi statusApi$api_release(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.statusApi$api_release(retrofit));
  }
}
