/*
 * Builds ResetTokenEffect.Factory objects for Dagger from four providers: the authentication API
 * client, token storage, error storage and a dispatcher provider. The constructor and create()
 * only capture the providers and do not call them. Each get() then pulls one value from every
 * provider and hands them, in that fixed order, to newInstance(), which calls the
 * ResetTokenEffect.Factory constructor. Nothing is cached here, so each get() yields a new
 * ResetTokenEffect.Factory.
 */
package com.weltera.restriction.tokenreset.domain;

import com.weltera.api.ApiErrorStorage;
import com.weltera.api.ApiTokenStorage;
import com.weltera.api.clients.authentication.AuthenticationApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetTokenEffect_Factory_Factory implements Factory<ResetTokenEffect.Factory> {
  private final Provider<AuthenticationApiClient> apiClientProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<ApiErrorStorage> apiErrorStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ResetTokenEffect_Factory_Factory(Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.apiErrorStorageProvider = apiErrorStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ResetTokenEffect.Factory get() {
    // Java evaluates arguments left to right, so apiClientProvider is asked first and
    // dispatcherProvider last. A provider that throws ends the call before any factory is built.
    return newInstance(apiClientProvider.get(), apiTokenStorageProvider.get(), apiErrorStorageProvider.get(), dispatcherProvider.get());
  }

  public static ResetTokenEffect_Factory_Factory create(
      Provider<AuthenticationApiClient> apiClientProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ResetTokenEffect_Factory_Factory(apiClientProvider, apiTokenStorageProvider, apiErrorStorageProvider, dispatcherProvider);
  }

  public static ResetTokenEffect.Factory newInstance(AuthenticationApiClient apiClient,
      ApiTokenStorage apiTokenStorage, ApiErrorStorage apiErrorStorage,
      DispatcherProvider dispatcherProvider) {
    return new ResetTokenEffect.Factory(apiClient, apiTokenStorage, apiErrorStorage, dispatcherProvider);
  }
}
