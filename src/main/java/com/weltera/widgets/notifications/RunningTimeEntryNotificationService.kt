/*
 * Keeps a foreground notification for the running time entry. On creation it posts a placeholder,
 * then combines a one-second ticker, the running entry and the user preferences. On each emission
 * it rebuilds the notification with the elapsed time under the same ID. When no entry runs or the
 * running notification is turned off, the service stops itself. Destroying the service cancels the
 * scope that collects these flows.
 */
package com.weltera.widgets.notifications

import android.content.Intent
import android.os.IBinder

import com.weltera.giskard.R

import time.TimeService

import com.weltera.common.feature.formatting.DurationFormatter

import java.time.Duration
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import widgetdata.RunningTimeEntryFlow
import widgetdata.WidgetRepository

import settings.SettingsRepository

import runningnotification.BaseRunningNotificationService
import runningnotification.createRunningNotification

import permissions.PermissionCheckerService

import notifications.NotificationService

import ticker.tickerFlow

import timeformat.formatElapsedTime

class RunningTimeEntryNotificationService : BaseRunningNotificationService() {

    @Inject
    lateinit var timeService: TimeService

    @Inject
    lateinit var widgetRepository: WidgetRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var permissionCheckerService: PermissionCheckerService

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var notificationService: NotificationService

    /**
     * The flow is collected on the main dispatcher, so notification updates and stopSelf run on
     * the main thread; onDestroy cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        val notification = notificationService.getNotificationBuilder(2)
            .setContentTitle(getString(R.string.running_notification_title_default))
            .setContentText("")
            .build()
        // The service goes to the foreground right away, before any flow emits. The later calls
        // reuse ID 1009, so they replace this placeholder instead of adding a second notification.
        startForeground(1009, notification)

        val entries = RunningTimeEntryFlow(
            widgetRepository
                .dataSource
                .observeRunningTimeEntry(),
            widgetRepository
        )

        val settings = settingsRepository
            .observeUserPreferences()

        // combine emits nothing until the ticker, the entry flow and the settings flow have each
        // emitted once, so only the placeholder shows until then.
        val ticker = tickerFlow(Duration.ofSeconds(1))

        // Refreshes the notification every second and whenever the running entry or preferences change
        combine(ticker, entries, settings) { _, entry, s -> entry to s }
            .onEach { (entry, s) ->
                if (entry != null && s.showRunningNotification) {
                    val pomodoroSettings = s.pomodoroSettings

                    // Without notification permission the update is skipped, so the last posted
                    // notification stays and the service keeps running.
                    if (permissionCheckerService.isNotificationPermissionGranted()) {
                        val timerRunning = formatElapsedTime(
                            entry.start,
                            null,
                            pomodoroSettings,
                            timeService,
                            durationFormatter
                        )

                        startForeground(
                            1009,
                            createRunningNotification(
                                notificationService,
                                this,
                                entry,
                                timerRunning
                            )
                        )
                    }
                } else {
                    // Reached when no entry is running or showRunningNotification is false;
                    // collection continues until onDestroy cancels the scope.
                    stopSelf()
                }
            }.launchIn(scope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the combined collection so the ticker stops firing once the service is gone.
        scope.cancel(CancellationException("Service is stopped"))
    }
}
