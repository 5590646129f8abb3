/*
 * Turns on the running timer notification through a preferences push, logs in, and waits for the
 * running entry. All notifications are then cleared. Boot completed and package replaced are each
 * sent to BootCompletedBroadcastReceiver in turn, with another cancelAll before each one, and each
 * must post the persistent notification again with its chronometer shown.
 */
package com.weltera.widgets

import android.app.NotificationManager
import android.content.Intent
import apiserver.ApiServer
import com.weltera.StartedApp
import com.weltera.receivers.BootCompletedBroadcastReceiver
import com.weltera.widgets.notifications.TimerNotificationsUpdater
import java.util.UUID
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The running-timer notification: with it turned on in the user's preferences, a boot (or an app
 * update) makes the manifest's boot receiver post it for the running entry.
 */
@RunWith(RobolectricTestRunner::class)
class TimerNotificationAfterBootTest {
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
    fun bootPostsTheRunningTimerNotification() {
        val app = StartedApp(server)
        val token = app.signUp("boot@example.com")
        // The preference is pushed before login, so the app loads it together with the user.
        app.http(
            "POST", "push/${UUID.randomUUID()}", token,
            """{"preferences":{"type":"update","payload":{"running_timer_notification_enabled":true}}}"""
        )
        app.logIn("boot@example.com")
        app.awaitState("the running entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }
        val manager = app.app.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)
        // Clears anything posted during login, so a notification found later can only come from a
        // broadcast.
        manager.cancelAll()
        assertNull(notifications.getNotification(TimerNotificationsUpdater.persistentNotificationId))

        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED)) {
            // Cleared again on every round, so the second action cannot pass on the notification
            // the first one posted.
            manager.cancelAll()
            app.app.sendBroadcast(Intent(action).setClass(app.app, BootCompletedBroadcastReceiver::class.java))
            val posted = app.await("the running timer notification") {
                notifications.getNotification(TimerNotificationsUpdater.persistentNotificationId)
            }
            // android.showChronometer is the Notification extras key for a shown chronometer, so
            // the posted notification counts the running time.
            assertEquals(true, posted.extras.getBoolean("android.showChronometer"))
        }
    }
}
