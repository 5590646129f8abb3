/*
 * Supplies a Subscription<AppState, AppAction> by resolving an ExternalCalendarsRepository and a
 * DispatcherProvider and passing them to
 * SubscriptionModule.INSTANCE.loadExternalCalendarEventsSubscription. Construction only stores the
 * two providers, and resolution and the module call happen in get(). The static method lets code
 * that has no providers reach the same module call and the same null check.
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

public final class SubscriptionModule_LoadExternalCalendarEventsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadExternalCalendarEventsSubscriptionFactory(
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.externalCalendarsRepositoryProvider = externalCalendarsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The repository is resolved before the dispatcher, and an exception from either provider
    // propagates out of get() before the module is called.
    return loadExternalCalendarEventsSubscription(externalCalendarsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadExternalCalendarEventsSubscriptionFactory create(
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadExternalCalendarEventsSubscriptionFactory(externalCalendarsRepositoryProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadExternalCalendarEventsSubscription(
      ExternalCalendarsRepository externalCalendarsRepository, DispatcherProvider dispatcherProvider) {
    // A null from the module is reported as a NullPointerException here rather than reaching the
    // place where it is injected.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadExternalCalendarEventsSubscription(externalCalendarsRepository, dispatcherProvider));
  }
}
