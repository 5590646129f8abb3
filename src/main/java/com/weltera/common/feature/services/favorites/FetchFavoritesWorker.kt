package com.weltera.common.feature.services.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Periodic work scheduled by [FavoritesService]: fetches the favorites and stores them.
 */
class FetchFavoritesWorker(
    context: Context,
    parameters: WorkerParameters,
    private val updater: FavoritesUpdater
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        updater.fetchFavorites()
        return Result.success()
    }
}
