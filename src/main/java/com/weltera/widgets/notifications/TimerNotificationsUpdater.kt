/*
 * Keeps one persistent notification in step with the signed-in user's timer. Each call reads the
 * user, their preferences and the running widget time entry, then posts a running notification
 * with a live chronometer, posts an idle notification, or cancels it. All three outcomes share one
 * id, so each call replaces or removes what the previous call showed. Errors are logged, not
 * thrown.
 */
package com.weltera.widgets.notifications

import android.app.NotificationManager
import android.content.Context
import com.weltera.common.feature.R
import com.weltera.common.services.notifications.NotificationService
import com.weltera.common.services.notifications.TogglNotificationChannel
import com.weltera.repository.Repository
import com.weltera.repository.WidgetRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import timber.log.Timber

class TimerNotificationsUpdater @Inject constructor(
    private val repository: Repository,
    private val widgetRepository: WidgetRepository,
    private val notificationManager: NotificationManager,
    private val notificationService: NotificationService
) {
    companion object {
        /**
         * Both posts and the cancel use this id, so posting again replaces the shown notification
         * instead of adding one.
         */
        const val persistentNotificationId = 1009
        private const val dotSeparator = '\u00B7'
    }

    suspend fun updateTimerNotifications(context: Context) {
        try {
            val user = repository.getFlow().first()
            if (user == null) {
                notificationManager.cancel(persistentNotificationId)
                return
            }

            // If preferences are null, this throws; the catch below logs it and the current
            // notification is left as it was.
            val preferences = repository.loadUserPreferences().first()!!
            val showRunningTimerNotification = preferences.runningTimerNotificationEnabled
            val showStoppedTimerNotification = preferences.stoppedTimerNotificationEnabled
            val runningTimeEntry = widgetRepository.getRunningTimeEntry()

            when {
                // A running Pomodoro entry falls through to the cancel branch even when running
                // notifications are enabled.
                runningTimeEntry != null && !runningTimeEntry.isPomodoro && showRunningTimerNotification -> updateRunningTimerNotification(context, runningTimeEntry)
                runningTimeEntry == null && showStoppedTimerNotification -> updateStoppedTimerNotification(context)
                else -> notificationManager.cancel(persistentNotificationId)
            }
        } catch (exception: Exception) {
            // Any failure in reading repositories or posting only gets logged, so callers never
            // see an exception.
            Timber.tag("TimerNotifications").e(exception)
        }
    }

    private fun updateStoppedTimerNotification(context: Context) {
        val notification = notificationService.getNotificationBuilderForChannel(TogglNotificationChannel.TimerNotifications)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.idle_timer_notification))
            .setSmallIcon(R.drawable.ic_not_running)
            .build()
        notificationManager.notify(persistentNotificationId, notification)
    }

    private fun updateRunningTimerNotification(context: Context, timeEntry: WidgetRepository.WidgetTimeEntry) {
        // The start time is cut to whole seconds and then scaled to milliseconds, for example
        // 1700000000 s becomes 1700000000000 ms, which setWhen uses as the chronometer base.
        val startTimeMillis = timeEntry.startTime.toEpochSecond() * 1000
        val timeEntryDescription = timeEntry.description.ifBlank { context.getString(R.string.no_description) }
        val projectTaskClientDetails = timeEntry.projectTaskClientDetails(context)

        val notification = notificationService.getNotificationBuilderForChannel(TogglNotificationChannel.TimerNotifications)
            .setUsesChronometer(true)
            .setContentTitle(timeEntryDescription)
            .setContentText(projectTaskClientDetails)
            .setWhen(startTimeMillis)
            .setSmallIcon(R.drawable.ic_running)
            .build()
        notificationManager.notify(persistentNotificationId, notification)
    }

    /**
     * Project "Web", task "Design" and client "Acme" give "Web: Design · Acme". Without a project,
     * task and client are ignored and the no-project string is returned.
     */
    private fun WidgetRepository.WidgetTimeEntry.projectTaskClientDetails(context: Context): String =
        project?.let { timeEntryProject ->
            StringBuilder(timeEntryProject.name).apply {
                task?.let { timeEntryTask ->
                    append(": ${timeEntryTask.name}")
                }
                client?.let { timeEntryClient ->
                    append(" $dotSeparator ${timeEntryClient.name}")
                }
            }.toString()
        } ?: context.getString(R.string.no_project)
}
