/*
 * Creates SharedPreferencesMigrator from an ApiTokenStorage and Android SharedPreferences,
 * resolving both through providers only when get() runs. create() and the constructor just store
 * the providers. newInstance() calls the migrator constructor directly for callers holding ready
 * objects.
 */
package com.weltera.sync.migration;

import android.content.SharedPreferences;

import com.weltera.api.ApiTokenStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesMigrator_Factory implements Factory<SharedPreferencesMigrator> {
  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferencesMigrator_Factory(Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesMigrator get() {
    // The token storage is resolved before SharedPreferences. Each call yields a new migrator,
    // even if both providers return shared instances.
    return newInstance(apiTokenStorageProvider.get(), sharedPreferencesProvider.get());
  }

  public static SharedPreferencesMigrator_Factory create(
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesMigrator_Factory(apiTokenStorageProvider, sharedPreferencesProvider);
  }

  public static SharedPreferencesMigrator newInstance(ApiTokenStorage apiTokenStorage,
      SharedPreferences sharedPreferences) {
    return new SharedPreferencesMigrator(apiTokenStorage, sharedPreferences);
  }
}
