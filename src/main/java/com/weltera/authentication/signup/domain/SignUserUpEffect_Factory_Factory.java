/*
 * Supplies a SignUserUpEffect.Factory built from an AuthenticationApiClient, an ApiTokenStorage
 * and a DispatcherProvider, each taken from its own provider, the same set of dependencies the
 * login effect factory takes. The static create method stores the three providers, get resolves
 * them in argument order on every call, and newInstance is the single constructor call shared by
 * get and direct callers.
 */
package com.weltera.authentication.signup.domain;

import com.weltera.api.ApiTokenStorage;
import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUserUpEffect_Factory_Factory implements Factory<SignUserUpEffect.Factory> {
  private final Provider<AuthenticationApiClient> apiClientProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SignUserUpEffect_Factory_Factory(Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SignUserUpEffect.Factory get() {
    // The providers are read on each call, so instances are shared only if a provider itself is
    // scoped.
    return newInstance(apiClientProvider.get(), apiTokenStorageProvider.get(), dispatcherProvider.get());
  }

  public static SignUserUpEffect_Factory_Factory create(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SignUserUpEffect_Factory_Factory(apiClientProvider, apiTokenStorageProvider, dispatcherProvider);
  }

  public static SignUserUpEffect.Factory newInstance(AuthenticationApiClient apiClient,
      ApiTokenStorage apiTokenStorage, DispatcherProvider dispatcherProvider) {
    return new SignUserUpEffect.Factory(apiClient, apiTokenStorage, dispatcherProvider);
  }
}
