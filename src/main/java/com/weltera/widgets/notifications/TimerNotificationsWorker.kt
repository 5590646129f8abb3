/*
 * Background work that keeps one timer notification in step with the signed-in user's state. It
 * reads the user, their preferences and the running time entry. It then posts a running
 * notification with a live chronometer, posts an idle notification, or cancels the notification.
 * Both posts and the cancel use the same id, so each run replaces whatever the previous run left.
 * Any exception during the run is logged and reported as a failed work result.
 */
package com.weltera.widgets.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.weltera.common.feature.R
import com.weltera.common.services.notifications.NotificationService
import com.weltera.common.services.notifications.TogglNotificationChannel
import com.weltera.repository.Repository
import com.weltera.repository.WidgetRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import timber.log.Timber

class TimerNotificationsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val repository: Repository,
    private val widgetRepository: WidgetRepository,
    private val notificationManager: NotificationManager,
    private val notificationService: NotificationService
) : CoroutineWorker(context, parameters) {

    companion object {
        const val workerName = "toggl-timer-notifications-work"
        const val persistentNotificationId = 1009
        private const val dotSeparator = '\u00b7'
    }

    override suspend fun doWork(): Result {
        try {
            val user = repository.getFlow().first()
            // With no user, the notification is removed before preferences are read.
            if (user == null) {
                notificationManager.cancel(persistentNotificationId)
                return Result.success()
            }

            // Missing preferences end the run successfully and leave any current notification
            // untouched.
            val preferences = repository.loadUserPreferences().first() ?: return Result.success()
            val persistentNotificationEnabled = preferences.runningTimerNotificationEnabled
            val stoppedNotificationEnabled = preferences.stoppedTimerNotificationEnabled
            val runningTimeEntry = widgetRepository.getRunningTimeEntry()

            // A running entry with the running notification switched off, or no entry with the
            // idle notification switched off, falls to the cancel branch.
            when {
                runningTimeEntry != null && persistentNotificationEnabled -> updateRunningTimerNotification(runningTimeEntry)
                runningTimeEntry == null && stoppedNotificationEnabled -> updateStoppedTimerNotification()
                else -> notificationManager.cancel(persistentNotificationId)
            }
        } catch (e: Exception) {
            Timber.tag("TimerNotifications").e(e)
            return Result.failure()
        }
        return Result.success()
    }

    private fun updateStoppedTimerNotification() {
        val notification = notificationService.getNotificationBuilderForChannel(TogglNotificationChannel.TimerNotifications)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.idle_timer_notification))
            .setSmallIcon(R.drawable.ic_not_running)
            .build()

        notificationManager.notify(persistentNotificationId, notification)
    }

    private fun updateRunningTimerNotification(timeEntry: WidgetRepository.WidgetTimeEntry) {
        // Converts the start instant to epoch milliseconds for setWhen; any fraction of a second
        // is dropped.
        val startTime = timeEntry.startTime.toEpochSecond() * 1000
        val description = timeEntry.description.ifBlank { applicationContext.getString(R.string.no_description) }
        val projectTaskClientDetails = projectTaskClientDetails(timeEntry)
        val notification = notificationService.getNotificationBuilderForChannel(TogglNotificationChannel.TimerNotifications)
            .setUsesChronometer(true)
            .setContentTitle(description)
            .setContentText(projectTaskClientDetails)
            .setWhen(startTime)
            .setSmallIcon(R.drawable.ic_running)
            .build()

        notificationManager.notify(persistentNotificationId, notification)
    }

    /**
     * Example: project Site, task Layout and client North give "Site: Layout · North". A task or
     * client on its own is appended only when present. Without a project, the no_project text is
     * shown even if a task or client exists.
     */
    private fun projectTaskClientDetails(timeEntry: WidgetRepository.WidgetTimeEntry): String =
        timeEntry.project
            ?.let {
                StringBuilder(it.name).apply {
                    timeEntry.task?.let { task -> append(": " + task.name) }
                    timeEntry.client?.let { client -> append(" $dotSeparator " + client.name) }
                }.toString()
            }
            ?: applicationContext.getString(R.string.no_project)
}
