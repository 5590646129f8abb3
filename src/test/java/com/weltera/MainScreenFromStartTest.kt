package com.weltera

import android.content.Intent
import android.os.Looper
import android.net.Uri
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.reports.ui.ReportsFragment
import com.weltera.settings.ui.SettingsFragment
import com.weltera.timer.log.ui.TimeEntriesLogFragment
import java.util.UUID
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The screen MainActivity draws, from the started app: after logging in, the timer with its tab
 * bar (saved as target/screenshots/timer-screen.png), the tabs, back, and a deep link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenFromStartTest {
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
     * Runs what the main looper still has due: Robolectric empties it between the tests of a class,
     * while Compose's main dispatcher and snapshot manager live on in the JVM and would wait for
     * the messages they posted, so the next test's screen would never be drawn anew.
     */
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        StartedApp.forgetWorkManager()
    }

    private fun loggedIn(): StartedApp = StartedApp(server).apply {
        val email = "screen-${UUID.randomUUID()}@example.com"
        signUp(email)
        logIn(email)
    }

    /**
     * One started app walks the jobs in turn: in a second test of this class's JVM the screen was
     * not drawn anew (Compose's main dispatcher lives as long as the JVM, across Robolectric's
     * resets between tests).
     */
    @Test(timeout = 240_000)
    fun theDrawnScreenFollowsTheBackStack() {
        val app = loggedIn()

        // After logging in, the timer with its tab bar and the running timer bar.
        app.awaitScreen<TimeEntriesLogFragment>()
        app.awaitDrawn("the tab bar") { app.nodeWithTag("BottomNavigation") }
        app.awaitDrawn("the running timer bar") { app.nodeWithTag("IdleTimer") ?: app.nodeWithTag("RunningTimer") }
        assertTrue(app.screenshot("target/screenshots/timer-screen.png").length() > 0)

        // Each tab opens its screen.
        app.click("ReportsNavigationItem")
        app.awaitScreen<ReportsFragment>()
        app.click("CalendarNavigationItem")
        app.awaitDrawn("the calendar screen") { app.screen()?.takeIf { it.javaClass.simpleName == "CalendarDayFragment" } }
        app.click("TimerNavigationItem")
        app.awaitScreen<TimeEntriesLogFragment>()
        app.clickDescribed("Settings")
        app.awaitScreen<SettingsFragment>()
        assertEquals(listOf(Destination.Timer2, Destination.SettingsTab.Main), app.state().backStack)

        // Back closes the top destination.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.awaitScreen<TimeEntriesLogFragment>()
        assertEquals(listOf(Destination.Timer2), app.state().backStack)

        // A deep link opens its destination.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("toggl://tracker/reports")))
        app.awaitScreen<ReportsFragment>()
        assertNotNull(app.nodeWithTag("BottomNavigation"))
        assertEquals(listOf(Destination.Reports), app.state().backStack)
    }
}
