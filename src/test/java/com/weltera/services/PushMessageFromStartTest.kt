/*
 * Feeds push messages straight into a messaging service built by Robolectric and checks which of
 * them make the app pull an entry created on the server. The entry is posted over raw HTTP with
 * the user's token, so only a sync can bring it into the app. A message whose receiver is
 * intercom_sdk must leave it unsynced, while a sync-type message must bring it in. Each message is
 * followed by six seconds of main-looper time, longer than the service's debounce.
 */
package com.weltera.services

import android.os.Looper
import apiserver.ApiServer
import com.google.firebase.messaging.RemoteMessage
import com.weltera.StartedApp
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push message handed to the manifest's messaging service, as Firebase hands it: after its
 * five-second debounce the app syncs and pulls an entry made on another device; Intercom's own
 * pushes are handed to Intercom and start no sync.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageFromStartTest {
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
    fun pushMessageSyncsTheEntriesMadeElsewhere() {
        val app = StartedApp(server)
        val token = app.signUp("push@example.com")
        app.logIn("push@example.com")
        // The entry must name the user's default workspace, read from the me endpoint.
        val workspaceId = app.http("GET", "me", token, null).getLong("default_workspace_id")
        // Two hours back with nanoseconds cut, so the 30-minute entry is already over and its
        // timestamps are written without fractions.
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusHours(2).withNano(0)
        // client_assigned_id -7 is the push's own key for this create action.
        app.http(
            "POST", "push/${UUID.randomUUID()}", token,
            """{"time_entries":[{"type":"create","meta":{"client_assigned_id":-7},"payload":{"description":"Made on the web",
                "start":"$start","stop":"${start.plusMinutes(30)}","duration":1800,"workspace_id":$workspaceId,
                "created_with":"web"}}]}"""
        )

        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("receiver" to "intercom_sdk"), RemoteMessage.PRIORITY_HIGH, RemoteMessage.PRIORITY_HIGH))
        // Moves the main looper's clock past the debounce, so a sync this message scheduled would
        // already have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Read straight after the looper ran the window in which a triggered sync would have
        // started.
        assertFalse(app.hasEntry("Made on the web"))

        service.onMessageReceived(RemoteMessage(mapOf("type" to "sync"), RemoteMessage.PRIORITY_HIGH, RemoteMessage.PRIORITY_HIGH))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // Polled rather than checked once, since the sync finishes after the looper advance.
        app.awaitState("the entry made on the web") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.description == "Made on the web" } }
        }
    }
}
