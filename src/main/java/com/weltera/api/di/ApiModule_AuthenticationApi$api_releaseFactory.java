/*
 * Supplies AuthenticationApi by taking a Retrofit from its provider and passing it to
 * ApiModule.INSTANCE.authenticationApi$api_release, refusing a null result.
 */
package com.weltera.api.di;

import com.weltera.api.network.AuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_AuthenticationApi$api_releaseFactory implements Factory<AuthenticationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_AuthenticationApi$api_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationApi get() {
    // The Retrofit is fetched on every call, so whichever Retrofit binding is wired into
    // retrofitProvider is the one the module receives.
    return authenticationApi$api_release(retrofitProvider.get());
  }

  public static ApiModule_AuthenticationApi$api_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_AuthenticationApi$api_releaseFactory(retrofitProvider);
  }

  public static AuthenticationApi authenticationApi$api_release(Retrofit retrofit) {
    // Static form lets callers build the API from a Retrofit they already hold, with the same null
    // check.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.authenticationApi$api_release(retrofit));
  }
}
