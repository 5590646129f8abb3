/*
 * Builds SignUserUpWithThirdPartyEffect.Factory objects for Dagger from three providers: the
 * authentication API client, the API token storage and a DispatcherProvider. Construction only
 * stores the providers, and get is where they are resolved. get passes the three values to
 * newInstance, which calls the Factory constructor in the same order. create wraps the providers
 * without resolving any of them.
 */
package com.weltera.authentication.welcome.domain;

import com.weltera.api.ApiTokenStorage;
import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUserUpWithThirdPartyEffect_Factory_Factory implements Factory<SignUserUpWithThirdPartyEffect.Factory> {
  private final Provider<AuthenticationApiClient> apiClientProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SignUserUpWithThirdPartyEffect_Factory_Factory(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Storing the providers rather than their values defers creating the client, storage and
    // dispatcher until get runs.
    this.apiClientProvider = apiClientProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SignUserUpWithThirdPartyEffect.Factory get() {
    // Each call resolves every provider anew and returns a freshly built Factory.
    return newInstance(apiClientProvider.get(), apiTokenStorageProvider.get(), dispatcherProvider.get());
  }

  public static SignUserUpWithThirdPartyEffect_Factory_Factory create(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SignUserUpWithThirdPartyEffect_Factory_Factory(apiClientProvider, apiTokenStorageProvider, dispatcherProvider);
  }

  /**
   * Parameter order matches the Factory constructor: client, token storage, dispatcher.
   */
  public static SignUserUpWithThirdPartyEffect.Factory newInstance(AuthenticationApiClient apiClient,
      ApiTokenStorage apiTokenStorage, DispatcherProvider dispatcherProvider) {
    return new SignUserUpWithThirdPartyEffect.Factory(apiClient, apiTokenStorage, dispatcherProvider);
  }
}
