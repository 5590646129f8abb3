/*
 * Builds FcmTokenSubscribeWorker instances from a Context and WorkerParameters, which are known
 * only when WorkManager starts a worker, plus four injected dependencies held as providers. The
 * assisted-factory implementation calls get with that runtime pair. get then resolves the API
 * client, token storage, token validity checker and dispatcher provider and passes all six values
 * to newInstance. Unlike the other factories here, this class does not implement Dagger's Factory,
 * because its get takes arguments.
 */
package com.weltera.common.services.tokens;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.weltera.api.clients.pushServices.PushServicesApiClient;
import app.api.TokenValidityChecker;
import com.weltera.komposable.scope.DispatcherProvider;

import javax.inject.Provider;

public final class FcmTokenSubscribeWorker_Factory {
  /**
   * Providers are stored unresolved, and nothing is fetched from them until get runs.
   */
  private final Provider<PushServicesApiClient> pushServicesApiClientProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<TokenValidityChecker> tokenValidityCheckerProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  /**
   * The constructor only stores the four providers and calls none of them.
   */
  public FcmTokenSubscribeWorker_Factory(
      Provider<PushServicesApiClient> pushServicesApiClientProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.pushServicesApiClientProvider = pushServicesApiClientProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.tokenValidityCheckerProvider = tokenValidityCheckerProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  public FcmTokenSubscribeWorker get(Context appContext, WorkerParameters params) {
    // The API client, token storage, token checker and dispatchers are resolved on each call, so every worker gets whatever
    // instances those bindings yield at that moment.
    return newInstance(appContext, params, pushServicesApiClientProvider.get(), tokenStorageProvider.get(),
        tokenValidityCheckerProvider.get(), dispatcherProviderProvider.get());
  }

  /**
   * Static entry point that builds the factory from four providers, in the same order the
   * constructor takes them.
   */
  public static FcmTokenSubscribeWorker_Factory create(
      Provider<PushServicesApiClient> pushServicesApiClientProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new FcmTokenSubscribeWorker_Factory(pushServicesApiClientProvider, tokenStorageProvider,
        tokenValidityCheckerProvider, dispatcherProviderProvider);
  }

  /**
   * Argument order is context, parameters, client, storage, token checker, dispatchers, mirroring the FcmTokenSubscribeWorker
   * constructor.
   */
  public static FcmTokenSubscribeWorker newInstance(Context appContext, WorkerParameters params,
      PushServicesApiClient pushServicesApiClient, TokenStorage tokenStorage,
      TokenValidityChecker tokenValidityChecker, DispatcherProvider dispatcherProvider) {
    // Returns a new worker on every call, and no instance is cached here.
    return new FcmTokenSubscribeWorker(appContext, params, pushServicesApiClient, tokenStorage,
        tokenValidityChecker, dispatcherProvider);
  }
}
