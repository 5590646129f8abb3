/*
 * Supplies ExternalCalendarsApi by taking a Retrofit from its provider and passing it to
 * ApiModule.INSTANCE.externalCalendarsApi$api_release, refusing a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.ExternalCalendarsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ExternalCalendarsApi$api_releaseFactory implements Factory<ExternalCalendarsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ExternalCalendarsApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExternalCalendarsApi get() {
    // The Retrofit wired into retrofitProvider decides which Retrofit the module gets, and it is
    // fetched again on each call.
    return externalCalendarsApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_ExternalCalendarsApi$api_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ExternalCalendarsApi$api_releaseFactory(retrofitProvider);
  }

  public static ExternalCalendarsApi externalCalendarsApi$api_release(Retrofit retrofit) {
    // Static form builds the API from a Retrofit already in hand, with the same null check.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.externalCalendarsApi$api_release(retrofit));
  }
}
