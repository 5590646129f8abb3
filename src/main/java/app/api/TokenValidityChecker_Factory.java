/*
 * Builds a TokenValidityChecker from an error storage and a token storage, both taken from
 * providers.
 */
package app.api;

import com.weltera.api.ApiErrorStorage;
import com.weltera.api.ApiTokenStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenValidityChecker_Factory implements Factory<TokenValidityChecker> {
  private final Provider<ApiErrorStorage> apiErrorStorageProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  public TokenValidityChecker_Factory(Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider) {
    this.apiErrorStorageProvider = apiErrorStorageProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
  }

  @Override
  public TokenValidityChecker get() {
    // Each call takes fresh values from both providers and builds a new checker; this factory
    // keeps no instance.
    return newInstance(apiErrorStorageProvider.get(), apiTokenStorageProvider.get());
  }

  public static TokenValidityChecker_Factory create(
      Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider) {
    return new TokenValidityChecker_Factory(apiErrorStorageProvider, apiTokenStorageProvider);
  }

  /**
   * Builds a checker directly from the two storages, just as get does after asking the providers.
   */
  public static TokenValidityChecker newInstance(ApiErrorStorage apiErrorStorage,
      ApiTokenStorage apiTokenStorage) {
    return new TokenValidityChecker(apiErrorStorage, apiTokenStorage);
  }
}
