/*
 * Lets the component get ClientDao either through an instance, with create and then get, or by
 * calling the static clientDao with a database it already holds; both paths end in
 * DatabaseModule.clientDao.
 */
package com.weltera.database;

import com.weltera.database.dao.ClientDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for DatabaseModule.clientDao: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_ClientDaoFactory implements Factory<ClientDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_ClientDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ClientDao get() {
    return clientDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ClientDaoFactory create(Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_ClientDaoFactory(appDatabaseProvider);
  }

  public static ClientDao clientDao(TogglDatabase appDatabase) {
    // checkNotNullFromProvides turns a null result into an exception whose message points at the
    // @Provides method, since ClientDao is injected as non-null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.clientDao(appDatabase));
  }
}
