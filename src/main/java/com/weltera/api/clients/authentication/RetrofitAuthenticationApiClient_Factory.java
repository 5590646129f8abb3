/*
 * Builds the Retrofit authentication client by wrapping a single AuthenticationApi, which is
 * pulled from its provider only when get is called.
 */
package com.weltera.api.clients.authentication;

import com.weltera.api.network.AuthenticationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitAuthenticationApiClient_Factory implements Factory<RetrofitAuthenticationApiClient> {
  private final Provider<AuthenticationApi> authenticationApiProvider;

  public RetrofitAuthenticationApiClient_Factory(
      Provider<AuthenticationApi> authenticationApiProvider) {
    this.authenticationApiProvider = authenticationApiProvider;
  }

  /**
   * Each call queries the provider once and wraps the result in a new client object. Whether the
   * underlying API instance is reused depends on how it is bound.
   */
  @Override
  public RetrofitAuthenticationApiClient get() {
    return newInstance(authenticationApiProvider.get());
  }

  public static RetrofitAuthenticationApiClient_Factory create(
      Provider<AuthenticationApi> authenticationApiProvider) {
    return new RetrofitAuthenticationApiClient_Factory(authenticationApiProvider);
  }

  public static RetrofitAuthenticationApiClient newInstance(AuthenticationApi authenticationApi) {
    return new RetrofitAuthenticationApiClient(authenticationApi);
  }
}
