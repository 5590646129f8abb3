/*
 * Checks that the started app, logged in and synced, reports a failed sync once the server's port
 * answers every request with status 500, and that an entry started during that time stays marked
 * as needing a sync. The shared server is started once for the class. The test stops it and binds
 * a bare JDK HttpServer to the same port, so the app's configured address still accepts
 * connections but every call fails.
 */
package com.weltera.sync

import apiserver.ApiServer
import app.action.AppAction
import app.timeentry2.SyncResult
import app.timeentry2.SyncStatus
import com.sun.net.httpserver.HttpServer
import com.weltera.StartedApp
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction
import java.net.InetSocketAddress
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A server error, from the started app: when the server answers every request with 500, the sync
 * status the screens show is failed, and an entry started meanwhile is kept to be pushed later.
 */
@RunWith(RobolectricTestRunner::class)
class SyncServerErrorJobTest {
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The test stops it itself to break down in its place.
            runCatching { server.stop() }
        }
    }

    @Test
    fun aServerErrorFailsTheSyncAndKeepsTheEntryForLater() {
        val app = StartedApp(server)
        app.signUp("server-error@example.com")
        app.logIn("server-error@example.com")
        app.awaitState("synced") { it.appStatusState.syncProgress == SyncResult.Synced }

        // The server breaks down: every request on its address is answered with 500.
        val port = server.port()
        server.stop()
        // A backlog of 0 leaves the connection queue length to the system default.
        val broken = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        // A response length of -1 sends the 500 with no body at all.
        broken.createContext("/") { exchange -> exchange.sendResponseHeaders(500, -1); exchange.close() }
        broken.start()
        try {
            app.startEntry("Kept for later")
            // The condition counts its checks in round and dispatches a sync on checks 0, 100, 200
            // and so on. The app keeps trying against the broken server without getting a dispatch
            // on every poll.
            var round = 0
            app.awaitState("the sync failed") {
                if (round++ % 100 == 0) app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.TimeEntryUpdated)))
                it.appStatusState.syncProgress is SyncResult.Failed
            }
            // single throws unless exactly one entry has this description. A state with no entries
            // yet gives a null entry, and the assertion below then fails.
            val entry = app.state().timeEntries.value?.values?.single { it.description == "Kept for later" }
            assertEquals(SyncStatus.SyncNeeded, entry?.syncStatus)
        } finally {
            // This runs in finally so the port is freed even when the wait or the assertion fails.
            broken.stop(0)
        }
    }
}
