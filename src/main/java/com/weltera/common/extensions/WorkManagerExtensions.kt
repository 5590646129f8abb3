/*
 * Schedules periodic work under a unique name that carries a version suffix, first cancelling the
 * names of all lower versions so older schedules stop running beside the new one. A separate
 * helper cancels one versioned name.
 */
package com.weltera.common.extensions

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

// Version 0 keeps the plain name; later versions get a "(n)" suffix.
private fun versionedWorkName(workName: String, workVersion: Int) =
    if (workVersion > 0) "$workName($workVersion)" else workName

fun WorkManager.scheduleVersionedWorkAndCancelPrevious(
    currentWorkVersion: Int = 0,
    workName: String,
    workRequest: PeriodicWorkRequest,
    runImmediately: Boolean
) {
    // Version 2 cancels "name" and "name(1)"; version 0 cancels nothing.
    val previousWorksToCancel = (0 until currentWorkVersion).map { workVersion ->
        versionedWorkName(workName, workVersion)
    }

    previousWorksToCancel.forEach { uniqueWorkName -> cancelUniqueWork(uniqueWorkName) }
    enqueueUniquePeriodicWork(
        versionedWorkName(workName, currentWorkVersion),
        if (runImmediately) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP,
        workRequest
    )
}

fun WorkManager.cancelVersionedWork(workVersion: Int = 0, workName: String): Operation =
    cancelUniqueWork(versionedWorkName(workName, workVersion))
