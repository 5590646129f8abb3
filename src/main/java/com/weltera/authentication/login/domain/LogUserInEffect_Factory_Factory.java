/*
 * Supplies a LogUserInEffect.Factory to the dependency graph from three providers: an
 * AuthenticationApiClient, an ApiTokenStorage and a DispatcherProvider. The static create method
 * stores the providers, get resolves them when asked, and newInstance runs the constructor, so the
 * graph and direct callers share one construction path. This class caches no instance, and each
 * get call asks the providers again.
 */
package com.weltera.authentication.login.domain;

import com.weltera.api.ApiTokenStorage;
import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogUserInEffect_Factory_Factory implements Factory<LogUserInEffect.Factory> {
  private final Provider<AuthenticationApiClient> apiClientProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public LogUserInEffect_Factory_Factory(Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LogUserInEffect.Factory get() {
    // All three providers are resolved in argument order and a new factory is built each time;
    // whether the dependencies themselves are shared depends on how each provider is scoped.
    return newInstance(apiClientProvider.get(), apiTokenStorageProvider.get(), dispatcherProvider.get());
  }

  public static LogUserInEffect_Factory_Factory create(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LogUserInEffect_Factory_Factory(apiClientProvider, apiTokenStorageProvider, dispatcherProvider);
  }

  public static LogUserInEffect.Factory newInstance(AuthenticationApiClient apiClient,
      ApiTokenStorage apiTokenStorage, DispatcherProvider dispatcherProvider) {
    return new LogUserInEffect.Factory(apiClient, apiTokenStorage, dispatcherProvider);
  }
}
