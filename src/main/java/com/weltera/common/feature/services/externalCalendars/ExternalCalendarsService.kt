/*
 * Schedules and cancels a daily background job, needing a network connection, that runs
 * SyncExternalCalendarsWorker through the versioned-work helpers on the provided work manager.
 * Both methods build the same version number and work name, so cancelPeriodicUpdate reaches the
 * job from setPeriodicUpdate only while the two pairs stay equal.
 */
package com.weltera.common.feature.services.externalCalendars

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import com.weltera.common.extensions.cancelVersionedWork
import com.weltera.common.extensions.scheduleVersionedWorkAndCancelPrevious
import com.weltera.common.providers.WorkManagerProvider
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExternalCalendarsService @Inject constructor(
    private val workManagerProvider: WorkManagerProvider
) {
    fun setPeriodicUpdate(startAsSoonAsPossible: Boolean = false, runIfUpdatedRecently: Boolean = true) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The unit is seconds, set by the TimeUnit below, so the first run waits at least 30
        // seconds after scheduling.
        val initialDelay = 30L
        val periodicityInDays = 1L
        val taskVersion = 1
        val workName = "periodic-external-calendars-update"

        val workRequest = PeriodicWorkRequestBuilder<SyncExternalCalendarsWorker>(Duration.ofDays(periodicityInDays))
            .setConstraints(constraints)
            .setInitialDelay(initialDelay, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder().putBoolean("runIfUpdatedRecently", runIfUpdatedRecently).build()
            )
            .build()

        workManagerProvider.workManager.scheduleVersionedWorkAndCancelPrevious(taskVersion, workName, workRequest, startAsSoonAsPossible)
    }

    fun cancelPeriodicUpdate() {
        val taskVersion = 1
        val workName = "periodic-external-calendars-update"
        workManagerProvider.workManager.cancelVersionedWork(taskVersion, workName)
    }
}
