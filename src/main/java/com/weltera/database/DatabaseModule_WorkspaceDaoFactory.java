/*
 * Hands WorkspaceDao to the component by calling DatabaseModule.workspaceDao with the provided
 * database whenever asked. The factory stores only the provider; the single shared WorkspaceDao
 * comes from the database caching it on first use.
 */
package com.weltera.database;

import com.weltera.database.dao.WorkspaceDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for DatabaseModule.workspaceDao: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_WorkspaceDaoFactory implements Factory<WorkspaceDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_WorkspaceDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WorkspaceDao get() {
    return workspaceDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_WorkspaceDaoFactory create(Provider<TogglDatabase> appDatabaseProvider) {
    // Returns a new factory each time it is called; several factories over one provider still
    // reach the same database and DAO.
    return new DatabaseModule_WorkspaceDaoFactory(appDatabaseProvider);
  }

  public static WorkspaceDao workspaceDao(TogglDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.workspaceDao(appDatabase));
  }
}
