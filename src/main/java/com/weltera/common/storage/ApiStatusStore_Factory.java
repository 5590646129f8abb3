/*
 * Dagger factory for ApiStatusStore, whose only dependency is a Preferences DataStore. get()
 * resolves that provider and forwards the result to newInstance, which runs the constructor.
 */
package com.weltera.common.storage;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiStatusStore_Factory implements Factory<ApiStatusStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public ApiStatusStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ApiStatusStore get() {
    return newInstance(dataStoreProvider.get());
  }

  /**
   * Wraps the given provider without calling it, so the DataStore is first requested when get()
   * runs.
   */
  public static ApiStatusStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new ApiStatusStore_Factory(dataStoreProvider);
  }

  public static ApiStatusStore newInstance(DataStore<Preferences> dataStore) {
    return new ApiStatusStore(dataStore);
  }
}
