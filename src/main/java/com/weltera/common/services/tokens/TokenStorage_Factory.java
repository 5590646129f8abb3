/*
 * Dagger factory that builds TokenStorage over a Preferences DataStore. get() pulls the store from
 * its provider and passes it to newInstance, which calls the constructor.
 */
package com.weltera.common.services.tokens;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStorage_Factory implements Factory<TokenStorage> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public TokenStorage_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TokenStorage get() {
    // A new TokenStorage is returned on every call, and the DataStore provider is queried each
    // time.
    return newInstance(dataStoreProvider.get());
  }

  public static TokenStorage_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new TokenStorage_Factory(dataStoreProvider);
  }

  public static TokenStorage newInstance(DataStore<Preferences> dataStore) {
    return new TokenStorage(dataStore);
  }
}
