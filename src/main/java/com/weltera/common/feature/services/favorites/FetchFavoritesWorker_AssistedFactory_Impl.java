/*
 * Implements the assisted factory by delegating to FetchFavoritesWorker_Factory: the Context and
 * WorkerParameters come from the caller at runtime, while the FavoritesUpdater comes from the
 * delegate's injected provider.
 */
package com.weltera.common.feature.services.favorites;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FetchFavoritesWorker_AssistedFactory_Impl implements FetchFavoritesWorker_AssistedFactory {
  private final FetchFavoritesWorker_Factory delegateFactory;

  FetchFavoritesWorker_AssistedFactory_Impl(FetchFavoritesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FetchFavoritesWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<FetchFavoritesWorker_AssistedFactory> create(
      FetchFavoritesWorker_Factory delegateFactory) {
    // InstanceFactory wraps this one implementation, so every get() on the returned Provider hands
    // back the same factory object.
    return InstanceFactory.create(new FetchFavoritesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
