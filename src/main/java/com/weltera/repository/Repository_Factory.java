/*
 * Assembles Repository from seven dependencies: the app database, a preferences DataStore, a
 * LastSinceDateStorage, a PushRequestIdStorage, a TimeService, a LastTimeUsageStore and an integer
 * version code. Construction is deferred until get, which asks each provider once in field order
 * and passes the values to newInstance. newInstance can also be called directly with resolved
 * values, and both routes end in the single constructor call.
 */
package com.weltera.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.weltera.common.services.PushRequestIdStorage;
import time.LastSinceDateStorage;
import time.TimeService;
import com.weltera.common.storage.LastTimeUsageStore;
import com.weltera.database.TogglDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<TogglDatabase> togglDatabaseProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<LastSinceDateStorage> lastSinceDateStorageProvider;

  private final Provider<PushRequestIdStorage> pushRequestIdStorageProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  /**
   * The provider yields a boxed Integer, but newInstance takes a primitive int, so the value is
   * unboxed on each get.
   */
  private final Provider<Integer> versionCodeProvider;

  public Repository_Factory(Provider<TogglDatabase> togglDatabaseProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<LastSinceDateStorage> lastSinceDateStorageProvider,
      Provider<PushRequestIdStorage> pushRequestIdStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<Integer> versionCodeProvider) {
    // Only stores the providers and queries none of them, so creating the factory does not touch
    // the database or any storage.
    this.togglDatabaseProvider = togglDatabaseProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.lastSinceDateStorageProvider = lastSinceDateStorageProvider;
    this.pushRequestIdStorageProvider = pushRequestIdStorageProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  /**
   * If the version code provider returns null, unboxing it into newInstance's int parameter throws
   * NullPointerException before any Repository is made.
   */
  @Override
  public Repository get() {
    return newInstance(togglDatabaseProvider.get(), dataStoreProvider.get(), lastSinceDateStorageProvider.get(), pushRequestIdStorageProvider.get(), timeServiceProvider.get(), lastTimeUsageStoreProvider.get(), versionCodeProvider.get());
  }

  public static Repository_Factory create(Provider<TogglDatabase> togglDatabaseProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<LastSinceDateStorage> lastSinceDateStorageProvider,
      Provider<PushRequestIdStorage> pushRequestIdStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<Integer> versionCodeProvider) {
    return new Repository_Factory(togglDatabaseProvider, dataStoreProvider, lastSinceDateStorageProvider, pushRequestIdStorageProvider, timeServiceProvider, lastTimeUsageStoreProvider, versionCodeProvider);
  }

  /**
   * The version value is called appVersion here but versionCode in the field. Only its argument
   * position links it to the constructor parameter it fills.
   */
  public static Repository newInstance(TogglDatabase togglDatabase, DataStore<Preferences> dataStore,
      LastSinceDateStorage lastSinceDateStorage, PushRequestIdStorage pushRequestIdStorage,
      TimeService timeService, LastTimeUsageStore lastTimeUsageStore, int appVersion) {
    return new Repository(togglDatabase, dataStore, lastSinceDateStorage, pushRequestIdStorage, timeService, lastTimeUsageStore, appVersion);
  }
}
