/*
 * Owns one periodic job that runs SyncProjectUsersWorker every twelve hours while the device is
 * connected. As a singleton, one instance issues every schedule and cancel call.
 */
package com.weltera.common.feature.services.projectUsers

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import com.weltera.common.extensions.cancelVersionedWork
import com.weltera.common.extensions.scheduleVersionedWorkAndCancelPrevious
import com.weltera.common.providers.WorkManagerProvider
import java.time.Duration
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Schedules the periodic refresh of the project users' privileges.
 */
@Singleton
class ProjectUsersService @Inject constructor(
    private val workManagerProvider: WorkManagerProvider
) {

    /**
     * The flag goes only to the scheduling helper; this method adds no initial delay of its own.
     */
    fun setPeriodicUpdate(startAsSoonAsPossible: Boolean = false) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // No flex interval is given, so WorkManager may run each period's job at any point within
        // the twelve hours.
        val request = PeriodicWorkRequest.Builder(SyncProjectUsersWorker::class.java, Duration.ofHours(12))
            .setConstraints(constraints)
            .build()

        // Version and name must match those in cancelPeriodicUpdate.
        workManagerProvider.workManager.scheduleVersionedWorkAndCancelPrevious(
            1,
            "periodic-project-users-update",
            request,
            startAsSoonAsPossible
        )
    }

    fun cancelPeriodicUpdate() {
        workManagerProvider.workManager.cancelVersionedWork(1, "periodic-project-users-update")
    }
}
