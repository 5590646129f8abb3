/*
 * Starts, follows and stops background sync through WorkManager for SyncController callers. All
 * one-time syncs share a single unique work name, so a new request either replaces or yields to
 * existing work according to its policy. Every status flow is built from that name's work infos.
 * The periodic job lives under a separate name, and only setPeriodicIfNotSet and cancelPeriodic
 * touch it.
 */
package com.weltera.sync.worker

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import app.sync2.MappedSyncFlow
import app.sync2.applySyncReason
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.providers.WorkManagerProvider
import com.weltera.models.domain.SyncReason
import com.weltera.sync.sequence.SyncSequence
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

/**
 * Runs the sync sequence as unique WorkManager work: one-time syncs under one name and a daily
 * periodic sync under another.
 */
class WorkManagerController(
    private val syncSequence: SyncSequence,
    private val workManagerProvider: WorkManagerProvider
) : SyncController {

    /**
     * Read from the provider on every access instead of being held in a field.
     */
    private val workManager get() = workManagerProvider.workManager

    /**
     * Stops the queued or running one-time sync and returns once the work is cancelled and a
     * running sync has ended (WorkManager marks the work cancelled before its worker stops, and a
     * stopping worker may still write what it pulled); the periodic schedule is left in place.
     */
    override fun freeze() {
        workManager.cancelUniqueWork(SYNC_WORK_NAME).result.get()
        runBlocking { syncSequence.awaitIdle() }
    }

    /**
     * Daily background sync that runs only on unmetered network, idle device and battery not low.
     * KEEP leaves an already scheduled periodic job and its timing untouched.
     */
    override fun setPeriodicIfNotSet() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .setRequiresDeviceIdle(true)
            .setRequiresBatteryNotLow(true)
            .build()

        // The first run comes at least 15 minutes after enqueueing, and later runs about once a
        // day while the constraints hold.
        val syncWork = PeriodicWorkRequest.Builder(SyncWorker::class.java, 1, TimeUnit.DAYS)
            .setInitialDelay(15, TimeUnit.MINUTES)
            .applySyncReason(SyncReason.Periodic)
            .setConstraints(constraints)
            .build()

        workManager.enqueueUniquePeriodicWork(PERIODIC_SYNC_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, syncWork)
    }

    /**
     * Cancels only the periodic job; one-time sync work stays queued.
     */
    override fun cancelPeriodic() {
        // Unlike freeze, this does not wait for the cancel operation to complete.
        workManager.cancelUniqueWork(PERIODIC_SYNC_WORK_NAME)
    }

    /**
     * While a sync runs, no new work is enqueued; the returned flow follows the running one.
     */
    override fun launchIfNotRunning(syncReason: SyncReason): Flow<WorkInfo> {
        // Blocks until the query returns, and only RUNNING counts. A sync that is ENQUEUED or
        // waiting on constraints still goes to launch, where the policy decides. For example, a
        // push reason with a sync queued but not yet started replaces it, while a push arriving
        // during a running sync only gets that sync's flow.
        val isRunning = workManager.getWorkInfosForUniqueWork(SYNC_WORK_NAME).get()
            .any { it.state == WorkInfo.State.RUNNING }
        return if (isRunning) syncWorkStatus() else launch(syncReason)
    }

    override fun launch(syncReason: SyncReason): Flow<WorkInfo> {
        // Any network connection is enough here, unlike the unmetered network the periodic job
        // requires.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Falls back to normal work instead of failing when the expedited quota is used up.
        val syncWork = OneTimeWorkRequest.Builder(SyncWorker::class.java)
            .applySyncReason(syncReason)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(constraints)
            .build()

        // Push-triggered syncs replace queued work under the same name; other reasons leave
        // existing work in place.
        val policy = when (syncReason) {
            SyncReason.PushNotification, SyncReason.HighPriorityPushNotification -> ExistingWorkPolicy.REPLACE
            else -> ExistingWorkPolicy.KEEP
        }

        // Under KEEP, a sync that is already queued or running stays and this request is dropped,
        // so the returned flow follows that earlier work.
        workManager.enqueueUniqueWork(SYNC_WORK_NAME, policy, syncWork)
        return syncWorkStatus()
    }

    /**
     * The flow covers every work item under the one-time name, so it also reports work started by
     * an earlier launch.
     */
    private fun syncWorkStatus(): Flow<WorkInfo> =
        MappedSyncFlow(workManager.getWorkInfosForUniqueWorkFlow(SYNC_WORK_NAME))

    private companion object {
        const val SYNC_WORK_NAME = "toggl-sync-work"
        const val PERIODIC_SYNC_WORK_NAME = "toggl-periodic-sync-work"
    }
}
