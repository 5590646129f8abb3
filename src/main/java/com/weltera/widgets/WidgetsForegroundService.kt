/*
 * Carries out widget, quick-settings tile, notification and smart reminder actions that arrive as
 * intents. Callers queue an intent with enqueueWork, and onHandleWork then shows a foreground
 * notification and blocks on handleIntent. handleIntent picks a branch by intent action, tracks
 * analytics for some actions and calls WidgetRepository. After any handled action it launches a
 * sync, leaves the foreground and stops the service. Smart reminder branches read their extras
 * through getSmartRemindersData, which packs them into SmartReminderData.
 */
package com.weltera.widgets

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService
import app.widget3.ReportPeriod

import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.common.feature.services.analytics.Event
import com.weltera.common.feature.services.analytics.parameters.ContinueTimeEntryOrigin
import com.weltera.common.feature.services.analytics.parameters.ShortcutOrigin
import com.weltera.common.feature.services.analytics.parameters.ShortcutType
import com.weltera.common.feature.services.analytics.parameters.TimeEntryStartOrigin
import com.weltera.common.feature.services.analytics.parameters.TimeEntryStopOrigin
import com.weltera.common.services.notifications.NotificationService
import com.weltera.common.services.notifications.TogglNotificationChannel
import time.TimeService
import com.weltera.models.domain.SyncReason
import com.weltera.repository.WidgetRepository

