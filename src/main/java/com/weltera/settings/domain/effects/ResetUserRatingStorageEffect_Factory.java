/*
 * Supplies ResetUserRatingStorageEffect objects wired to a usage tracking storage, a user rating
 * storage and a dispatcher provider. The three providers are captured by create or the constructor
 * and stay untouched until get, which resolves them in field order and builds the effect through
 * newInstance.
 */
package com.weltera.settings.domain.effects;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UsageTrackingStorage;
import com.weltera.repository.interfaces.UserRatingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetUserRatingStorageEffect_Factory implements Factory<ResetUserRatingStorageEffect> {
  private final Provider<UsageTrackingStorage> usageStorageProvider;

  private final Provider<UserRatingStorage> userRatingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ResetUserRatingStorageEffect_Factory(Provider<UsageTrackingStorage> usageStorageProvider,
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.usageStorageProvider = usageStorageProvider;
    this.userRatingStorageProvider = userRatingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ResetUserRatingStorageEffect get() {
    // Every get yields a new effect. The storages and dispatcher it receives are whatever the
    // providers return at that moment, which may or may not be shared instances.
    return newInstance(usageStorageProvider.get(), userRatingStorageProvider.get(), dispatcherProvider.get());
  }

  public static ResetUserRatingStorageEffect_Factory create(
      Provider<UsageTrackingStorage> usageStorageProvider,
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ResetUserRatingStorageEffect_Factory(usageStorageProvider, userRatingStorageProvider, dispatcherProvider);
  }

  /**
   * Takes already resolved dependencies, so the effect can be built without providers.
   */
  public static ResetUserRatingStorageEffect newInstance(UsageTrackingStorage usageStorage,
      UserRatingStorage userRatingStorage, DispatcherProvider dispatcherProvider) {
    return new ResetUserRatingStorageEffect(usageStorage, userRatingStorage, dispatcherProvider);
  }
}
