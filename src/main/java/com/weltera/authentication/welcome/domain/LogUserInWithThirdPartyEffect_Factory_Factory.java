/*
 * Builds LogUserInWithThirdPartyEffect.Factory objects for Dagger from three providers: the
 * authentication API client, the API token storage and a DispatcherProvider. The providers are
 * kept unresolved until get is called. get resolves each of them and passes the values to
 * newInstance, which calls the Factory constructor with them in the same order. create is the
 * static way to wrap the three providers.
 */
package com.weltera.authentication.welcome.domain;

import com.weltera.api.ApiTokenStorage;
import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogUserInWithThirdPartyEffect_Factory_Factory implements Factory<LogUserInWithThirdPartyEffect.Factory> {
  private final Provider<AuthenticationApiClient> apiClientProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public LogUserInWithThirdPartyEffect_Factory_Factory(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Only the providers are stored here; none of them is called during construction.
    this.apiClientProvider = apiClientProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LogUserInWithThirdPartyEffect.Factory get() {
    // Each call resolves all three providers again, so a separate Factory comes back every time.
    return newInstance(apiClientProvider.get(), apiTokenStorageProvider.get(), dispatcherProvider.get());
  }

  public static LogUserInWithThirdPartyEffect_Factory_Factory create(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LogUserInWithThirdPartyEffect_Factory_Factory(apiClientProvider, apiTokenStorageProvider, dispatcherProvider);
  }

  /**
   * Parameter order matches the Factory constructor: client, token storage, dispatcher.
   */
  public static LogUserInWithThirdPartyEffect.Factory newInstance(AuthenticationApiClient apiClient,
      ApiTokenStorage apiTokenStorage, DispatcherProvider dispatcherProvider) {
    return new LogUserInWithThirdPartyEffect.Factory(apiClient, apiTokenStorage, dispatcherProvider);
  }
}
