/*
 * Supplies GetSsoUrlEffect.Factory objects to Dagger from two providers, one for the
 * authentication API client and one for a DispatcherProvider. The providers are stored when the
 * factory is built and are only resolved inside get. get resolves them and hands both values to
 * newInstance, which calls the Factory constructor. create is the static entry point that wraps
 * the two providers.
 */
package com.weltera.authentication.sso.domain;

import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSsoUrlEffect_Factory_Factory implements Factory<GetSsoUrlEffect.Factory> {
  private final Provider<AuthenticationApiClient> apiClientProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public GetSsoUrlEffect_Factory_Factory(Provider<AuthenticationApiClient> apiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetSsoUrlEffect.Factory get() {
    // Both providers are asked again on each call, so every get returns a newly built Factory.
    return newInstance(apiClientProvider.get(), dispatcherProvider.get());
  }

  public static GetSsoUrlEffect_Factory_Factory create(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new GetSsoUrlEffect_Factory_Factory(apiClientProvider, dispatcherProvider);
  }

  public static GetSsoUrlEffect.Factory newInstance(AuthenticationApiClient apiClient,
      DispatcherProvider dispatcherProvider) {
    return new GetSsoUrlEffect.Factory(apiClient, dispatcherProvider);
  }
}
