/*
 * Built through assisted injection: WorkManager supplies the context and parameters, and the graph
 * supplies the updater.
 */
package com.weltera.common.feature.services.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Periodic work scheduled by [FavoritesService]: fetches the favorites and stores them.
 */
class FetchFavoritesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val updater: FavoritesUpdater
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        updater.fetchFavorites()
        // Returns success whatever was fetched; only a thrown exception fails this run.
        return Result.success()
    }
}
