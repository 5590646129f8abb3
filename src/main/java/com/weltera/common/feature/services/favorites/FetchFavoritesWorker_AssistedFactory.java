/*
 * Declares the assisted factory Hilt's WorkManager support uses to create FetchFavoritesWorker
 * instances.
 */
package com.weltera.common.feature.services.favorites;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FetchFavoritesWorker_AssistedFactory extends WorkerAssistedFactory<FetchFavoritesWorker> {
}
