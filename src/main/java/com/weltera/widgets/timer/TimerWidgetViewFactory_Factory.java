/*
 * Builds TimerWidgetViewFactory objects from four providers. get fetches a time service, token
 * storage, widget repository and data store, then hands them to newInstance, which passes them on
 * to the constructor in the same order. create wraps the four providers in a new factory, and
 * newInstance serves callers that already hold the values.
 */
package com.weltera.widgets.timer;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.weltera.api.ApiTokenStorage;
import time.TimeService;
import com.weltera.repository.WidgetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerWidgetViewFactory_Factory implements Factory<TimerWidgetViewFactory> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  /**
   * Named widgetServiceProvider, but it supplies a WidgetRepository, which newInstance receives as
   * widgetRepository.
   */
  private final Provider<WidgetRepository> widgetServiceProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public TimerWidgetViewFactory_Factory(Provider<TimeService> timeServiceProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<WidgetRepository> widgetServiceProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TimerWidgetViewFactory get() {
    // All four providers are queried on every call, and a new view factory is built each time.
    // Because the four argument types all differ, passing them in the wrong order would not
    // compile.
    return newInstance(timeServiceProvider.get(), apiTokenStorageProvider.get(), widgetServiceProvider.get(), dataStoreProvider.get());
  }

  public static TimerWidgetViewFactory_Factory create(
      Provider<TimeService> timeServiceProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<WidgetRepository> widgetServiceProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new TimerWidgetViewFactory_Factory(timeServiceProvider, apiTokenStorageProvider, widgetServiceProvider, dataStoreProvider);
  }

  public static TimerWidgetViewFactory newInstance(TimeService timeService,
      ApiTokenStorage apiTokenStorage, WidgetRepository widgetRepository,
      DataStore<Preferences> dataStore) {
    return new TimerWidgetViewFactory(timeService, apiTokenStorage, widgetRepository, dataStore);
  }
}
