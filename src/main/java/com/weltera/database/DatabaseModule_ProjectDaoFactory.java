/*
 * Binds ProjectDao for injection by fetching the database and then asking it for its project DAO.
 * With the database scoped as a singleton, every get() lands on the same database and so on the
 * same cached DAO.
 */
package com.weltera.database;

import com.weltera.database.dao.ProjectDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for DatabaseModule.projectDao: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_ProjectDaoFactory implements Factory<ProjectDao> {
  /**
   * Keeping the Provider rather than a database delays building the database until the first
   * get(), not the moment the factory is made.
   */
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_ProjectDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProjectDao get() {
    return projectDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProjectDaoFactory create(Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProjectDaoFactory(appDatabaseProvider);
  }

  public static ProjectDao projectDao(TogglDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.projectDao(appDatabase));
  }
}
