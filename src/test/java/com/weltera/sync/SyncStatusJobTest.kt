/*
 * Checks the app state's sync progress going from Synced after the login's sync to
 * OfflineModeDetected once the shared test server is stopped. The server is started once for the
 * class. The test stops it part way through, so the class teardown's second stop runs inside
 * runCatching.
 */
package com.weltera.sync

import apiserver.ApiServer
import app.action.AppAction
import app.timeentry2.SyncResult
import com.weltera.StartedApp
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sync status the timer and settings screens show (the app state's sync progress), from the
 * started app: synced after the login's sync, and offline when the server can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class SyncStatusJobTest {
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
            // The test stops it itself on the way to offline.
            runCatching { server.stop() }
        }
    }

    @Test
    fun syncStatusGoesFromSyncedToOffline() {
        val app = StartedApp(server)
        app.signUp("status@example.com")
        app.logIn("status@example.com")
        app.awaitState("synced") { it.appStatusState.syncProgress == SyncResult.Synced }

        // With the server gone, the sync finds the app offline.
        server.stop()
        // The server is already gone, so this explicit sync is the one whose outcome the next wait
        // expects to be offline.
        app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.UserUpdated)))
        app.awaitState("offline") { it.appStatusState.syncProgress == SyncResult.OfflineModeDetected }
    }
}
