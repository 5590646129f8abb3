/*
 * Constructs DataStoreUsageTrackingStorage from a preferences DataStore and a TimeService. The
 * factory stores only providers; get resolves them in field order, and newInstance calls the
 * constructor with the results.
 */
package com.weltera.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreUsageTrackingStorage_Factory implements Factory<DataStoreUsageTrackingStorage> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<TimeService> timeServiceProvider;

  public DataStoreUsageTrackingStorage_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  /**
   * Nothing is cached here, so two calls return two distinct storage objects.
   */
  @Override
  public DataStoreUsageTrackingStorage get() {
    return newInstance(dataStoreProvider.get(), timeServiceProvider.get());
  }

  public static DataStoreUsageTrackingStorage_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    return new DataStoreUsageTrackingStorage_Factory(dataStoreProvider, timeServiceProvider);
  }

  /**
   * Also usable directly when both values are at hand, bypassing the providers.
   */
  public static DataStoreUsageTrackingStorage newInstance(DataStore<Preferences> dataStore,
      TimeService timeService) {
    return new DataStoreUsageTrackingStorage(dataStore, timeService);
  }
}
