/*
 * Wraps DatabaseModule.goalDao as a Factory, so the DAO is fetched from the database each time the
 * binding is asked for. The database behind it is the singleton, so repeated calls hand back the
 * DAO that database has cached.
 */
package com.weltera.database;

import app.database.dao.GoalDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets the DAO from the database on each call; the DAO shares whatever database instance the
 * provider returns.
 */
public final class DatabaseModule_GoalDaoFactory implements Factory<GoalDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_GoalDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public GoalDao get() {
    return goalDao(appDatabaseProvider.get());
  }

  /**
   * create only stores the provider; the database is not touched until get() runs.
   */
  public static DatabaseModule_GoalDaoFactory create(
          Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_GoalDaoFactory(appDatabaseProvider);
  }

  public static GoalDao goalDao(TogglDatabase appDatabase) {
    // Throws right away if the module returns a null DAO, so a null never reaches repositories.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.goalDao(appDatabase));
  }
}
