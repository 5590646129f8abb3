/*
 * Produces TaskDao on demand by passing the provided database to DatabaseModule.taskDao. Nothing
 * is cached in the factory; one shared TaskDao results from the singleton database caching it.
 */
package com.weltera.database;

import com.weltera.database.dao.TaskDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for DatabaseModule.taskDao: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_TaskDaoFactory implements Factory<TaskDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_TaskDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TaskDao get() {
    return taskDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_TaskDaoFactory create(Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_TaskDaoFactory(appDatabaseProvider);
  }

  /**
   * A null from the module method is stopped here with an exception rather than being handed to
   * the injected class.
   */
  public static TaskDao taskDao(TogglDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.taskDao(appDatabase));
  }
}
