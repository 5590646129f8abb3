/*
 * Supplies RequestProcessor objects to Dagger by holding a database provider and a platform-info
 * provider. On each get it resolves both and hands them to the RequestProcessor constructor
 * through newInstance.
 */
package com.weltera.sync.processing;

import com.weltera.database.TogglDatabase;
import app.timeentry2.PlatformInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestProcessor_Factory implements Factory<RequestProcessor> {
  private final Provider<TogglDatabase> togglDatabaseProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  public RequestProcessor_Factory(Provider<TogglDatabase> togglDatabaseProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    this.togglDatabaseProvider = togglDatabaseProvider;
    this.platformInfoProvider = platformInfoProvider;
  }

  @Override
  public RequestProcessor get() {
    // Java evaluates arguments left to right, so on every call the database provider is asked
    // before the platform-info provider.
    return newInstance(togglDatabaseProvider.get(), platformInfoProvider.get());
  }

  public static RequestProcessor_Factory create(Provider<TogglDatabase> togglDatabaseProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    return new RequestProcessor_Factory(togglDatabaseProvider, platformInfoProvider);
  }

  /**
   * Static, so a processor can be built from values already in hand without going through any
   * provider.
   */
  public static RequestProcessor newInstance(TogglDatabase togglDatabase,
      PlatformInfo platformInfo) {
    return new RequestProcessor(togglDatabase, platformInfo);
  }
}
