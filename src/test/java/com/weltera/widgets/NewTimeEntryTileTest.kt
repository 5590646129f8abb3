/*
 * Creates the new time entry tile service, taps it, and checks that the intent it hands out is an
 * ACTION_VIEW deep link. That intent is then given to the already running MainActivity. The test
 * waits for the app state's back stack to end on the start/edit destination.
 */
package com.weltera.widgets

import android.content.Intent
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.StartedApp
import com.weltera.ui.MainActivity
import com.weltera.widgets.tiles.NewTimeEntryTileService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The new time entry tile as Android starts it: a tap hands the system a pending intent for the app's
 * deep link, and MainActivity started from it opens the editor for a new entry.
 */
@RunWith(RobolectricTestRunner::class)
class NewTimeEntryTileTest {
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
    fun newTimeEntryTileOpensTheEditorForANewEntry() {
        val app = StartedApp(server)
        app.signUp("new-tile@example.com")
        app.logIn("new-tile@example.com")
        // The service is created before it is tapped, as when Android binds a tile; tapTile
        // returns the intent that the tap hands out.
        val intent = tapTile(Robolectric.buildService(NewTimeEntryTileService::class.java).create().get())
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // MainActivity is singleTask: the tile's intent reaches the running activity.
        app.newIntent(intent)
        // Only the top of the back stack is checked, so whatever lies below it does not matter.
        app.awaitState("the start/edit editor") { state -> state.backStack.lastOrNull() is Destination.StartEdit }
    }
}
