/*
 * Resolves TagDao through the database whenever the binding is asked for, and holds no TagDao
 * itself. Because the database caches its DAOs, repeated calls return one object as long as the
 * provider returns one database.
 */
package com.weltera.database;

import com.weltera.database.dao.TagDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for DatabaseModule.tagDao: each get() calls the module method with the current
 * values of its providers.
 */
public final class DatabaseModule_TagDaoFactory implements Factory<TagDao> {
  private final Provider<TogglDatabase> appDatabaseProvider;

  public DatabaseModule_TagDaoFactory(Provider<TogglDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TagDao get() {
    // The database is fetched first, so a failure while opening or building it surfaces here
    // before any DAO call.
    return tagDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_TagDaoFactory create(Provider<TogglDatabase> appDatabaseProvider) {
    return new DatabaseModule_TagDaoFactory(appDatabaseProvider);
  }

  public static TagDao tagDao(TogglDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.tagDao(appDatabase));
  }
}
