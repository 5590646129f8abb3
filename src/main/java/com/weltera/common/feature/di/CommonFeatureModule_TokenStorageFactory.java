/*
 * Supplies a TokenStorage built from a preferences DataStore: get() pulls the DataStore from its
 * provider and passes it to the static tokenStorage method, which delegates to the
 * CommonFeatureModule singleton. Nothing is cached here, so every get() asks the provider and the
 * module again.
 */
package com.weltera.common.feature.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.weltera.common.services.tokens.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_TokenStorageFactory implements Factory<TokenStorage> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public CommonFeatureModule_TokenStorageFactory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TokenStorage get() {
    return tokenStorage(dataStoreProvider.get());
  }

  public static CommonFeatureModule_TokenStorageFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new CommonFeatureModule_TokenStorageFactory(dataStoreProvider);
  }

  public static TokenStorage tokenStorage(DataStore<Preferences> dataStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.tokenStorage(dataStore));
  }
}
