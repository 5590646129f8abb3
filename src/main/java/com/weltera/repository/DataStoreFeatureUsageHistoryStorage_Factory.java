/*
 * Builds DataStoreFeatureUsageHistoryStorage from a preferences DataStore and a TimeService. get
 * resolves both providers and passes the values to newInstance, which is the only place the
 * constructor is called.
 */
package com.weltera.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreFeatureUsageHistoryStorage_Factory implements Factory<DataStoreFeatureUsageHistoryStorage> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<TimeService> timeServiceProvider;

  public DataStoreFeatureUsageHistoryStorage_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  /**
   * Produces a new storage object on every call. Whether two objects share the same DataStore
   * depends only on how its provider is bound.
   */
  @Override
  public DataStoreFeatureUsageHistoryStorage get() {
    return newInstance(dataStoreProvider.get(), timeServiceProvider.get());
  }

  public static DataStoreFeatureUsageHistoryStorage_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    return new DataStoreFeatureUsageHistoryStorage_Factory(dataStoreProvider, timeServiceProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can skip the providers.
   */
  public static DataStoreFeatureUsageHistoryStorage newInstance(
      DataStore<Preferences> dataStore, TimeService timeService) {
    return new DataStoreFeatureUsageHistoryStorage(dataStore, timeService);
  }
}
