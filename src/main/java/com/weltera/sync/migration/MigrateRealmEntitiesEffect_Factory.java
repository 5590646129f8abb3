/*
 * Builds MigrateRealmEntitiesEffect from a RealmMigrator and a DispatcherProvider, both held as
 * providers until get() is called. When RealmMigrator_Factory is the first provider, each get()
 * here also constructs a new migrator from whatever loader, database and data store that factory
 * supplies.
 */
package com.weltera.sync.migration;

import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrateRealmEntitiesEffect_Factory implements Factory<MigrateRealmEntitiesEffect> {
  private final Provider<RealmMigrator> realmMigratorProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public MigrateRealmEntitiesEffect_Factory(Provider<RealmMigrator> realmMigratorProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.realmMigratorProvider = realmMigratorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MigrateRealmEntitiesEffect get() {
    return newInstance(realmMigratorProvider.get(), dispatcherProvider.get());
  }

  public static MigrateRealmEntitiesEffect_Factory create(
      Provider<RealmMigrator> realmMigratorProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new MigrateRealmEntitiesEffect_Factory(realmMigratorProvider, dispatcherProvider);
  }

  public static MigrateRealmEntitiesEffect newInstance(RealmMigrator realmMigrator,
      DispatcherProvider dispatcherProvider) {
    // Static entry point for callers that already have both objects; it bypasses the providers
    // entirely.
    return new MigrateRealmEntitiesEffect(realmMigrator, dispatcherProvider);
  }
}
