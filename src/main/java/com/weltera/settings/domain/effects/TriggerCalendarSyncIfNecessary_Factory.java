/*
 * Produces TriggerCalendarSyncIfNecessary objects, each of which receives an external calendars
 * service, an external calendars repository and a dispatcher provider. Unlike the toggle factory
 * in this package, this one yields the object itself rather than a nested factory type. create
 * stores the three providers, and get resolves them in that order on each call and passes them to
 * newInstance, the only place here where the constructor runs.
 */
package com.weltera.settings.domain.effects;

import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ExternalCalendarsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TriggerCalendarSyncIfNecessary_Factory implements Factory<TriggerCalendarSyncIfNecessary> {
  /**
   * The service and the repository are separate dependencies that are passed through unchanged, so
   * how they interact is left to the constructed object.
   */
  private final Provider<ExternalCalendarsService> externalCalendarsServiceProvider;

  private final Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public TriggerCalendarSyncIfNecessary_Factory(
      Provider<ExternalCalendarsService> externalCalendarsServiceProvider,
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.externalCalendarsServiceProvider = externalCalendarsServiceProvider;
    this.externalCalendarsRepositoryProvider = externalCalendarsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TriggerCalendarSyncIfNecessary get() {
    return newInstance(externalCalendarsServiceProvider.get(), externalCalendarsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static TriggerCalendarSyncIfNecessary_Factory create(
      Provider<ExternalCalendarsService> externalCalendarsServiceProvider,
      Provider<ExternalCalendarsRepository> externalCalendarsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new TriggerCalendarSyncIfNecessary_Factory(externalCalendarsServiceProvider, externalCalendarsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Usable without providers when all three dependencies are already at hand.
   */
  public static TriggerCalendarSyncIfNecessary newInstance(
      ExternalCalendarsService externalCalendarsService,
      ExternalCalendarsRepository externalCalendarsRepository,
      DispatcherProvider dispatcherProvider) {
    return new TriggerCalendarSyncIfNecessary(externalCalendarsService, externalCalendarsRepository, dispatcherProvider);
  }
}
