/*
 * Supplies a Subscription<AppState, AppAction> built by
 * SubscriptionModule.INSTANCE.loadExternalCalendarsIntegrationSubscription from an
 * ExternalCalendarsRepository and a DispatcherProvider. It takes the same two dependencies, in the
 * same order, as the factory for loadExternalCalendarEventsSubscription but calls a different
 * module method, so swapping the two factories would bind a different subscription without any
 * compile error.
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

public final class SubscriptionModule_LoadExternalCalendarsIntegrationSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadExternalCalendarsIntegrationSubscriptionFactory(
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Providers are kept unresolved, and a null provider passed here is not caught until get()
    // dereferences it.
    this.externalCalendarsRepositoryProvider = externalCalendarsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Each call resolves both providers, the repository first, and calls the module again.
    return loadExternalCalendarsIntegrationSubscription(externalCalendarsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadExternalCalendarsIntegrationSubscriptionFactory create(
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadExternalCalendarsIntegrationSubscriptionFactory(externalCalendarsRepositoryProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadExternalCalendarsIntegrationSubscription(
      ExternalCalendarsRepository externalCalendarsRepository, DispatcherProvider dispatcherProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadExternalCalendarsIntegrationSubscription(externalCalendarsRepository, dispatcherProvider));
  }
}
