/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() resolves a
 * Boolean Flow and a DispatcherProvider, passes them to
 * SubscriptionModule.INSTANCE.loadNetworkStateSubscription, and rejects a null result.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class SubscriptionModule_LoadNetworkStateSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Stored unresolved; the flow is fetched inside get(), once per requested subscription, not at
   * construction.
   */
  private final Provider<Flow<Boolean>> connectivityFlowProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadNetworkStateSubscriptionFactory(
      Provider<Flow<Boolean>> connectivityFlowProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.connectivityFlowProvider = connectivityFlowProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Each call asks both providers again and calls the module method again; nothing is cached
    // here.
    return loadNetworkStateSubscription(connectivityFlowProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadNetworkStateSubscriptionFactory create(
      Provider<Flow<Boolean>> connectivityFlowProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadNetworkStateSubscriptionFactory(connectivityFlowProvider, dispatcherProvider);
  }

  /**
   * Takes ready instances for callers without providers; checkNotNullFromProvides throws
   * NullPointerException on a null module result.
   */
  public static Subscription<AppState, AppAction> loadNetworkStateSubscription(
      Flow<Boolean> connectivityFlow, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadNetworkStateSubscription(connectivityFlow, dispatcherProvider));
  }
}
