/*
 * Turns the module's togglDatabase method into a Factory with two inputs, the application context
 * and LastSinceDateStorage, both read from their providers only when get() runs. get() builds a
 * new Room database on every call, so keeping the app to one instance rests on the @Singleton
 * scope, under which the component caches the first result.
 */
package com.weltera.database;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import time.LastSinceDateStorage;

/**
 * Dagger's factory for DatabaseModule.togglDatabase: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_TogglDatabaseFactory implements Factory<TogglDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<LastSinceDateStorage> lastSinceDateStorageProvider;

  public DatabaseModule_TogglDatabaseFactory(Provider<Context> contextProvider, Provider<LastSinceDateStorage> lastSinceDateStorageProvider) {
    this.contextProvider = contextProvider;
    this.lastSinceDateStorageProvider = lastSinceDateStorageProvider;
  }

  @Override
  public TogglDatabase get() {
    return togglDatabase(contextProvider.get(), lastSinceDateStorageProvider.get());
  }

  public static DatabaseModule_TogglDatabaseFactory create(Provider<Context> contextProvider, Provider<LastSinceDateStorage> lastSinceDateStorageProvider) {
    return new DatabaseModule_TogglDatabaseFactory(contextProvider, lastSinceDateStorageProvider);
  }

  /**
   * The static form lets component code build the database from values it already holds, without
   * making a factory object.
   */
  public static TogglDatabase togglDatabase(Context context, LastSinceDateStorage lastSinceDateStorage) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.togglDatabase(context, lastSinceDateStorage));
  }
}
