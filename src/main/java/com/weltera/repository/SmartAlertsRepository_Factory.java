/*
 * Builds SmartAlertsRepository from a single preferences DataStore, resolving its provider only
 * when get is called.
 */
package com.weltera.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartAlertsRepository_Factory implements Factory<SmartAlertsRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SmartAlertsRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Every call creates a new repository around whatever DataStore the provider returns.
   */
  @Override
  public SmartAlertsRepository get() {
    return newInstance(dataStoreProvider.get());
  }

  public static SmartAlertsRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SmartAlertsRepository_Factory(dataStoreProvider);
  }

  /**
   * Lets callers supply the DataStore directly, without a provider.
   */
  public static SmartAlertsRepository newInstance(DataStore<Preferences> dataStore) {
    return new SmartAlertsRepository(dataStore);
  }
}
