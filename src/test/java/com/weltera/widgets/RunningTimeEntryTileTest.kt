/*
 * Exercises the running time entry quick settings tile against a local API server, starting from
 * the entry a fresh account has running. The tile is created and starts listening, and its state
 * is polled until it shows that entry. In the first test a click sends the stop broadcast to
 * WidgetsEventsBroadcastReceiver, and the test waits until the app state, the tile and the server
 * all agree the entry stopped. The second test stops listening first, so a stop made in the app
 * must leave the tile's state unchanged.
 */
package com.weltera.widgets

import android.service.quicksettings.Tile
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import com.weltera.StartedApp
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.timer.running.ui.RunningTimeEntryStoreViewModel
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import com.weltera.widgets.tiles.RunningTimeEntryTile
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The quick settings tile as Android starts it: it shows the running entry, and a tap stops it
 * through the widgets' receiver and foreground service; the stop reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class RunningTimeEntryTileTest {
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

    /**
     * Runs after every test, so each test's StartedApp is forgotten before the next test builds
     * its own.
     */
    @After
    fun forgetApp() = StartedApp.forgetApp()

    @Test
    fun tileShowsTheRunningEntryAndStopsIt() {
        val app = StartedApp(server)
        val token = app.signUp("tile@example.com")
        app.logIn("tile@example.com")
        // A blank account gets the app's onboarding entry running first.
        val running = app.awaitState("the running entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }.timeEntries.value!!.values.first { it.duration == null }

        val tile = Robolectric.buildService(RunningTimeEntryTile::class.java).create().get()
        // The tile follows the entry only while it is listening, which the second test relies on.
        tile.onStartListening()
        app.await("the tile showing the running entry") { tile.qsTile.takeIf { it.state == Tile.STATE_ACTIVE } }
        // A blank description shows as the untitled label, so the expected label applies the same
        // fallback.
        assertEquals(running.description.ifBlank { app.app.getString(com.weltera.R.string.untitled_time_entry) }, tile.qsTile.label)

        tile.onClick()
        val stop = runLastWidgetBroadcast()
        assertEquals("TileStopRunningTimeEntryAction", stop.action)
        // The stop broadcast is explicit, aimed at the widgets' receiver by class name.
        assertEquals(WidgetsEventsBroadcastReceiver::class.java.name, stop.component!!.className)

        app.awaitState("no running entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.none { e -> e.duration == null } }
        }
        app.await("the tile showing start") { tile.qsTile.takeIf { it.state == Tile.STATE_INACTIVE } }
        app.await("the entry stopped on the server") {
            // optLong turns a missing duration into -1, so every server entry must have a
            // non-negative duration; the isNotEmpty check keeps an empty list from passing.
            app.serverEntries(token).takeIf { entries -> entries.isNotEmpty() && entries.all { it.optLong("duration", -1) >= 0 } }
        }
    }

    @Test
    fun tileLeavesTheEntryAloneOnceListeningStops() {
        val app = StartedApp(server)
        app.signUp("tile-closed@example.com")
        app.logIn("tile-closed@example.com")
        app.awaitState("the running entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }
        val tile = Robolectric.buildService(RunningTimeEntryTile::class.java).create().get()
        tile.onStartListening()
        app.await("the tile showing the running entry") { tile.qsTile.takeIf { it.state == Tile.STATE_ACTIVE } }

        // The quick settings panel closes, then the entry is stopped in the app.
        tile.onStopListening()
        ViewModelProvider(app.activity)[RunningTimeEntryStoreViewModel::class.java].dispatch(RunningTimeEntryAction.StopButtonTapped)
        app.awaitState("no running entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.none { e -> e.duration == null } }
        }
        // One second of idling gives any late tile update time to land before the state is
        // checked.
        app.idleFor(1000)
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
    }
}
