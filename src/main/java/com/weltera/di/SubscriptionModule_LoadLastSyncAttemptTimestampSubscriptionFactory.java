/*
 * Supplies a Subscription<AppState, AppAction> by passing a LastTimeUsageStore from its provider
 * to SubscriptionModule.INSTANCE.loadLastSyncAttemptTimestampSubscription.
 */
package com.weltera.di;

import com.weltera.common.storage.LastTimeUsageStore;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadLastSyncAttemptTimestampSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  public SubscriptionModule_LoadLastSyncAttemptTimestampSubscriptionFactory(
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider) {
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The store is fetched on each call and the module method is called again each time, and this
    // factory keeps no reference to an earlier result.
    return loadLastSyncAttemptTimestampSubscription(lastTimeUsageStoreProvider.get());
  }

  public static SubscriptionModule_LoadLastSyncAttemptTimestampSubscriptionFactory create(
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider) {
    // create is equivalent to the constructor and does not check the provider.
    return new SubscriptionModule_LoadLastSyncAttemptTimestampSubscriptionFactory(lastTimeUsageStoreProvider);
  }

  public static Subscription<AppState, AppAction> loadLastSyncAttemptTimestampSubscription(
      LastTimeUsageStore lastTimeUsageStore) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing subscription fails at creation.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadLastSyncAttemptTimestampSubscription(lastTimeUsageStore));
  }
}
