/*
 * Assembles SyncReducer from a SyncController plus two effects, one for migrating entities and one
 * for starting the onboarding time entry. When the effect providers are
 * MigrateRealmEntitiesEffect_Factory and StartOnboardingTimeEntryEffect_Factory, one get() here
 * fans out through them to their repositories, storage and database.
 */
package com.weltera.sync.domain;

import com.weltera.common.feature.domain.SyncController;
import com.weltera.sync.migration.MigrateRealmEntitiesEffect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncReducer_Factory implements Factory<SyncReducer> {
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<MigrateRealmEntitiesEffect> migrateRealmEntitiesEffectProvider;

  /**
   * The field name drops "Start", but its type is StartOnboardingTimeEntryEffect, which matches
   * the third constructor argument.
   */
  private final Provider<StartOnboardingTimeEntryEffect> onboardingTimeEntryEffectProvider;

  public SyncReducer_Factory(Provider<SyncController> syncControllerProvider,
      Provider<MigrateRealmEntitiesEffect> migrateRealmEntitiesEffectProvider,
      Provider<StartOnboardingTimeEntryEffect> onboardingTimeEntryEffectProvider) {
    this.syncControllerProvider = syncControllerProvider;
    this.migrateRealmEntitiesEffectProvider = migrateRealmEntitiesEffectProvider;
    this.onboardingTimeEntryEffectProvider = onboardingTimeEntryEffectProvider;
  }

  @Override
  public SyncReducer get() {
    // Resolution runs in order: controller, then migration effect, then onboarding effect. Each
    // step may build a whole chain of dependencies, and a failure at any step stops the rest.
    return newInstance(syncControllerProvider.get(), migrateRealmEntitiesEffectProvider.get(), onboardingTimeEntryEffectProvider.get());
  }

  public static SyncReducer_Factory create(Provider<SyncController> syncControllerProvider,
      Provider<MigrateRealmEntitiesEffect> migrateRealmEntitiesEffectProvider,
      Provider<StartOnboardingTimeEntryEffect> onboardingTimeEntryEffectProvider) {
    return new SyncReducer_Factory(syncControllerProvider, migrateRealmEntitiesEffectProvider, onboardingTimeEntryEffectProvider);
  }

  public static SyncReducer newInstance(SyncController syncController,
      MigrateRealmEntitiesEffect migrateRealmEntitiesEffect,
      StartOnboardingTimeEntryEffect onboardingTimeEntryEffect) {
    return new SyncReducer(syncController, migrateRealmEntitiesEffect, onboardingTimeEntryEffect);
  }
}
