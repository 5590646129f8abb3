/*
 * Supplies SetTokenResetErrorStateEffect instances that depend on an API error storage and an API
 * token storage. The factory keeps a provider for each, and get resolves both and forwards them to
 * newInstance, where the effect constructor is invoked. Callers that already hold the storages can
 * call newInstance directly and skip the providers.
 */
package com.weltera.settings.domain.effects;

import com.weltera.api.ApiErrorStorage;
import com.weltera.api.ApiTokenStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetTokenResetErrorStateEffect_Factory implements Factory<SetTokenResetErrorStateEffect> {
  /**
   * Neither provider is read in the constructor or in create; resolution waits until get.
   */
  private final Provider<ApiErrorStorage> apiErrorStorageProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  public SetTokenResetErrorStateEffect_Factory(Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider) {
    this.apiErrorStorageProvider = apiErrorStorageProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
  }

  @Override
  public SetTokenResetErrorStateEffect get() {
    // Error storage comes first, then token storage. Both are types from com.weltera.api, so they
    // are bound outside this module.
    return newInstance(apiErrorStorageProvider.get(), apiTokenStorageProvider.get());
  }

  public static SetTokenResetErrorStateEffect_Factory create(
      Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider) {
    return new SetTokenResetErrorStateEffect_Factory(apiErrorStorageProvider, apiTokenStorageProvider);
  }

  public static SetTokenResetErrorStateEffect newInstance(ApiErrorStorage apiErrorStorage,
      ApiTokenStorage apiTokenStorage) {
    return new SetTokenResetErrorStateEffect(apiErrorStorage, apiTokenStorage);
  }
}
