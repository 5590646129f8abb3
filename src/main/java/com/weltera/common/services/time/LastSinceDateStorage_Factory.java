/*
 * Dagger factory that builds the LastSinceDateStorage class imported from the time package over a
 * Preferences DataStore. get() pulls the store from its provider, and newInstance calls the
 * constructor.
 */
package com.weltera.common.services.time;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import time.LastSinceDateStorage;

import javax.inject.Provider;

public final class LastSinceDateStorage_Factory implements Factory<LastSinceDateStorage> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public LastSinceDateStorage_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public LastSinceDateStorage get() {
    // The DataStore provider is queried on every get(), and each call returns a new storage
    // object.
    return newInstance(dataStoreProvider.get());
  }

  public static LastSinceDateStorage_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new LastSinceDateStorage_Factory(dataStoreProvider);
  }

  public static LastSinceDateStorage newInstance(DataStore<Preferences> dataStore) {
    return new LastSinceDateStorage(dataStore);
  }
}
