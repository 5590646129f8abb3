/*
 * Schedules the external-calendar sync through WorkManager as unique periodic work that runs once
 * a day. Each request needs a connected network and waits 20 seconds before its first run. It also
 * passes the runIfUpdatedRecently flag to SyncExternalCalendarsWorker as input data.
 */
package app.di2

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import app.mapping.FirebasePerformanceProvider
import app.util.WorkEnqueuer
import com.weltera.common.feature.services.externalCalendars.SyncExternalCalendarsWorker
import java.time.Duration
import java.util.concurrent.TimeUnit

class ExternalCalendarsScheduler(private val contextProvider: FirebasePerformanceProvider) {
    fun enqueuePeriodicUpdate(replaceExisting: Boolean, runIfUpdatedRecently: Boolean) {
        val constraints = Constraints(
            requiredNetworkType = NetworkType.CONNECTED
        )

        val data = hashMapOf("runIfUpdatedRecently" to runIfUpdatedRecently)

        val request =
            PeriodicWorkRequest.Builder(SyncExternalCalendarsWorker::class.java, Duration.ofDays(1))
                .setConstraints(constraints)
                .setInitialDelay(20, TimeUnit.SECONDS)
                .setInputData(Data.Builder().putAll(data).build())
                .build()

        WorkEnqueuer.enqueueUniquePeriodicWork(
            contextProvider.getFirebasePerformance(),
            1,
            "periodic-external-calendars-update",
            request,
            if (replaceExisting) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP,
        )
    }
}
