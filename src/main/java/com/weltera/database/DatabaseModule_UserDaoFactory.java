/*
 * Lets UserDao be injected by taking the database from its provider and asking it for the user DAO
 * on each get(). No state beyond the provider is kept, so the DAO is shared only through the
 * database's cache.
 */
package com.weltera.database;

import com.weltera.database.dao.UserDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for DatabaseModule.userDao: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_UserDaoFactory implements Factory<UserDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_UserDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserDao get() {
    return userDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_UserDaoFactory create(Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_UserDaoFactory(appDatabaseProvider);
  }

  public static UserDao userDao(TogglDatabase appDatabase) {
    // checkNotNullFromProvides throws instead of returning null, so a class injecting UserDao
    // never receives one.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.userDao(appDatabase));
  }
}
