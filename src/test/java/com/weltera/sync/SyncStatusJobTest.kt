package com.weltera.sync

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import apiserver.ApiServer
import app.effects2.Restriction
import app.action.AppAction
import app.timeentry2.SyncResult
import com.weltera.StartedApp
import com.weltera.di.AppModule
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sync status the timer and settings screens show (the app state's sync progress), from the
 * started app: synced after the login's sync, failed when the server turns the token down, and
 * offline when the server can't be reached.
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
    fun syncStatusGoesFromSyncedToFailedToOffline() {
        val app = StartedApp(server)
        val token = app.signUp("status@example.com")
        app.logIn("status@example.com")
        app.awaitState("synced") { it.appStatusState.syncProgress == SyncResult.Synced }

        // The server turns a token it doesn't know down with a 401: the app is restricted until the
        // password is given again (its restriction holds back the sync's result).
        setToken(app, "not-a-token")
        app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.UserUpdated)))
        app.awaitState("the token turned down") { it.accessRestrictions is Restriction.UnauthorizedAccess }

        // With the good token back and the server gone, the sync finds the app offline.
        setToken(app, token)
        server.stop()
        app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.UserUpdated)))
        app.awaitState("offline") { it.appStatusState.syncProgress == SyncResult.OfflineModeDetected }
    }

    private fun setToken(app: StartedApp, token: String) = runBlocking {
        AppModule.provideDataStore(app.app).edit { it[stringPreferencesKey("api_token")] = token }
    }
}
