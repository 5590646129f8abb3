/*
 * Schedules SyncWorker runs. startSync builds a one-time request under the name "toggl-sync-work"
 * and returns a SyncStatus over a flow of single WorkInfo values, unless the SyncSequence flags
 * show a sync is already pending. reset schedules a daily periodic request under
 * "toggl-periodic-sync-work", and cancel removes it by that name. The flags are checked and set as
 * one step under syncSequence.lock.
 */
package app.sync2

import androidx.lifecycle.asFlow
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import app.effects2.SyncController
import app.mapping.FirebasePerformanceProvider
import sync.sequence.SyncSequence
import app.syncstatus.SyncStatus
import com.weltera.models.domain.SyncReason
import app.util.WorkEnqueuer
import com.weltera.sync.worker.SyncWorker
import com.weltera.sync.worker.UpdateNotificationsWorker
import java.util.concurrent.TimeUnit

class SyncScheduler(private val syncSequence: SyncSequence, private val workManagerProvider: FirebasePerformanceProvider) : SyncController {

    override fun startSync(syncReason: SyncReason): SyncStatus? {
        // While a sync runs, another request is only marked as pending.
        val alreadyPending = synchronized(syncSequence.lock) {
            if (syncSequence.isRunning) {
                syncSequence.hasPendingSync = true
            }
            // The flag is read even when nothing is running, so a flag left set earlier also
            // returns null. For example, isRunning false with hasPendingSync true gives null.
            syncSequence.hasPendingSync
        }
        if (alreadyPending) {
            return null
        }

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // If expedited quota is used up, this runs as ordinary work instead of failing, and it
        // still waits for a connected network.
        val syncWork = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                .applySyncReason(syncReason)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .build()

        // REPLACE cancels any unfinished work under the same unique name and starts this request.
        // KEEP leaves existing unfinished work in place and drops this one.
        val policy = when (syncReason) {
            SyncReason.PushNotification, SyncReason.HighPriorityPushNotification -> ExistingWorkPolicy.REPLACE
            else -> ExistingWorkPolicy.KEEP
        }

        workManagerProvider.getFirebasePerformance()
            .d(listOf(OneTimeWorkRequest.Builder(UpdateNotificationsWorker::class.java).build()))
            .v()

        workManagerProvider.getFirebasePerformance()
            .a("toggl-sync-work", policy, listOf(syncWork))
            .v()

        val workStatuses = workManagerProvider.getFirebasePerformance()
            .h()

        // asFlow turns the LiveData into a Flow, and MappedSyncFlow reduces each list to its first
        // WorkInfo.
        return SyncStatus(
            1,
            MappedSyncFlow(
                workStatuses.asFlow()
            )
        )
    }

    override fun reset() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .setRequiresDeviceIdle(true)
            .setRequiresBatteryNotLow(true)
            .build()

        // Runs at most daily, first after at least 15 minutes, and only when unmetered, idle and
        // not low on battery. It carries the ordinal of SyncReason.Periodic.
        val syncWork = PeriodicWorkRequest.Builder(SyncWorker::class.java, 1, TimeUnit.DAYS)
            .setInitialDelay(15, TimeUnit.MINUTES)
            .applySyncReason(SyncReason.Periodic)
            .setConstraints(constraints)
            .build()

        // KEEP leaves an already scheduled periodic job untouched, so repeated reset calls do not
        // restart its delay or cycle.
        WorkEnqueuer
            .enqueueUniquePeriodicWork(
                workManagerProvider.getFirebasePerformance(),
                2,
                "toggl-periodic-sync-work",
                syncWork,
                ExistingPeriodicWorkPolicy.KEEP
            )
    }

    override fun cancel() {
        WorkEnqueuer
            .cancelUniqueWork(
                workManagerProvider.getFirebasePerformance(),
                2,
                "toggl-periodic-sync-work"
            )
    }

    override fun cancelSync() {
        workManagerProvider.getFirebasePerformance()
            .b("toggl-sync-work")
    }

    override fun observeSyncStatus(syncReason: SyncReason): SyncStatus? {
        return when {
            // When nothing runs, this delegates to startSync, which can still return null if the
            // pending flag is set. While a sync runs, it returns null without touching the flag.
            !syncSequence.isRunning -> startSync(syncReason)
            else -> null
        }
    }
}
