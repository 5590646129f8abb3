/*
 * Supplies a Subscription<AppState, AppAction> from
 * SubscriptionModule.INSTANCE.loadExternalCalendarsSubscription, given an
 * ExternalCalendarsRepository and a DispatcherProvider obtained from providers. get() resolves
 * both and delegates to the static method, and other code can call that static method directly
 * with ready objects and get the same null check.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ExternalCalendarsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadExternalCalendarsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider;

  /**
   * This field holds a Provider of DispatcherProvider, not a DispatcherProvider itself, and the
   * extra get() in get() unwraps it.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadExternalCalendarsSubscriptionFactory(
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.externalCalendarsRepositoryProvider = externalCalendarsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Argument evaluation order puts the repository lookup before the dispatcher lookup.
    return loadExternalCalendarsSubscription(externalCalendarsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadExternalCalendarsSubscriptionFactory create(
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadExternalCalendarsSubscriptionFactory(externalCalendarsRepositoryProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadExternalCalendarsSubscription(
      ExternalCalendarsRepository externalCalendarsRepository, DispatcherProvider dispatcherProvider) {
    // A null module result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadExternalCalendarsSubscription(externalCalendarsRepository, dispatcherProvider));
  }
}
