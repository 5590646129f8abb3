/*
 * Supplies a Subscription<AppState, AppAction> by passing the ApiStatusStore from its provider to
 * SubscriptionModule.INSTANCE.loadApiStatusSubscription.
 */
package com.weltera.di;

import com.weltera.common.storage.ApiStatusStore;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadApiStatusSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<ApiStatusStore> apiStatusStoreProvider;

  public SubscriptionModule_LoadApiStatusSubscriptionFactory(Provider<ApiStatusStore> apiStatusStoreProvider) {
    this.apiStatusStoreProvider = apiStatusStoreProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Each call asks the provider for the store again and calls the module again, so whether
    // results are shared depends on the provider and the module, not on this factory.
    return loadApiStatusSubscription(apiStatusStoreProvider.get());
  }

  public static SubscriptionModule_LoadApiStatusSubscriptionFactory create(
      Provider<ApiStatusStore> apiStatusStoreProvider) {
    // create stores the provider without checking it, so a null provider only surfaces as an
    // exception at get().
    return new SubscriptionModule_LoadApiStatusSubscriptionFactory(apiStatusStoreProvider);
  }

  public static Subscription<AppState, AppAction> loadApiStatusSubscription(
      ApiStatusStore apiStatusStore) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadApiStatusSubscription(apiStatusStore));
  }
}
