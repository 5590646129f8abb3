/*
 * Creates the reports tile service, takes the intent its tap hands out, and checks that it is an
 * ACTION_VIEW deep link. That intent is given to the running MainActivity, and the back stack must
 * then end on Destination.Reports. The destination is compared by equality, because Reports is a
 * single value rather than a type with data.
 */
package com.weltera.widgets

import android.content.Intent
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.StartedApp
import com.weltera.ui.MainActivity
import com.weltera.widgets.tiles.ReportsTileService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The reports tile as Android starts it: a tap hands the system a pending intent for the app's
 * deep link, and MainActivity started from it opens the reports tab.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsTileTest {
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
    fun reportsTileOpensReports() {
        val app = StartedApp(server)
        app.signUp("reports-tile@example.com")
        app.logIn("reports-tile@example.com")
        // The service is created before it is tapped, as when Android binds a tile.
        val intent = tapTile(Robolectric.buildService(ReportsTileService::class.java).create().get())
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // MainActivity is singleTask: the tile's intent reaches the running activity.
        app.newIntent(intent)
        app.awaitState("the reports tab") { state -> state.backStack.lastOrNull() == Destination.Reports }
    }
}
