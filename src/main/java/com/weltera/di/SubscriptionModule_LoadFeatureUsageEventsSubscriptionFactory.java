/*
 * Supplies a Subscription<AppState, AppAction> that
 * SubscriptionModule.INSTANCE.loadFeatureUsageEventsSubscription builds from four dependencies: a
 * UsageTrackingStorage, a FeatureUsageHistoryStorage, a TimeService and a DispatcherProvider. The
 * factory stores one provider per dependency, resolves all four in get(), and passes them on
 * through the static method, which also serves direct callers. The constructor, create and the
 * static method take their arguments in the same order, and the two storage types are distinct, so
 * passing one in place of the other fails to compile.
 */
package com.weltera.di;

import time.TimeService;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage;
import com.weltera.repository.interfaces.UsageTrackingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadFeatureUsageEventsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<UsageTrackingStorage> usageTrackingStorageProvider;

  private final Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadFeatureUsageEventsSubscriptionFactory(
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider,
      Provider<TimeService> timeServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.usageTrackingStorageProvider = usageTrackingStorageProvider;
    this.featureUsageHistoryStorageProvider = featureUsageHistoryStorageProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // All four providers are asked in parameter order, the usage tracking storage first and the
    // dispatcher last, on every call, and if one throws, the later ones are not asked and the
    // module is not called.
    return loadFeatureUsageEventsSubscription(usageTrackingStorageProvider.get(), featureUsageHistoryStorageProvider.get(), timeServiceProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadFeatureUsageEventsSubscriptionFactory create(
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider,
      Provider<TimeService> timeServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadFeatureUsageEventsSubscriptionFactory(usageTrackingStorageProvider, featureUsageHistoryStorageProvider, timeServiceProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadFeatureUsageEventsSubscription(
      UsageTrackingStorage usageTrackingStorage,
      FeatureUsageHistoryStorage featureUsageHistoryStorage, TimeService timeService,
      DispatcherProvider dispatcherProvider) {
    // A NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadFeatureUsageEventsSubscription(usageTrackingStorage, featureUsageHistoryStorage, timeService, dispatcherProvider));
  }
}
