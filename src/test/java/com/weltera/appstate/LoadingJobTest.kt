/*
 * Puts a Relay between the app and the stub server so the test can cut the network partway through
 * the flow. The test logs in through the login screen's store, closes the relay, shows the sync
 * screen and waits for the sync to fail or report offline. It then waits for the named sync work
 * in WorkManager to finish, reopens the relay and dispatches StartSyncing on the sync screen's
 * store. It expects the timer, with the user and the entries loaded.
 */
package com.weltera.appstate

import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import apiserver.ApiServer
import app.destination.Destination
import app.timeentry2.SyncResult
import com.weltera.StartedApp
import com.weltera.api.di.ApiHost
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.login.ui.LoginFragment
import com.weltera.authentication.login.ui.LoginViewModel
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.ui.SyncFragment
import com.weltera.sync.ui.SyncStoreViewModel
import loadable.Loadable
import com.weltera.models.domain.SyncReason
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The loading (sync) screen after logging in: while the stub server can't be reached the first sync
 * fails and the loading screen stays with the failure; once the server is back, the retry the sync
 * screen's store takes finishes the sync and the app moves on to the timer.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingJobTest {
    companion object {
        private lateinit var server: ApiServer
        /**
         * Sits between ApiHost.url and the server; the class opens it once and closes it after all
         * tests.
         */
        private lateinit var relay: Relay

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
            relay = Relay(server.port()).also { it.open() }
            // The app's API goes to the relay's port, not the server's, so closing the relay cuts
            // the app off from the server.
            ApiHost.url = "http://127.0.0.1:${relay.port}/"
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            relay.close()
            server.stop()
        }
    }

    @Test
    fun aFailedFirstSyncIsRetried() {
        val app = StartedApp(server)
        app.signUp("lovelace@example.com")
        val login = LoginFragment().also(app::show)
        val store = ViewModelProvider(login)[LoginViewModel::class.java]
        store.dispatch(LoginAction.EmailEntered("lovelace@example.com"))
        store.dispatch(LoginAction.PasswordEntered(StartedApp.PASSWORD))
        store.dispatch(LoginAction.LoginButtonTapped)
        // The sync destination must be the only entry, whatever data it carries.
        app.awaitState("the sync screen") { it.backStack.singleOrNull() is Destination.Sync }

        // Closed after login but before the sync screen is shown, so the sync that follows finds
        // the server unreachable.
        relay.close()
        val sync = SyncFragment().also(app::show)
        // The unreachable server shows as a failed or an offline sync.
        val failed = app.awaitState("the failed sync") {
            it.appStatusState.syncProgress is SyncResult.Failed || it.appStatusState.syncProgress == SyncResult.OfflineModeDetected
        }
        // The failure keeps the app on the sync destination instead of moving on to the timer.
        assertTrue(failed.backStack.single() is Destination.Sync)

        // The failed sync's work (WorkManagerController's unique "toggl-sync-work") ends before the
        // retry, as it has by the time a user retries.
        app.await("the failed sync's work to end") {
            // get() blocks on the WorkManager future. The await retries until every work under
            // that name is finished, and an empty list also counts as finished.
            WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("toggl-sync-work").get()
                .takeIf { infos -> infos.all { it.state.isFinished } }
        }
        // Reopening binds the same port again, because Relay.open reuses the port found by the
        // first open, so ApiHost.url stays valid.
        relay.open()
        // The retry is dispatched on the store of the sync screen shown above.
        ViewModelProvider(sync)[SyncStoreViewModel::class.java].dispatch(SyncAction.StartSyncing(SyncReason.Initial))
        app.awaitState("the timer after the retry") {
            it.backStack == listOf(Destination.Timer2) && it.user is Loadable.Loaded && it.timeEntries is Loadable.Loaded
        }
    }
}
