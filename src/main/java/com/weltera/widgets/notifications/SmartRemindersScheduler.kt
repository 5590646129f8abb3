/*
 * Schedules exact wake-up alarms that broadcast to SmartAlertCalendarEventBroadcastReceiver a set
 * interval before upcoming calendar events. Each update first cancels the alarms whose URIs were
 * saved last time. Then, if the user is logged in and alerts are enabled and permitted, it reads
 * the next day's events, sets one alarm per event URI and saves the new URI set for the next
 * cancellation pass.
 */
package com.weltera.widgets.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.util.absoluteDurationBetween
import calendar.CalendarEventsProvider
import com.weltera.common.services.permissions.PermissionCheckerService
import time.TimeService
import app.timeentry2.SmartAlertsOption
import com.weltera.models.domain.toDuration
import com.weltera.repository.Repository
import com.weltera.repository.SmartAlertsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class SmartRemindersScheduler @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val repository: Repository,
    private val permissionCheckerService: PermissionCheckerService,
    private val calendarEventsProvider: CalendarEventsProvider,
    private val timeService: TimeService,
    private val smartAlertsRepository: SmartAlertsRepository,
    private val notificationManager: NotificationManager,
    private val pendingIntentProvider: PendingIntentProvider
) {
    private val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)

    suspend fun updateSmartRemindersSchedules() {
        // Runs before any early return, so alarms from the previous run are cancelled even after
        // logout or a settings change.
        unscheduleAnyPendingReminders()

        // Logged-in state is taken from the first emission being non-null, and logging out also
        // clears all posted notifications.
        val isLoggedIn = repository.getFlow().first() != null
        if (!isLoggedIn) {
            notificationManager.cancelAll()
            return
        }

        val preferences = repository.loadUserPreferences().first() ?: return
        val enabled = preferences.calendarIntegrationEnabled
        val enabledCalendarIds = preferences.calendarIds
        val smartAlertsOption = preferences.smartAlertsOption
        val hasCalendarPermission = permissionCheckerService.hasCalendarPermission()

        // Saving an empty set leaves the next run nothing to cancel, since the alarms were already
        // cancelled above.
        if (!enabled || smartAlertsOption == SmartAlertsOption.Disabled || !hasCalendarPermission || enabledCalendarIds.isNullOrEmpty()) {
            smartAlertsRepository.saveScheduledCalendarAlertUris(emptySet())
            return
        }

        scheduleReminders(enabledCalendarIds, smartAlertsOption)
    }

    private suspend fun scheduleReminders(enabledCalendarIds: List<String>, smartAlertsOption: SmartAlertsOption) {
        val now = timeService.now()
        // Only events from now until the same time tomorrow are considered.
        val daySpan = now..now.plusDays(1)
        val calendarEvents = calendarEventsProvider.toCalendarEventsFlow(enabledCalendarIds, dateRange = daySpan).firstOrNull().orEmpty()
        val smartRemindersInterval = smartAlertsOption.toDuration()
        val eventsForIntervalCalculation =
            calendarEvents.filter { it.startTime.minus(smartRemindersInterval) >= now }
        val intervalReminders = eventsForIntervalCalculation
            .associateBy { it.smartReminderUri() }

        intervalReminders.forEach { (uri, calendarEvent) ->
            val broadcast = smartReminderIntent(uri).apply {
                putExtra("Description", calendarEvent.description)
                putExtra("StartTime", calendarEvent.startTime.toEpochSecond())
                putExtra("Duration", calendarEvent.duration.seconds)
            }

            // The request code is fixed, so the data URI is what tells PendingIntents apart, and
            // reusing the URI replaces this event's earlier one.
            val pendingIntent = broadcast.cancelExistingAndCreatePendingIntentFor()

            // The filter keeps start minus interval at or after now, so this is the gap plus now
            // in epoch millis at whole seconds. For example, an event at 14:00 with a 10-minute
            // option seen at 13:00 gives 13:50.
            val triggerTime = absoluteDurationBetween(calendarEvent.startTime.minus(smartRemindersInterval), now)
                .toMillis() + now.toEpochSecond() * 1000

            alarmManager?.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
        }

        val uris = intervalReminders.keys.map { it.toString() }.toHashSet()
        smartAlertsRepository.saveScheduledCalendarAlertUris(uris)
    }

    private suspend fun unscheduleAnyPendingReminders() {
        // Rebuilding each saved URI's intent with FLAG_CANCEL_CURRENT cancels its earlier
        // PendingIntent, and the newly returned one is discarded.
        smartAlertsRepository.getSavedScheduledCalendarAlertUris()
            .map { Uri.parse(it) }
            .map { smartReminderIntent(it) }
            .forEach { it.cancelExistingAndCreatePendingIntentFor() }
    }

    private fun Intent.cancelExistingAndCreatePendingIntentFor(): PendingIntent =
        pendingIntentProvider.getBroadcast(context, 0, this, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    private fun smartReminderIntent(uri: Uri?): Intent = Intent(context, SmartAlertCalendarEventBroadcastReceiver::class.java).apply {
        data = uri
    }
}
