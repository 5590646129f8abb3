/*
 * Builds DirtyEntitiesSelector objects for Dagger: create wraps a database provider in a factory,
 * and each get call takes a database from that provider and passes it through newInstance to the
 * selector's constructor.
 */
package com.weltera.sync.processing;

import com.weltera.database.TogglDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirtyEntitiesSelector_Factory implements Factory<DirtyEntitiesSelector> {
  /**
   * The provider is stored unresolved, so the database is looked up only when get runs, not when
   * the factory is built.
   */
  private final Provider<TogglDatabase> togglDatabaseProvider;

  public DirtyEntitiesSelector_Factory(Provider<TogglDatabase> togglDatabaseProvider) {
    this.togglDatabaseProvider = togglDatabaseProvider;
  }

  @Override
  public DirtyEntitiesSelector get() {
    return newInstance(togglDatabaseProvider.get());
  }

  public static DirtyEntitiesSelector_Factory create(
      Provider<TogglDatabase> togglDatabaseProvider) {
    return new DirtyEntitiesSelector_Factory(togglDatabaseProvider);
  }

  public static DirtyEntitiesSelector newInstance(TogglDatabase togglDatabase) {
    return new DirtyEntitiesSelector(togglDatabase);
  }
}
