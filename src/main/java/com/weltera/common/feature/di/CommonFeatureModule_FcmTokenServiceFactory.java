/*
 * Builds the FcmTokenService from three collaborators: the push-services API client, TokenStorage
 * and a WorkManagerProvider. Each get() resolves all three providers in that order and passes them
 * to CommonFeatureModule.INSTANCE.fcmTokenService. The static helper does the same for callers
 * that already hold instances, and both paths reject a null result.
 */
package com.weltera.common.feature.di;

import com.weltera.api.clients.pushServices.PushServicesApiClient;
import com.weltera.common.providers.WorkManagerProvider;
import com.weltera.common.services.tokens.FcmTokenService;
import com.weltera.common.services.tokens.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_FcmTokenServiceFactory implements Factory<FcmTokenService> {
  private final Provider<PushServicesApiClient> pushServicesApiClientProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  /**
   * This field is a javax Provider whose get() yields the WorkManagerProvider object, not a
   * WorkManager. The module receives that object.
   */
  private final Provider<WorkManagerProvider> workManagerProvider;

  public CommonFeatureModule_FcmTokenServiceFactory(
      Provider<PushServicesApiClient> pushServicesApiClientProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    this.pushServicesApiClientProvider = pushServicesApiClientProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FcmTokenService get() {
    // Java evaluates the arguments left to right. If obtaining the API client throws, the storage
    // and work-manager providers are never asked.
    return fcmTokenService(pushServicesApiClientProvider.get(), tokenStorageProvider.get(), workManagerProvider.get());
  }

  public static CommonFeatureModule_FcmTokenServiceFactory create(
      Provider<PushServicesApiClient> pushServicesApiClientProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    return new CommonFeatureModule_FcmTokenServiceFactory(pushServicesApiClientProvider, tokenStorageProvider, workManagerProvider);
  }

  public static FcmTokenService fcmTokenService(
      PushServicesApiClient pushServicesApiClient, TokenStorage tokenStorage,
      WorkManagerProvider workManagerProvider) {
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.fcmTokenService(pushServicesApiClient, tokenStorage, workManagerProvider));
  }
}
