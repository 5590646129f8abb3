/*
 * Dagger factory that builds LastTimeUsageStore from a Preferences DataStore and the TimeService
 * imported from the time package. get() resolves both providers, DataStore first, and passes them
 * to newInstance, which calls the constructor in the same order.
 */
package com.weltera.common.storage;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastTimeUsageStore_Factory implements Factory<LastTimeUsageStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<TimeService> timeServiceProvider;

  public LastTimeUsageStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public LastTimeUsageStore get() {
    return newInstance(dataStoreProvider.get(), timeServiceProvider.get());
  }

  public static LastTimeUsageStore_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    return new LastTimeUsageStore_Factory(dataStoreProvider, timeServiceProvider);
  }

  /**
   * Builds the store directly from ready instances, bypassing the providers, and passes them in
   * the constructor's argument order.
   */
  public static LastTimeUsageStore newInstance(DataStore<Preferences> dataStore,
      TimeService timeService) {
    return new LastTimeUsageStore(dataStore, timeService);
  }
}
