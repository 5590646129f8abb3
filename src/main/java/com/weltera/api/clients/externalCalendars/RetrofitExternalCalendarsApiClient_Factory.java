/*
 * Builds the Retrofit external-calendars client around one ExternalCalendarsApi. The API is stored
 * as a provider at construction and resolved only inside get.
 */
package com.weltera.api.clients.externalCalendars;

import com.weltera.api.network.ExternalCalendarsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitExternalCalendarsApiClient_Factory implements Factory<RetrofitExternalCalendarsApiClient> {
  private final Provider<ExternalCalendarsApi> externalCalendarsApiProvider;

  public RetrofitExternalCalendarsApiClient_Factory(
      Provider<ExternalCalendarsApi> externalCalendarsApiProvider) {
    this.externalCalendarsApiProvider = externalCalendarsApiProvider;
  }

  @Override
  public RetrofitExternalCalendarsApiClient get() {
    return newInstance(externalCalendarsApiProvider.get());
  }

  public static RetrofitExternalCalendarsApiClient_Factory create(
      Provider<ExternalCalendarsApi> externalCalendarsApiProvider) {
    return new RetrofitExternalCalendarsApiClient_Factory(externalCalendarsApiProvider);
  }

  /**
   * get funnels through this method, so this is the only line in the factory that calls the
   * client's constructor. A caller with a ready API can also use it without a Provider.
   */
  public static RetrofitExternalCalendarsApiClient newInstance(
      ExternalCalendarsApi externalCalendarsApi) {
    return new RetrofitExternalCalendarsApiClient(externalCalendarsApi);
  }
}
