package com.weltera.common.services.tokens;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.weltera.api.clients.pushServices.PushServicesApiClient;

import javax.inject.Provider;

/**
 * This is not a Dagger Factory, because a worker also needs runtime arguments; get() takes them
 * alongside the injected providers.
 */
public final class FcmTokenSubscribeWorker_Factory {
  private final Provider<PushServicesApiClient> pushServicesApiClientProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public FcmTokenSubscribeWorker_Factory(
      Provider<PushServicesApiClient> pushServicesApiClientProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.pushServicesApiClientProvider = pushServicesApiClientProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  public FcmTokenSubscribeWorker get(Context appContext, WorkerParameters params) {
    // The API client and token storage are resolved on each call, so every worker gets whatever
    // instances those bindings yield at that moment.
    return newInstance(appContext, params, pushServicesApiClientProvider.get(), tokenStorageProvider.get());
  }

  public static FcmTokenSubscribeWorker_Factory create(
      Provider<PushServicesApiClient> pushServicesApiClientProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    return new FcmTokenSubscribeWorker_Factory(pushServicesApiClientProvider, tokenStorageProvider);
  }

  /**
   * Argument order is context, parameters, client, storage, mirroring the FcmTokenSubscribeWorker
   * constructor.
   */
  public static FcmTokenSubscribeWorker newInstance(Context appContext, WorkerParameters params,
      PushServicesApiClient pushServicesApiClient, TokenStorage tokenStorage) {
    return new FcmTokenSubscribeWorker(appContext, params, pushServicesApiClient, tokenStorage);
  }
}
