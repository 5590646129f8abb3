/*
 * Checks the app starts under Robolectric with native graphics: the manifest's Application exposes
 * a store, MainActivity runs through setup, and a first start with no user lands on the welcome
 * screen.
 */
package com.weltera

import apiserver.ApiServer
import com.weltera.api.di.ApiHost
import com.weltera.authentication.welcome.ui.WelcomeFragment
import app.destination.Destination
import com.weltera.ui.MainActivity
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: the manifest's Application builds its Dagger component and injects itself, then
 * MainActivity is created, against the stub API server, and draws the first screen (saved as
 * target/screenshots/first-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port; the app's API host is then pointed at it,
            // before any test runs.
            server = ApiServer.start(0)
            ApiHost.url = "http://127.0.0.1:${server.port()}/"
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun appStartsAndShowsMainActivity() {
        // The cast fails the test if the manifest names another Application class.
        val app = RuntimeEnvironment.getApplication() as TogglApplication
        assertNotNull(app.store)
        StartedApp.animationsOff()
        // setup() takes the activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun firstStartShowsTheWelcomeScreen() {
        val started = StartedApp(server)
        val state = started.awaitState("a screen") { it.backStack.isNotEmpty() }

        // The back stack holds Welcome alone and no user is loaded, as on a first start.
        assertEquals(listOf(Destination.Welcome), state.backStack)
        assertEquals(Loadable.Uninitialized, state.user)
        started.awaitScreen<WelcomeFragment>()
        // The welcome screen draws no tab bar.
        assertNull(started.nodeWithTag("BottomNavigation"))
        // A non-empty file shows the screenshot was written.
        assertTrue(started.screenshot("target/screenshots/first-screen.png").length() > 0)
    }
}
