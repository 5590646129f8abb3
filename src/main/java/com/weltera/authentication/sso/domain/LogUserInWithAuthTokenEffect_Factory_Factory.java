/*
 * Builds LogUserInWithAuthTokenEffect.Factory objects for Dagger from three providers: the
 * authentication API client, the API token storage and a DispatcherProvider. The constructor only
 * stores the providers, so nothing is resolved until get is called. get then resolves all three
 * and passes them to newInstance, which takes the already-resolved values in the same order and
 * calls the Factory constructor. create wraps the providers without resolving them.
 */
package com.weltera.authentication.sso.domain;

import com.weltera.api.ApiTokenStorage;
import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogUserInWithAuthTokenEffect_Factory_Factory implements Factory<LogUserInWithAuthTokenEffect.Factory> {
  private final Provider<AuthenticationApiClient> apiClientProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public LogUserInWithAuthTokenEffect_Factory_Factory(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LogUserInWithAuthTokenEffect.Factory get() {
    // Arguments must keep the constructor's order of client, token storage, dispatcher; the three
    // providers are resolved anew on each call, giving a fresh Factory every time.
    return newInstance(apiClientProvider.get(), apiTokenStorageProvider.get(), dispatcherProvider.get());
  }

  public static LogUserInWithAuthTokenEffect_Factory_Factory create(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LogUserInWithAuthTokenEffect_Factory_Factory(apiClientProvider, apiTokenStorageProvider, dispatcherProvider);
  }

  public static LogUserInWithAuthTokenEffect.Factory newInstance(AuthenticationApiClient apiClient,
      ApiTokenStorage apiTokenStorage, DispatcherProvider dispatcherProvider) {
    return new LogUserInWithAuthTokenEffect.Factory(apiClient, apiTokenStorage, dispatcherProvider);
  }
}
