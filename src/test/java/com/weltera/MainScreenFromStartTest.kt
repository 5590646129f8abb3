/*
 * Logs a new user in and walks one started app through the tab bar, the connect-calendars screen,
 * settings with back, and a deep link, waiting after each step for the fragment or drawn node it
 * should bring. The steps share one app and run in order, so each begins where the previous one
 * left the screen.
 */
package com.weltera

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.calendar.torverio.ui.TorveRioFragment
import com.weltera.reports.ui.ReportsFragment
import com.weltera.settings.ui.SettingsFragment
import com.weltera.timer.log.ui.TimeEntriesLogFragment
import java.time.Duration
import java.util.UUID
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
 * bar (saved as target/screenshots/timer-screen.png), the tabs, settings and back, and a deep link.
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

    private fun loggedIn(): StartedApp = StartedApp(server).apply {
        // A random address gives each run its own new account on the shared server.
        val email = "screen-${UUID.randomUUID()}@example.com"
        signUp(email)
        logIn(email)
    }

    /** One started app walks the jobs in turn. */
    @Test(timeout = 600_000)
    fun theDrawnScreenFollowsTheBackStack() {
        val app = loggedIn()

        // After logging in, the timer with its tab bar and the running timer bar.
        app.awaitScreen<TimeEntriesLogFragment>()
        app.awaitDrawn("the tab bar") { app.nodeWithTag("BottomNavigation") }
        // Either tag passes, since the bar is drawn idle or running depending on whether an entry
        // runs.
        app.awaitDrawn("the running timer bar") { app.nodeWithTag("IdleTimer") ?: app.nodeWithTag("RunningTimer") }
        assertTrue(app.screenshot("target/screenshots/timer-screen.png").length() > 0)

        // Each tab opens its screen.
        app.click("ReportsNavigationItem")
        app.awaitScreen<ReportsFragment>()
        // A new user, without the calendar permission, is offered the connect-calendars screen;
        // closing it goes back to the timer. Its buttons take a tap a second after the last one, on
        // a clock counted from boot, and the looper's clock is still in its first second here.
        app.click("CalendarNavigationItem")
        // awaitScreen hands back the fragment, so its view can be reached.
        val connect = app.awaitScreen<TorveRioFragment>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // requireViewById throws if the close button is missing, failing the test.
        connect.requireView().requireViewById<View>(R.id.close_button).performClick()
        app.click("TimerNavigationItem")
        // Closing connect-calendars and tapping the timer tab bring the timer back.
        app.awaitScreen<TimeEntriesLogFragment>()
        // The timer page's settings button opens the settings; back returns to the timer.
        app.clickDescribed("Settings")
        app.awaitScreen<SettingsFragment>()
        // Back goes through the dispatcher, as the system back button would.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.awaitScreen<TimeEntriesLogFragment>()

        // A deep link opens its destination.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("toggl://tracker/reports")))
        app.awaitScreen<ReportsFragment>()
        assertNotNull(app.nodeWithTag("BottomNavigation"))
        // The back stack is Reports alone: the deep link replaces the stack rather than pushing
        // onto the timer.
        assertEquals(listOf(Destination.Reports), app.state().backStack)
    }
}
