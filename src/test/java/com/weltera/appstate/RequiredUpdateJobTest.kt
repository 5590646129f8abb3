/*
 * Puts a Relay in front of the stub server and, after a normal log-in, switches it to answer 418
 * to every request. Cutting the open connections forces the app onto new ones. Showing the sync
 * screen then makes the app call the API, which ends in the ClientOutdated restriction. The test
 * checks that a started entry never appears, and that the update store's website action starts an
 * activity for the web timer while the restriction and the loaded user remain.
 */
package com.weltera.appstate

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.effects2.Restriction
import com.weltera.StartedApp
import com.weltera.api.di.ApiHost
import com.weltera.restriction.update.domain.AppUpdateAction
import com.weltera.restriction.update.ui.AppUpdateStoreViewModel
import com.weltera.sync.ui.SyncFragment
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An update the server requires: once the API answers 418, the app is restricted as an outdated
 * client; while restricted, starting an entry is ignored, and the update screen's actions still
 * run.
 */
@RunWith(RobolectricTestRunner::class)
class RequiredUpdateJobTest {
    companion object {
        private lateinit var server: ApiServer
        private lateinit var relay: Relay

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
            relay = Relay(server.port()).also { it.open() }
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
    fun aRequiredUpdateRestrictsTheApp() {
        val app = StartedApp(server)
        app.signUp("babbage@example.com")
        app.logIn("babbage@example.com")

        // Only new connections get the 418; cutting the existing ones stops kept-alive connections
        // from still reaching the server.
        relay.requiresUpdate = true
        relay.cutConnections()
        // Showing the sync screen makes the app call the API, which now answers 418.
        app.show(SyncFragment())
        app.awaitState("the outdated client restriction") { it.accessRestrictions == Restriction.ClientOutdated }

        app.startEntry("Read the release notes")
        // Two idle seconds give an ignored start the time it would need to show up.
        app.idleFor(2_000)
        assertFalse(app.hasEntry("Read the release notes"))

        val update = ViewModelProvider(app.activity)[AppUpdateStoreViewModel::class.java]
        update.dispatch(AppUpdateAction.GoToWebsiteTapped)
        // MainActivity opens the web timer the state asks to show.
        val timer = Uri.parse(app.activity.appUris.timer)
        // Robolectric records started activities instead of launching them; the next recorded one
        // must carry the web timer's URI.
        app.await("the web timer opened") { shadowOf(app.activity).nextStartedActivity?.takeIf { it.data == timer } }
        val state = app.state()
        assertEquals(Restriction.ClientOutdated, state.accessRestrictions)
        // The restriction does not log the user out: the user is still loaded.
        assertEquals(true, state.user is Loadable.Loaded)
    }
}
