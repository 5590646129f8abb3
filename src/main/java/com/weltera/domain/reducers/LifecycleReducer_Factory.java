/*
 * Supplies LifecycleReducer objects by resolving a SyncController and an ExternalCalendarsService
 * from stored providers and handing both to the reducer's constructor.
 */
package com.weltera.domain.reducers;

import com.weltera.common.feature.domain.SyncController;
import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifecycleReducer_Factory implements Factory<LifecycleReducer> {
  /**
   * The factory keeps providers rather than values, so neither dependency is obtained until get is
   * called.
   */
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<ExternalCalendarsService> externalCalendarServiceProvider;

  public LifecycleReducer_Factory(Provider<SyncController> syncControllerProvider,
      Provider<ExternalCalendarsService> externalCalendarServiceProvider) {
    this.syncControllerProvider = syncControllerProvider;
    this.externalCalendarServiceProvider = externalCalendarServiceProvider;
  }

  /**
   * Resolves the sync controller first, then the calendar service, and builds a new reducer; if
   * either provider throws, the call ends without a reducer.
   */
  @Override
  public LifecycleReducer get() {
    return newInstance(syncControllerProvider.get(), externalCalendarServiceProvider.get());
  }

  /**
   * Only wraps the given providers, so making the factory does not resolve either dependency.
   */
  public static LifecycleReducer_Factory create(
      Provider<SyncController> syncControllerProvider,
      Provider<ExternalCalendarsService> externalCalendarServiceProvider) {
    return new LifecycleReducer_Factory(syncControllerProvider, externalCalendarServiceProvider);
  }

  public static LifecycleReducer newInstance(SyncController syncController,
      ExternalCalendarsService externalCalendarService) {
    return new LifecycleReducer(syncController, externalCalendarService);
  }
}
