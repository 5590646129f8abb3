/*
 * Supplies the FavoriteDao binding: get() resolves the TogglDatabase provider and asks the
 * DatabaseModule singleton for the DAO belonging to that database.
 */
package com.weltera.database;

import com.weltera.database.dao.FavoriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_FavoriteDaoFactory implements Factory<FavoriteDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_FavoriteDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FavoriteDao get() {
    return favoriteDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_FavoriteDaoFactory create(
          Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_FavoriteDaoFactory(appDatabaseProvider);
  }

  public static FavoriteDao favoriteDao(TogglDatabase appDatabase) {
    // A null DAO from the module method makes checkNotNullFromProvides throw at injection time, so
    // consumers served by this factory never receive a null FavoriteDao.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.favoriteDao(appDatabase));
  }
}
