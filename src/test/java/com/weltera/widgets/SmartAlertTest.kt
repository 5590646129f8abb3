/*
 * Sends the smart alert receiver the intent its alarm would carry: a calendar event URI, a
 * description, a start time in epoch seconds and a duration in seconds. The posted notification is
 * looked up by the hashCode of the URI string, and its text must be the description. The
 * notification's second action starts an entry from the event, after which the notification must
 * be gone.
 */
package com.weltera.widgets

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import apiserver.ApiServer
import com.weltera.StartedApp
import com.weltera.widgets.notifications.SmartAlertCalendarEventBroadcastReceiver
import java.time.OffsetDateTime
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
 * A smart alert as its alarm delivers it: the receiver posts the calendar event's notification,
 * and its start action starts an entry with the event's description and removes the notification.
 */
@RunWith(RobolectricTestRunner::class)
class SmartAlertTest {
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
    fun calendarEventAlertStartsAnEntry() {
        val app = StartedApp(server)
        app.signUp("alert@example.com")
        app.logIn("alert@example.com")
        val uri = Uri.parse("content://com.android.calendar/events/42")
        // The alarm's intent, as the smart reminders scheduler sets it for an event.
        app.app.sendBroadcast(
            Intent(app.app, SmartAlertCalendarEventBroadcastReceiver::class.java)
                .setData(uri)
                .putExtra("Description", "Design review")
                .putExtra("StartTime", OffsetDateTime.now().plusMinutes(5).toEpochSecond())
                .putExtra("Duration", 1800L)
        )
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        // The notification id is the hashCode of the whole URI string, so the same event always
        // maps to the same notification.
        val notification = app.await("the smart alert") { notifications.getNotification(uri.toString().hashCode()) }
        assertEquals("Design review", notification.extras.getCharSequence("android.text").toString())

        // The start action is the second action, at index 1, and its pending intent is fired
        // directly.
        notification.actions[1].actionIntent.send()
        assertEquals("SmartReminderStartTimeEntryAction", runLastWidgetBroadcast().action)
        app.awaitState("the entry from the event") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.description == "Design review" && e.duration == null } }
        }
        // The same id must now be empty, so the start action removed the notification.
        assertNull(notifications.getNotification(uri.toString().hashCode()))
    }
}
