/*
 * Chooses, on each updateTimerNotifications call, which timer notification should be visible, then
 * posts or cancels it through NotificationManager. It reads the template state and notification
 * switches from Repository and the running or last stopped timer from WidgetRepository, then
 * builds the notification with createTimerNotification or createRunningTimerNotification. The
 * running notification goes under webSocketNotificationId and the stopped one under
 * recentOrRunningTimerNotificationId, and each branch leaves at most one of the two posted.
 */
package app.widgets.notifications

import android.app.NotificationManager
import android.content.Context
import flows.first
import notifications.NotificationBuilder
import repository.Repository
import repository.WidgetRepository
import timber.log.Timber

class TimerNotificationsUpdater(
    val repository: Repository,
    val widgetRepository: WidgetRepository,
    val notificationManager: NotificationManager,
    val notificationBuilder: NotificationBuilder
) {
    companion object {
        const val webSocketNotificationId = 1009
        const val recentOrRunningTimerNotificationId = 1010
    }

    suspend fun updateTimerNotifications(context: Context) {
        try {
            // A null template state cancels both notifications before any preference is read.
            if (repository.getTemplateState().first() == null) {
                cancelTimerNotifications()
                return
            }
            val userPreferences = repository.getReportFlow().first()
            val timerNotificationsEnabled = userPreferences.runningTimerNotificationEnabled
            val recentNotificationsEnabled = userPreferences.stoppedTimerNotificationEnabled
            val runningTimerState = widgetRepository.getRunningTimer()
            when {
                runningTimerState == null -> {
                    if (!recentNotificationsEnabled) {
                        cancelTimerNotifications()
                    } else {
                        // lastTimer may be null, in which case createTimerNotification builds its
                        // no-recent-entry variant.
                        val lastTimer = widgetRepository.getLastStoppedTimer()
                        createTimerNotification(notificationBuilder, context, lastTimer).let {
                            notificationManager.apply {
                                // Each post first cancels the other id, so the stopped and running
                                // notifications never show together.
                                cancel(webSocketNotificationId)
                                notify(recentOrRunningTimerNotificationId, it)
                            }
                        }
                    }
                }
                // A hidden running timer cancels both notifications regardless of the switches.
                runningTimerState.hidden -> {
                    cancelTimerNotifications()
                }
                else -> {
                    if (!timerNotificationsEnabled) {
                        cancelTimerNotifications()
                    } else {
                        createRunningTimerNotification(notificationBuilder, context, runningTimerState).let {
                            notificationManager.apply {
                                cancel(recentOrRunningTimerNotificationId)
                                notify(webSocketNotificationId, it)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so the caller is never told that an update
            // failed.
            Timber.tag("TimerNotifications")
            Timber.e(e)
        }
    }

    private fun cancelTimerNotifications() {
        notificationManager.apply {
            cancel(webSocketNotificationId)
            cancel(recentOrRunningTimerNotificationId)
        }
    }
}
