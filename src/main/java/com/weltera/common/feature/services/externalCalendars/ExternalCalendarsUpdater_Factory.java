/*
 * Creates ExternalCalendarsUpdater objects from an external calendars API client, a TimeService,
 * an ExternalCalendarsRepository and a DispatcherProvider. create() or the constructor stores the
 * providers, and they are resolved only when get() runs. get() makes one call per provider, in the
 * order API client, time service, repository, dispatcher. The resulting updater is what
 * ExternalCalendarsUpdateRunner_Factory in this package receives as its first dependency.
 */
package com.weltera.common.feature.services.externalCalendars;

import com.weltera.api.clients.externalCalendars.ExternalCalendarsApiClient;
import time.TimeService;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ExternalCalendarsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalCalendarsUpdater_Factory implements Factory<ExternalCalendarsUpdater> {
  private final Provider<ExternalCalendarsApiClient> calendarsApiProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<ExternalCalendarsRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ExternalCalendarsUpdater_Factory(Provider<ExternalCalendarsApiClient> calendarsApiProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<ExternalCalendarsRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.calendarsApiProvider = calendarsApiProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ExternalCalendarsUpdater get() {
    // Arguments are positional. Their order here must follow newInstance's signature, which in
    // turn mirrors the ExternalCalendarsUpdater constructor call below.
    return newInstance(calendarsApiProvider.get(), timeServiceProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static ExternalCalendarsUpdater_Factory create(
      Provider<ExternalCalendarsApiClient> calendarsApiProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<ExternalCalendarsRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ExternalCalendarsUpdater_Factory(calendarsApiProvider, timeServiceProvider, repositoryProvider, dispatcherProvider);
  }

  // Lets callers holding concrete dependencies skip the providers. get() routes through here, so
  // both paths build the updater identically.
  public static ExternalCalendarsUpdater newInstance(ExternalCalendarsApiClient calendarsApi,
      TimeService timeService, ExternalCalendarsRepository repository,
      DispatcherProvider dispatcherProvider) {
    return new ExternalCalendarsUpdater(calendarsApi, timeService, repository, dispatcherProvider);
  }
}
