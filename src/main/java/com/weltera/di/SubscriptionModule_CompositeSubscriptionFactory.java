/*
 * Supplies a single Subscription<AppState, AppAction> that
 * SubscriptionModule.INSTANCE.compositeSubscription builds from a set of subscriptions resolved by
 * its provider.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class SubscriptionModule_CompositeSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<Set<Subscription<AppState, AppAction>>> subscriptionsProvider;

  public SubscriptionModule_CompositeSubscriptionFactory(
      Provider<Set<Subscription<AppState, AppAction>>> subscriptionsProvider) {
    this.subscriptionsProvider = subscriptionsProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The set is resolved on each get() and passed on as given, and an empty set is not rejected
    // here, so what comes of an empty set depends on compositeSubscription.
    return compositeSubscription(subscriptionsProvider.get());
  }

  public static SubscriptionModule_CompositeSubscriptionFactory create(
      Provider<Set<Subscription<AppState, AppAction>>> subscriptionsProvider) {
    return new SubscriptionModule_CompositeSubscriptionFactory(subscriptionsProvider);
  }

  public static Subscription<AppState, AppAction> compositeSubscription(
      Set<Subscription<AppState, AppAction>> subscriptions) {
    // A null result from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.compositeSubscription(subscriptions));
  }
}
