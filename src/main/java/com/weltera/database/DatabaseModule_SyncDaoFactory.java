/*
 * Supplies SyncDao for injection: get() reads the database provider and passes the result to
 * DatabaseModule.syncDao. The factory holds no DAO of its own; sharing one SyncDao comes from the
 * database caching it.
 */
package com.weltera.database;

import com.weltera.database.dao.SyncDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for DatabaseModule.syncDao: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_SyncDaoFactory implements Factory<SyncDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_SyncDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SyncDao get() {
    return syncDao(appDatabaseProvider.get());
  }

  /**
   * Static creation keeps the constructor call in one place; the provider is stored as given and
   * not called here.
   */
  public static DatabaseModule_SyncDaoFactory create(Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_SyncDaoFactory(appDatabaseProvider);
  }

  public static SyncDao syncDao(TogglDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.syncDao(appDatabase));
  }
}
