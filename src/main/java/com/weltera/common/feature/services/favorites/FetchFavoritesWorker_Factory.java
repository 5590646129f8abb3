/*
 * Creates FetchFavoritesWorker objects by combining caller-supplied Context and WorkerParameters
 * with a FavoritesUpdater resolved from an injected provider. It does not implement Factory,
 * because a worker cannot be built without those runtime arguments.
 */
package com.weltera.common.feature.services.favorites;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class FetchFavoritesWorker_Factory {
  private final Provider<FavoritesUpdater> updaterProvider;

  public FetchFavoritesWorker_Factory(Provider<FavoritesUpdater> updaterProvider) {
    this.updaterProvider = updaterProvider;
  }

  public FetchFavoritesWorker get(Context context, WorkerParameters workerParams) {
    // The updater provider is resolved on every call, so each worker receives whatever instance
    // the provider yields at that moment.
    return newInstance(context, workerParams, updaterProvider.get());
  }

  public static FetchFavoritesWorker_Factory create(Provider<FavoritesUpdater> updaterProvider) {
    return new FetchFavoritesWorker_Factory(updaterProvider);
  }

  public static FetchFavoritesWorker newInstance(Context appContext,
      WorkerParameters workerParams, FavoritesUpdater updater) {
    return new FetchFavoritesWorker(appContext, workerParams, updater);
  }
}
