package com.weltera

import android.app.PictureInPictureParams
import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import app.destination.Destination
import app.timeentry4.findRunning
import com.weltera.timer.running.ui.RunningTimeEntryFragment
import com.weltera.timer.startedit.ui.StartEditDialogFragment
import com.weltera.widgets.WidgetsForegroundService
import java.util.UUID
import loadable.loadedMapOrEmpty
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Jobs that reach the app from outside, through the screen MainActivity draws: text selected in
 * another app starts an entry, and picture-in-picture shows the running timer bar with the actions
 * that start, stop and continue.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenJobsFromStartTest {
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
        val email = "jobs-${UUID.randomUUID()}@example.com"
        signUp(email)
        logIn(email)
    }

    @Test(timeout = 120_000)
    fun processedTextStartsAnEntryWithIt() {
        val app = loggedIn()

        app.newIntent(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "Reading the paper"))

        val state = app.awaitState("the start/edit dialog") { it.backStack.lastOrNull() is Destination.StartEdit }
        assertEquals("Reading the paper", (state.backStack.last() as Destination.StartEdit).parameter.description)
        app.awaitDrawn("the shown start/edit dialog") {
            app.activity.supportFragmentManager.fragments.filterIsInstance<StartEditDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        }
    }

    @Test(timeout = 120_000)
    fun pictureInPictureShowsTheRunningTimerBarAndItsActionsTrack() {
        val app = loggedIn()
        app.activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        app.activity.onPictureInPictureModeChanged(true, app.activity.resources.configuration)

        app.awaitDrawn("the picture-in-picture bar") { app.nodeWithTag("PiPRunningTimerBar") }
        app.awaitDrawn("the running entry bar in it") {
            app.activity.supportFragmentManager.fragments.firstOrNull { it is RunningTimeEntryFragment && it.view?.isAttachedToWindow == true }
        }

        runPipAction(app, "StartTimeEntryAction")
        val started = app.awaitState("a running entry") { it.timeEntries.loadedMapOrEmpty().findRunning() != null }
        app.awaitDrawn("the running timer in the bar") { app.nodeWithTag("RunningTimer") }
        runPipAction(app, "StopRunningTimeEntryAction")
        app.awaitState("the entry stopped") { it.timeEntries.loadedMapOrEmpty().let { entries -> entries.isNotEmpty() && entries.findRunning() == null } }
        runPipAction(app, "ContinueTimeEntryFromTimeEntryNotificationAction")
        val continued = app.awaitState("the entry continued") { it.timeEntries.loadedMapOrEmpty().findRunning() != null }
        assertEquals(
            started.timeEntries.loadedMapOrEmpty().findRunning()!!.description,
            continued.timeEntries.loadedMapOrEmpty().findRunning()!!.description
        )
    }

    /** Runs the intent a picture-in-picture button sends, in the service Android hands it to. */
    private fun runPipAction(app: StartedApp, action: String) {
        val intent = shadowOf(app.activity.createBroadcastIntent(action)).savedIntent
        val service = Robolectric.buildService(WidgetsForegroundService::class.java).create().get()
        WidgetsForegroundService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, intent)
    }
}
