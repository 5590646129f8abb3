/*
 * Signs a user up and logs them in through StartedApp, then saves preferences with five-minute
 * smart alerts and calendar integration on. It then sends the exact alarm permission broadcast to
 * the app's package, so the manifest receiver handles it. The test polls the settings repository
 * until smart alerts read Disabled, then polls WorkManager until the one-time reminders work
 * finishes, and expects it to have succeeded.
 */
package com.weltera.widgets

import android.app.AlarmManager
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import apiserver.ApiServer
import app.timeentry2.SmartAlertsOption
import com.weltera.StartedApp
import com.weltera.receivers.ScheduleExactAlarmsPermissionChangeReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reminders when the exact alarms permission changes: the manifest's receiver turns smart alerts
 * off while calendar access is missing, and runs the reminders scheduler once.
 */
@RunWith(RobolectricTestRunner::class)
class ExactAlarmsPermissionReceiverTest {
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun smartAlertsWithoutCalendarAccessAreTurnedOffAndRescheduled() {
        val app = StartedApp(server)
        // A fixed address is enough, because this class signs up one user on its own server.
        app.signUp("alarms@example.com")
        app.logIn("alarms@example.com")
        // The user's smart alerts, as the calendar settings would keep them (a receiver instance
        // injected by the app's component gives the settings repository).
        val settings = ScheduleExactAlarmsPermissionChangeReceiver().apply { onReceive(app.app, Intent("other")) }.settingsRepository
        runBlocking {
            val preferences = settings.loadUserPreferences().first()!!
            settings.saveUserPreferences(
                preferences.copy(smartAlertsOption = SmartAlertsOption.MinutesBefore5, calendarIntegrationEnabled = true, calendarIds = listOf("1"))
            )
        }

        // setPackage limits the broadcast to this app, so the manifest-declared receiver gets it.
        app.app.sendBroadcast(Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED).setPackage(app.app.packageName))

        app.await("smart alerts turned off") {
            runBlocking { settings.loadUserPreferences().first() }?.takeIf { it.smartAlertsOption == SmartAlertsOption.Disabled }
        }
        val run = app.await("the reminders scheduler run") {
            WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("toggl-calendar-smart-reminders-one-time-worker").get()
                .singleOrNull()?.takeIf { it.state.isFinished }
        }
        // The scheduler's one-time run must succeed, not merely finish.
        assertEquals(WorkInfo.State.SUCCEEDED, run.state)
    }
}
