/*
 * Builds the Retrofit push-services client from one PushServicesApi, resolving it from the stored
 * provider only at get time.
 */
package com.weltera.api.clients.pushServices;

import com.weltera.api.network.PushServicesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitPushServicesApiClient_Factory implements Factory<RetrofitPushServicesApiClient> {
  private final Provider<PushServicesApi> pushServicesApiProvider;

  public RetrofitPushServicesApiClient_Factory(
      Provider<PushServicesApi> pushServicesApiProvider) {
    this.pushServicesApiProvider = pushServicesApiProvider;
  }

  @Override
  public RetrofitPushServicesApiClient get() {
    return newInstance(pushServicesApiProvider.get());
  }

  /**
   * Equivalent to the constructor. No provider is queried here, so a failing binding surfaces
   * later, at the first get.
   */
  public static RetrofitPushServicesApiClient_Factory create(
      Provider<PushServicesApi> pushServicesApiProvider) {
    return new RetrofitPushServicesApiClient_Factory(pushServicesApiProvider);
  }

  /**
   * Passing a ready PushServicesApi builds the client directly, with no Provider involved.
   */
  public static RetrofitPushServicesApiClient newInstance(PushServicesApi pushServicesApi) {
    return new RetrofitPushServicesApiClient(pushServicesApi);
  }
}
