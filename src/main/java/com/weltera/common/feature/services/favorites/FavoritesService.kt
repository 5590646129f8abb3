/*
 * Both methods use the same unique work name, so scheduling and cancelling always act on one
 * shared periodic job held by WorkManager.
 */
package com.weltera.common.feature.services.favorites

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import com.weltera.common.providers.WorkManagerProvider
import java.time.Duration
import javax.inject.Inject
import javax.inject.Singleton

/***
 * The FavoritesService is responsible for scheduling the periodic fetching of favorites in the background via WorkManager.
 **/
@Singleton
class FavoritesService @Inject constructor(
    private val workManagerProvider: WorkManagerProvider
) {

    /**
     * Builds a job that repeats every twelve hours and runs only while a network connection is
     * present.
     */
    fun setPeriodicUpdate(startAsSoonAsPossible: Boolean = false) {
        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val periodicRequest = PeriodicWorkRequestBuilder<FetchFavoritesWorker>(
            repeatInterval = Duration.ofHours(12)
        )
            .setConstraints(constraint)
            .build()

        // With KEEP, an already enqueued job and its timing stay untouched, so calling this again
        // changes nothing; REPLACE cancels the old job and restarts the schedule from now.
        workManagerProvider.workManager
            .enqueueUniquePeriodicWork(
                "fetch-favorites-worker",
                if (startAsSoonAsPossible) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP,
                periodicRequest
            )
    }

    fun cancelPeriodicUpdate() {
        workManagerProvider.workManager
            .cancelUniqueWork("fetch-favorites-worker")
    }
}
