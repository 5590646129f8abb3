/*
 * Dagger factory for FcmTokenService, which depends on the push-services API client, the token
 * storage and a WorkManagerProvider. get() resolves the three providers in that order and passes
 * the results to newInstance, which calls the constructor in the same order. create() wraps three
 * providers in a new factory. The static newInstance also lets callers build the service straight
 * from ready instances.
 */
package com.weltera.common.services.tokens;

import com.weltera.api.clients.pushServices.PushServicesApiClient;
import com.weltera.common.providers.WorkManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmTokenService_Factory implements Factory<FcmTokenService> {
  private final Provider<PushServicesApiClient> pushServicesApiClientProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<WorkManagerProvider> workManagerProvider;

  public FcmTokenService_Factory(Provider<PushServicesApiClient> pushServicesApiClientProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    this.pushServicesApiClientProvider = pushServicesApiClientProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FcmTokenService get() {
    // Each get() yields a new FcmTokenService, and all three dependencies are taken from their
    // providers every time.
    return newInstance(pushServicesApiClientProvider.get(), tokenStorageProvider.get(), workManagerProvider.get());
  }

  public static FcmTokenService_Factory create(
      Provider<PushServicesApiClient> pushServicesApiClientProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    return new FcmTokenService_Factory(pushServicesApiClientProvider, tokenStorageProvider, workManagerProvider);
  }

  public static FcmTokenService newInstance(PushServicesApiClient pushServicesApiClient,
      TokenStorage tokenStorage, WorkManagerProvider workManagerProvider) {
    return new FcmTokenService(pushServicesApiClient, tokenStorage, workManagerProvider);
  }
}
