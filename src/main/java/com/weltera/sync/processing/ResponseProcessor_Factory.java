/*
 * Supplies ResponseProcessor objects to Dagger from four providers: the database, last-since-date
 * storage, the time service and API-token storage. The constructor only stores the providers. Each
 * get resolves every provider once for that processor, then forwards the values in a fixed order
 * through newInstance to the ResponseProcessor constructor.
 */
package com.weltera.sync.processing;

import com.weltera.api.ApiTokenStorage;
import time.LastSinceDateStorage;
import time.TimeService;
import com.weltera.database.TogglDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseProcessor_Factory implements Factory<ResponseProcessor> {
  private final Provider<TogglDatabase> togglDatabaseProvider;

  private final Provider<LastSinceDateStorage> lastSinceDateStorageProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  public ResponseProcessor_Factory(Provider<TogglDatabase> togglDatabaseProvider,
      Provider<LastSinceDateStorage> lastSinceDateStorageProvider,
      Provider<TimeService> timeServiceProvider, Provider<ApiTokenStorage> apiTokenStorageProvider) {
    this.togglDatabaseProvider = togglDatabaseProvider;
    this.lastSinceDateStorageProvider = lastSinceDateStorageProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
  }

  @Override
  public ResponseProcessor get() {
    // The argument order here must match newInstance's parameter order; all four types differ, so
    // a mismatch fails to compile rather than silently swapping values.
    return newInstance(togglDatabaseProvider.get(), lastSinceDateStorageProvider.get(), timeServiceProvider.get(), apiTokenStorageProvider.get());
  }

  public static ResponseProcessor_Factory create(Provider<TogglDatabase> togglDatabaseProvider,
      Provider<LastSinceDateStorage> lastSinceDateStorageProvider,
      Provider<TimeService> timeServiceProvider, Provider<ApiTokenStorage> apiTokenStorageProvider) {
    return new ResponseProcessor_Factory(togglDatabaseProvider, lastSinceDateStorageProvider, timeServiceProvider, apiTokenStorageProvider);
  }

  /**
   * Static, so a processor can be built from values already in hand without going through any
   * provider.
   */
  public static ResponseProcessor newInstance(TogglDatabase togglDatabase,
      LastSinceDateStorage lastSinceDateStorage, TimeService timeService,
      ApiTokenStorage apiTokenStorage) {
    return new ResponseProcessor(togglDatabase, lastSinceDateStorage, timeService, apiTokenStorage);
  }
}
