/*
 * Makes DataStoreUserRatingStorage out of a preferences DataStore and a TimeService. create wraps
 * the providers, get requests one value from each, and newInstance performs the construction.
 */
package com.weltera.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreUserRatingStorage_Factory implements Factory<DataStoreUserRatingStorage> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<TimeService> timeServiceProvider;

  public DataStoreUserRatingStorage_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  /**
   * Returns a fresh storage object per call. Any sharing of the DataStore or TimeService comes
   * from the providers, not from this class.
   */
  @Override
  public DataStoreUserRatingStorage get() {
    return newInstance(dataStoreProvider.get(), timeServiceProvider.get());
  }

  public static DataStoreUserRatingStorage_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    return new DataStoreUserRatingStorage_Factory(dataStoreProvider, timeServiceProvider);
  }

  /**
   * Takes resolved values in constructor order.
   */
  public static DataStoreUserRatingStorage newInstance(DataStore<Preferences> dataStore,
      TimeService timeService) {
    return new DataStoreUserRatingStorage(dataStore, timeService);
  }
}
