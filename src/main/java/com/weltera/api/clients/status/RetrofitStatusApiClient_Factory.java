/*
 * Builds the Retrofit status client around one StatusApi, which is taken from its provider each
 * time get is called. Each call therefore yields a new client object.
 */
package com.weltera.api.clients.status;

import com.weltera.api.network.StatusApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitStatusApiClient_Factory implements Factory<RetrofitStatusApiClient> {
  private final Provider<StatusApi> statusApiProvider;

  public RetrofitStatusApiClient_Factory(Provider<StatusApi> statusApiProvider) {
    this.statusApiProvider = statusApiProvider;
  }

  @Override
  public RetrofitStatusApiClient get() {
    return newInstance(statusApiProvider.get());
  }

  public static RetrofitStatusApiClient_Factory create(Provider<StatusApi> statusApiProvider) {
    return new RetrofitStatusApiClient_Factory(statusApiProvider);
  }

  /**
   * Takes a resolved StatusApi and is the only place here that calls the client's constructor.
   */
  public static RetrofitStatusApiClient newInstance(StatusApi statusApi) {
    return new RetrofitStatusApiClient(statusApi);
  }
}
