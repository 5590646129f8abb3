/*
 * Provides RealmMigrator objects built from three sources: an UnsyncedDataDumpLoader, the
 * TogglDatabase, and an androidx Preferences DataStore. Each is kept behind a Provider and
 * resolved only inside get(), so building the factory never resolves the database or the data
 * store.
 */
package com.weltera.sync.migration;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.weltera.database.TogglDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmMigrator_Factory implements Factory<RealmMigrator> {
  private final Provider<UnsyncedDataDumpLoader> unsyncedDataDumpLoaderProvider;

  private final Provider<TogglDatabase> databaseProvider;

  /**
   * The generic type must be exactly DataStore<Preferences>. A provider of any other DataStore
   * type does not fit this field or the migrator constructor.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public RealmMigrator_Factory(Provider<UnsyncedDataDumpLoader> unsyncedDataDumpLoaderProvider,
      Provider<TogglDatabase> databaseProvider, Provider<DataStore<Preferences>> dataStoreProvider) {
    this.unsyncedDataDumpLoaderProvider = unsyncedDataDumpLoaderProvider;
    this.databaseProvider = databaseProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RealmMigrator get() {
    // Resolution goes left to right: dump loader first, then database, then data store. A new
    // RealmMigrator is returned on each call.
    return newInstance(unsyncedDataDumpLoaderProvider.get(), databaseProvider.get(), dataStoreProvider.get());
  }

  public static RealmMigrator_Factory create(
      Provider<UnsyncedDataDumpLoader> unsyncedDataDumpLoaderProvider,
      Provider<TogglDatabase> databaseProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new RealmMigrator_Factory(unsyncedDataDumpLoaderProvider, databaseProvider, dataStoreProvider);
  }

  public static RealmMigrator newInstance(UnsyncedDataDumpLoader unsyncedDataDumpLoader,
      TogglDatabase database, DataStore<Preferences> dataStore) {
    return new RealmMigrator(unsyncedDataDumpLoader, database, dataStore);
  }
}
