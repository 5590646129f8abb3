/*
 * Creates ForceUserRatingTriggerEffect instances that combine usage tracking storage, user rating
 * storage and a dispatcher provider. create or the constructor keeps the three providers, and each
 * get resolves them and passes their values, in that order, to newInstance, which invokes the
 * effect's constructor.
 */
package com.weltera.settings.domain.effects;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UsageTrackingStorage;
import com.weltera.repository.interfaces.UserRatingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForceUserRatingTriggerEffect_Factory implements Factory<ForceUserRatingTriggerEffect> {
  /**
   * Usage storage is the first constructor argument and user rating storage the second. Both
   * fields hold providers, not the storages, so nothing is resolved until get runs.
   */
  private final Provider<UsageTrackingStorage> usageStorageProvider;

  private final Provider<UserRatingStorage> userRatingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ForceUserRatingTriggerEffect_Factory(Provider<UsageTrackingStorage> usageStorageProvider,
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.usageStorageProvider = usageStorageProvider;
    this.userRatingStorageProvider = userRatingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ForceUserRatingTriggerEffect get() {
    return newInstance(usageStorageProvider.get(), userRatingStorageProvider.get(), dispatcherProvider.get());
  }

  public static ForceUserRatingTriggerEffect_Factory create(
      Provider<UsageTrackingStorage> usageStorageProvider,
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ForceUserRatingTriggerEffect_Factory(usageStorageProvider, userRatingStorageProvider, dispatcherProvider);
  }

  /**
   * Shared by get and by any caller that already has the three dependencies resolved.
   */
  public static ForceUserRatingTriggerEffect newInstance(UsageTrackingStorage usageStorage,
      UserRatingStorage userRatingStorage, DispatcherProvider dispatcherProvider) {
    return new ForceUserRatingTriggerEffect(usageStorage, userRatingStorage, dispatcherProvider);
  }
}
