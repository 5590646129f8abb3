/*
 * Worker that may show a smart notification and then log the hour it appeared. It returns success
 * early when the templates come back null, notification permission is missing, the feature flag is
 * off or the widget status is Unavailable. Only the Available status builds the notification, with
 * a tap intent, a start-tracking action and a dismiss intent. It then posts the notification under
 * a fixed id and tracks a SmartNotificationDisplayed event.
 */
package com.weltera.widgets.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.messaging.AnalyticsClient
import analytics.wrapped
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import com.weltera.widgets.R
import app.timeentry2.FeatureConfig
import notifications.NotificationBuilder
import notifications.NotificationType
import app.healthconnect.PermissionStatus
import reminders.NotificationActions
import remoteconfig.ConfigStateProvider
import repository.WidgetRepository
import app.sync.api.TemplateRepository
import time.TimeService
import app.util.TimeWidgetUpdater

class SmartNotificationWorker(
  private val appContext: Context,
  parameters: WorkerParameters,
  private val widgetRepository: WidgetRepository,
  private val userRepository: TemplateRepository,
  private val permissionChecker: PermissionStatus,
  private val notificationManager: NotificationManager,
  private val notificationService: NotificationBuilder,
  private val analyticsService: AnalyticsClient,
  private val featureConfigService: ConfigStateProvider,
  private val timeService: TimeService
) : CoroutineWorker(appContext, parameters) {

  override suspend fun doWork(): Result {
    // A null template result ends the work as success, so the request is not retried.
    userRepository.fetchTemplates()
      ?: return Result.success()
    if (!permissionChecker.hasNotificationPermission() ||
      !(featureConfigService.configStore.state.value as FeatureConfig).smartNotificationsEnabled
    ) {
      return Result.success()
    }

    return when (
      widgetRepository.fetchWidgetStatus()
    ) {
      WidgetRepository.WidgetStatus.Unavailable -> Result.success()
      WidgetRepository.WidgetStatus.Available -> {
        val notification = notificationService.createNotification(NotificationType.SmartNotifications).apply {
          setSmallIcon(R.drawable.ic_notification_smart_notification)
          setContentTitle(appContext.getString(R.string.smart_notification_title))
          // The tap intent and the action intent each wrap an analytics event that names the
          // control the user chose.
          setContentIntent(
            TimeWidgetUpdater.activityPendingIntent(
              appContext,
              AnalyticsEvent("SmartNotificationTapped", emptyMap()).wrapped()
            )
          )
          addAction(
            0,
            appContext.getString(R.string.smart_notification_start_tracking),
            TimeWidgetUpdater.broadcastPendingIntent(
              appContext,
              action = AnalyticsEvent("SmartNotificationCreateNewActionTapped", emptyMap()).wrapped()
            )
          )
          setDeleteIntent(NotificationActions.broadcastIntent(appContext, "DismissSmartNotificationAction", null))
        }.build()
        // The fixed id 1012 makes each run replace the previous smart notification instead of
        // stacking a new one.
        notificationManager.notify(1012, notification)
        // AtHour is the hour of day from 0 to 23 taken from timeService's current time; for
        // example, 14:35 gives "14".
        val time = timeService.now().toLocalTime()
        val analyticsEvent = AnalyticsEvent("SmartNotificationDisplayed", mapOf("AtHour" to time.hour.toString()))
        analyticsService.track(analyticsEvent)
        Result.success()
      }
    }
  }
}
