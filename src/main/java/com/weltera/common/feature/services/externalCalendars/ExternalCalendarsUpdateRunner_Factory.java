/*
 * Assembles ExternalCalendarsUpdateRunner objects from three dependencies: an
 * ExternalCalendarsUpdater, a Preferences DataStore and a TimeService. create() or the constructor
 * captures the three providers, and get() queries them together. The order is updater, data store,
 * time service, which matches newInstance's parameter order. The runner it yields is what
 * SyncExternalCalendarsWorker_Factory in this package requests for each worker, so this factory
 * sits between the updater and the background worker.
 */
package com.weltera.common.feature.services.externalCalendars;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalCalendarsUpdateRunner_Factory implements Factory<ExternalCalendarsUpdateRunner> {
  private final Provider<ExternalCalendarsUpdater> externalCalendarsUpdaterProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<TimeService> timeServiceProvider;

  public ExternalCalendarsUpdateRunner_Factory(
      Provider<ExternalCalendarsUpdater> externalCalendarsUpdaterProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    this.externalCalendarsUpdaterProvider = externalCalendarsUpdaterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public ExternalCalendarsUpdateRunner get() {
    // All three dependencies are fetched afresh on every call, so each runner gets whatever
    // instances the providers return at that moment.
    return newInstance(externalCalendarsUpdaterProvider.get(), dataStoreProvider.get(), timeServiceProvider.get());
  }

  public static ExternalCalendarsUpdateRunner_Factory create(
      Provider<ExternalCalendarsUpdater> externalCalendarsUpdaterProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<TimeService> timeServiceProvider) {
    return new ExternalCalendarsUpdateRunner_Factory(externalCalendarsUpdaterProvider, dataStoreProvider, timeServiceProvider);
  }

  // Lets callers that already hold the updater, data store and time service skip the providers;
  // the arguments are positional and must stay in this order.
  public static ExternalCalendarsUpdateRunner newInstance(
      ExternalCalendarsUpdater externalCalendarsUpdater, DataStore<Preferences> dataStore,
      TimeService timeService) {
    return new ExternalCalendarsUpdateRunner(externalCalendarsUpdater, dataStore, timeService);
  }
}
