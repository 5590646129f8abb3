/*
 * Dagger factory that builds a PushRequestIdStorage over a Preferences DataStore. get() asks the
 * provider for the store and hands it to the static newInstance, which calls the constructor.
 */
package com.weltera.common.services;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushRequestIdStorage_Factory implements Factory<PushRequestIdStorage> {
  /**
   * Kept unresolved until get() runs, so the provider is queried once per call.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public PushRequestIdStorage_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PushRequestIdStorage get() {
    return newInstance(dataStoreProvider.get());
  }

  public static PushRequestIdStorage_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PushRequestIdStorage_Factory(dataStoreProvider);
  }

  public static PushRequestIdStorage newInstance(DataStore<Preferences> dataStore) {
    return new PushRequestIdStorage(dataStore);
  }
}
