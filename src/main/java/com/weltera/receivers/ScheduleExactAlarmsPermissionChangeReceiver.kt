/*
 * When the exact-alarm permission changes, rechecks whether smart alerts can stay on and
 * reschedules reminder work to match. Saved preferences are read once; if there are none, or smart
 * alerts are already off, nothing changes. If calendar integration is set up and both calendar and
 * exact-alarm permissions are held, the periodic reminder worker is scheduled. Otherwise smart
 * alerts are switched off, saved, and a one-time reminder worker is enqueued. Each branch finishes
 * the goAsync result before returning.
 */
package com.weltera.receivers

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.weltera.repository.interfaces.SettingsRepository
import dagger.hilt.android.AndroidEntryPoint
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.common.services.permissions.PermissionCheckerService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import com.weltera.common.providers.WorkManagerProvider
import app.widgets.notifications.enqueueOneTimeReminderWorker
import app.widgets.notifications.schedulePeriodicReminderWorker
import app.timeentry2.SmartAlertsOption

@AndroidEntryPoint(BroadcastReceiver::class)
class ScheduleExactAlarmsPermissionChangeReceiver : Hilt_ScheduleExactAlarmsPermissionChangeReceiver() {

    @Inject
    lateinit var permissionCheckerService: PermissionCheckerService

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var workManagerProvider: WorkManagerProvider

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Any other action is ignored and goAsync is never called.
        if (intent.action != AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED) {
            return
        }
        val pendingResult = goAsync()
        val workManager = workManagerProvider.workManager
        CoroutineScope(dispatcherProvider.main).launch {
            // Only the first emission of the preferences flow is read; an empty flow yields null
            // and ends the work.
            val oldSettings = settingsRepository.loadUserPreferences().firstOrNull() ?: run {
                pendingResult.finish()
                return@launch
            }

            if (oldSettings.smartAlertsOption == SmartAlertsOption.Disabled) {
                pendingResult.finish()
                return@launch
            }

            // All four checks must pass; if, for example, calendar IDs are empty, the code falls
            // through to disabling smart alerts.
            if (
                oldSettings.calendarIntegrationEnabled &&
                oldSettings.calendarIds.isNotEmpty() &&
                permissionCheckerService.hasCalendarPermission() &&
                permissionCheckerService.canScheduleExactAlarms()
            ) {
                workManager.schedulePeriodicReminderWorker()
                pendingResult.finish()
                return@launch
            }

            // copy keeps every other preference unchanged.
            val updatedSettings = oldSettings.copy(
                smartAlertsOption = SmartAlertsOption.Disabled,
            )

            settingsRepository.saveUserPreferences(updatedSettings)
            // Enqueued only after the save has returned.
            workManager.enqueueOneTimeReminderWorker()
            pendingResult.finish()
        }
    }
}
