/*
 * Refreshes timer notifications as a WorkManager coroutine job by handing the injected updater the
 * application context and a push-origin flag, then reports success once the update returns.
 */
package com.weltera.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import notifications.TimerNotificationsUpdater

class UpdateTimerNotificationWorker(
    context: Context,
    parameters: WorkerParameters,
    val timerNotificationsUpdater: TimerNotificationsUpdater
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // A missing key in the input data reads as false, so the update is treated as not coming
        // from a high-priority push.
        val fromHighPriorityNotification = inputData.getBoolean("IS_FROM_HIGH_PRIORITY_PUSH_NOTIFICATION", false)
        timerNotificationsUpdater.update(applicationContext, fromHighPriorityNotification)
        return Result.success()
    }
}