import dagger.hilt.android.AndroidEntryPoint
import widgetwork.fetchReportsSummary

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class WidgetsForegroundService : Hilt_WidgetsForegroundService() {
    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var syncController: SyncController

    @Inject
    lateinit var widgetRepository: WidgetRepository

    @Inject
    lateinit var timeService: TimeService

    @Inject
    lateinit var notificationService: NotificationService

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * JobIntentService treats the job as finished when this returns, so runBlocking holds the
     * worker thread until every suspend call in handleIntent completes.
     */
    override fun onHandleWork(intent: Intent) {
        // The service is promoted to the foreground with a widget-channel notification before any
        // repository work starts.
        startForeground(
            SERVICE_NOTIFICATION_ID,
            notificationService
                .getNotificationBuilderForChannel(TogglNotificationChannel.Widget)
                .build()
        )

        runBlocking { handleIntent(intent) }
    }

    /**
     * An unrecognised action throws from the else branch, so the sync, stopForeground and stopSelf
     * calls after the when block are skipped for it.
     */
    private suspend fun handleIntent(intent: Intent) {
        when (intent.action) {
            "StartTimeEntryAction" -> {
                analyticsService.track(Event.defaultTimeEntryStarted(isRunning = true, origin = TimeEntryStartOrigin.Widget))
                widgetRepository.startTimeEntry()
            }
            "StopRunningTimeEntryAction" -> {
                analyticsService.track(Event.timeEntryStopped(origin = TimeEntryStopOrigin.Widget))
                widgetRepository.stopRunningTimeEntry()
            }
            "ContinueTimeEntryAction" -> {
                // The extra's key is the action name itself, and 0 counts as missing: no event is
                // tracked and nothing is continued, but the sync below still runs.
                val timeEntryId = intent.getLongExtra("ContinueTimeEntryAction", 0)
                if (timeEntryId != 0L) {
                    analyticsService.track(Event.timeEntryContinued(ContinueTimeEntryOrigin.Widget))
                    widgetRepository.continueTimeEntry(timeEntryId)
                }
            }
            "StopRunningTimeEntryFromTimeEntryNotificationAction",
            "ShortcutsStopRunningTimeEntryAction" -> {
                widgetRepository.stopRunningTimeEntry()
                // No analytics is tracked for these actions
            }
            "ContinueTimeEntryFromTimeEntryNotificationAction" -> {
                // The stopped-timer notification's and the picture-in-picture window's continue: if
                // no entry is found, nothing is continued, but the sync below still runs.
                widgetRepository.findTimeEntryToContinue()?.let { widgetRepository.continueTimeEntry(it.id.value) }
            }
            "StartTimeEntryFromTimeEntryNotificationAction" -> {
                // The entry starts with an explicitly empty description, unlike the widget start
                // branch, which passes no argument.
                widgetRepository.startTimeEntry("")
            }
            "TileStartTimeEntryAction" -> {
                // A tile start records two events: a default start with origin ContinueMostRecent
                // and a shortcut event with origin Tile.
                analyticsService.track(Event.defaultTimeEntryStarted(isRunning = true, origin = TimeEntryStartOrigin.ContinueMostRecent))
                analyticsService.track(Event.applicationShortcut(ShortcutType.StartTimeEntry, shortcutOrigin = ShortcutOrigin.Tile))
                widgetRepository.startTimeEntry()
            }
            "TileStopRunningTimeEntryAction" -> {
                analyticsService.track(Event.timeEntryStopped(origin = TimeEntryStopOrigin.Tile))
                analyticsService.track(Event.applicationShortcut(ShortcutType.StopTimeEntry, shortcutOrigin = ShortcutOrigin.Tile))
                widgetRepository.stopRunningTimeEntry()
            }
            "SmartReminderStartTimeEntryAction" -> {
                val reminderData = intent.getSmartRemindersData()
                // The reminder's notification is cancelled before the entry is started. If the id
                // extra is absent, id 0 is cancelled.
                notificationManager.cancel(reminderData.notificationId)
                widgetRepository.startTimeEntry(reminderData.description)
            }
            "SmartReminderCopyAsTimeEntryAction" -> {
                val reminderData = intent.getSmartRemindersData()
                notificationManager.cancel(reminderData.notificationId)
                // duration is null only when the reminder intent has no Duration extra, so this
                // branch relies on that extra being present.
                widgetRepository.createTimeEntry(
                    description = reminderData.description,
                    startTime = reminderData.startTime,
                    duration = reminderData.duration!!
                )
            }
            "ContinueFavorite" -> {
                // A favorite's row on the favorites widget: an id of 0 is taken as missing, and
                // nothing is started.
                val favoriteId = intent.getLongExtra("ContinueFavorite", 0)
                if (favoriteId != 0L) {
                    widgetRepository.continueFavorite(favoriteId)
                }
            }
            "RefreshReportsSummaryWidgetAction" -> {
                // The reports widget's refresh button: its data is fetched again as the user asked.
                fetchReportsSummary(this, ReportPeriod.Manual)
            }
            else -> {
                throw IllegalStateException("Cannot handle intent with action ${intent.action}")
            }
        }

        // Runs after every handled branch, including those that did nothing because an id was 0 or
        // no entry was found.
        syncController.launch(SyncReason.WidgetAction)

        // Passing false drops the foreground state but leaves the notification in place.
        stopForeground(false)
        stopSelf()
    }

    /**
     * Places the instant in the zone that TimeService reports. For example, epoch second 0 in a
     * UTC+02:00 zone gives 1970-01-01T02:00+02:00.
     */
    private fun offsetDateTimeFromEpochSeconds(epochSeconds: Long): OffsetDateTime =
        OffsetDateTime.ofInstant(
            Instant.ofEpochSecond(epochSeconds),
            timeService.currentZoneId()
        )

    /**
     * Returns null when the extra is absent, so it can be told apart from an extra stored as 0.
     * Plain getLongExtra cannot make that distinction.
     */
    private fun Intent.getLongExtraOrNull(key: String): Long? =
        if (hasExtra(key)) getLongExtra(key, 0) else null

    private fun Intent.getSmartRemindersData(): SmartReminderData {
        // A missing description becomes an empty string rather than null.
        val description = getStringExtra("Description") ?: ""
        val startTime = getLongExtraOrNull("StartTime")?.let(::offsetDateTimeFromEpochSeconds)
            ?: timeService.now() // Falls back to the current time when no start time is given
        // The extra holds seconds. For example, 1800 becomes a 30-minute Duration, and an absent
        // extra leaves duration null.
        val duration = getLongExtraOrNull("Duration")?.let(Duration::ofSeconds)
        // 0 when the extra is missing.
        val notificationId = getIntExtra("SystemNotificationId", 0)
        return SmartReminderData(description, startTime, duration, notificationId)
    }

    private data class SmartReminderData(
        val description: String,
        val startTime: OffsetDateTime,
        val duration: Duration?,
        val notificationId: Int
    )

    companion object {
        /**
         * JobIntentService expects the same job id on every enqueue for this class. Here it has
         * the same value as the notification id.
         */
        private const val JOB_ID = 1002
        private const val SERVICE_NOTIFICATION_ID = 1002

        /**
         * The entry point for callers: the intent is queued and later delivered to onHandleWork on
         * a background thread.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, WidgetsForegroundService::class.java, JOB_ID, intent)
        }
    }
}
