/*
 * Gives the component a Factory for TimeEntryDao, built on every get() from whatever database the
 * provider returns at that moment. With the database scoped as a singleton, that is one database
 * and therefore one cached DAO.
 */
package com.weltera.database;

import com.weltera.database.dao.TimeEntryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for DatabaseModule.timeEntryDao: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_TimeEntryDaoFactory implements Factory<TimeEntryDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_TimeEntryDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeEntryDao get() {
    // Two lookups per call, the provider and then the database accessor, both of which return
    // cached objects after the first time.
    return timeEntryDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_TimeEntryDaoFactory create(Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_TimeEntryDaoFactory(appDatabaseProvider);
  }

  public static TimeEntryDao timeEntryDao(TogglDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.timeEntryDao(appDatabase));
  }
}
