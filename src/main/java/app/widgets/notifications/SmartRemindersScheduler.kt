/*
 * Turns upcoming calendar events into exact alarms that fire a broadcast receiver shortly before
 * each event starts. The alarm URIs are saved so that the next update can rebuild the matching
 * intents and cancel those alarms first.
 */
package app.widgets.notifications

import alarms.AlarmPolicy
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.sync.SyncHelpers
import app.timeentry2.SmartAlertsOption
import app.timeentry2.toDuration
import app.healthconnect.PermissionStatus
import app.util.differenceBetween
import calendar.CalendarEventsProvider
import com.weltera.widgets.notifications.SmartAlertCalendarEventBroadcastReceiver
import dates.dateRange
import flows.first
import flows.firstOrNull
import permissions.canScheduleExactAlarms
import repository.Repository
import repository.ScheduledCalendarAlertsStorage
import time.TimeService
import tj.a_2

class SmartRemindersScheduler(
    private val context: Context,
    private val repository: Repository,
    private val permissionCheckerService: PermissionStatus,
    private val calendarEvents: CalendarEventsProvider,
    private val timeService: TimeService,
    private val smartAlertsRepository: ScheduledCalendarAlertsStorage,
    private val notificationManager: NotificationManager,
    private val alarmPolicy: AlarmPolicy
) {

    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    /**
     * All alarms share request code 0, but intents with different data URIs are treated as
     * different, so each alert gets its own PendingIntent. FLAG_CANCEL_CURRENT cancels any earlier
     * one that matches.
     */
    private fun createPendingIntent(intent: Intent) =
        PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    internal suspend fun scheduleReminders(calendarIds: List<String>, smartAlerts: SmartAlertsOption) {
        // Without exact-alarm permission nothing is scheduled and the saved URI set is left
        // unchanged.
        if(!canScheduleExactAlarms(alarmManager))
            a_2.a.e()
        else {
            val now = timeService.nowDateTime()
            val tomorrow = now.plusDays(1)
            // Only events inside the next 24 hours from now are read; if the flow yields nothing,
            // the list is empty.
            val calendarEvents = calendar.CalendarEventsFlow(calendarIds, now.dateRange(tomorrow))
                .firstOrNull() ?: emptyList()

            val reminderOffset = smartAlerts.toDuration()

            // Events whose reminder time has already passed are dropped. With a 10-minute offset,
            // an event at 9:05 seen at 9:00 gives a reminder time of 8:55, so it is skipped.
            val eventsToAlert = calendarEvents.filter {
                val reminderTime = it.startTime - reminderOffset
                reminderTime.isEqual(now) || reminderTime.isAfter(now)
            }

            // Events that produce the same URI collapse into one entry, and the last event wins.
            val scheduledReminders = eventsToAlert.associateBy { SyncHelpers.buildSmartAlertUri(it) }

            scheduledReminders.forEach { (alertUri, event) ->
                val alertIntent = Intent(context, SmartAlertCalendarEventBroadcastReceiver::class.java).also {
                    it.data = alertUri
                    it.putExtra("Description", event.description)
                    it.putExtra("StartTime", event.startTime.toEpochSecond())
                    it.putExtra("Duration", event.duration.seconds)
                }
                val alertPendingIntent = createPendingIntent(alertIntent)
                val reminderTime = event.startTime - reminderOffset
                val delayInMillis = differenceBetween(reminderTime, now).toMillis()

                // The trigger time is the delay added to now truncated to whole seconds. For
                // example, now at epoch second 1,000 and a delay of 60,000 ms gives a trigger at
                // 1,060,000 ms.
                alarmManager?.setExact(
                    AlarmManager.RTC_WAKEUP,
                    delayInMillis + now.toEpochSecond() * 1000,
                    alertPendingIntent
                )
            }
            // The set is saved even when no AlarmManager was available, and it replaces the
            // previous set.
            smartAlertsRepository.save(scheduledReminders.keys.map(Uri::toString).toHashSet())
        }
    }

    /**
     * Needs only the saved URIs, because each rebuilt intent matches its alarm by URI alone.
     */
    internal suspend fun unscheduleAnyPendingReminders() {
        val alertUris = smartAlertsRepository.load()
            .map(Uri::parse)

        val alertIntents = alertUris.map { alertUri ->
            Intent(context, SmartAlertCalendarEventBroadcastReceiver::class.java)
                .also { it.data = alertUri }
        }
        // Recreating the intents with FLAG_CANCEL_CURRENT cancels the previously scheduled ones
        alertIntents.forEach { createPendingIntent(it) }
    }

    suspend fun updateSmartRemindersSchedules() {
        unscheduleAnyPendingReminders()
        // Without templates every notification of the app is cleared, and the old URI set stays
        // saved even though its alarms were just cancelled.
        repository.templateState.first() ?: run { notificationManager.cancelAll(); return }
        val userPreferences = repository.reportFlow.first()
        val smartAlerts = userPreferences.smartAlertsOption
        val smartAlertsRequired = smartAlerts != SmartAlertsOption.Disabled
        val calendarPermissionGranted = permissionCheckerService.hasCalendarPermission()
        val calendarIds = userPreferences.calendarIds
        val calendarIntegrationEnabled = userPreferences.calendarIntegrationEnabled
        when {
            // If any requirement is missing, the saved set is emptied so that the next update has
            // nothing to cancel.
            !calendarIntegrationEnabled || !smartAlertsRequired || !calendarPermissionGranted || calendarIds.isEmpty() -> {
                smartAlertsRepository.save(emptySet())
            }
            else -> scheduleReminders(calendarIds, smartAlerts)
        }
    }

}
