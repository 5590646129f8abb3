/*
 * Puts a logged-in app into picture-in-picture and waits for the bar and the running entry
 * fragment to be drawn. It then runs the start and stop button intents straight in the widgets'
 * foreground service and waits for the state to follow.
 */
package com.weltera

import android.app.PictureInPictureParams
import android.content.Intent
import apiserver.ApiServer
import app.timeentry4.findRunning
import com.weltera.timer.running.ui.RunningTimeEntryFragment
import com.weltera.widgets.WidgetsForegroundService
import java.util.UUID
import loadable.loadedMapOrEmpty
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Picture-in-picture, through the screen MainActivity draws: it shows the running timer bar, and
 * its start and stop actions track an entry.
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

    private fun loggedIn(): StartedApp = StartedApp(server).apply {
        // A random address gives the account a fresh start on the shared server.
        val email = "jobs-${UUID.randomUUID()}@example.com"
        signUp(email)
        logIn(email)
    }

    @Test(timeout = 600_000)
    fun pictureInPictureShowsTheRunningTimerBarAndItsActionsTrack() {
        val app = loggedIn()
        app.activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        // The callback is called by hand so the activity switches to its picture-in-picture
        // content.
        app.activity.onPictureInPictureModeChanged(true, app.activity.resources.configuration)

        app.awaitDrawn("the picture-in-picture bar") { app.nodeWithTag("PiPRunningTimerBar") }
        // The fragment must be attached to the window, not just added to the fragment manager.
        app.awaitDrawn("the running entry bar in it") {
            app.activity.supportFragmentManager.fragments.firstOrNull { it is RunningTimeEntryFragment && it.view?.isAttachedToWindow == true }
        }

        runPipAction(app, "StartTimeEntryAction")
        // A running entry is one that findRunning returns from the loaded entries.
        app.awaitState("a running entry") { it.timeEntries.loadedMapOrEmpty().findRunning() != null }
        app.awaitDrawn("the running timer in the bar") { app.nodeWithTag("RunningTimer") }
        runPipAction(app, "StopRunningTimeEntryAction")
        // isNotEmpty rules out an empty map, where no running entry would hold trivially.
        app.awaitState("the entry stopped") { it.timeEntries.loadedMapOrEmpty().let { entries -> entries.isNotEmpty() && entries.findRunning() == null } }
        // The buttons' taps as the window sends them (through the activity's store) are tried in
        // ActivityCollectorsFromStartTest.
    }

    /** Runs the intent a picture-in-picture button sends, in the service Android hands it to. */
    private fun runPipAction(app: StartedApp, action: String) {
        // savedIntent is the intent inside the PendingIntent, read without sending it.
        val intent = shadowOf(app.activity.createBroadcastIntent(action)).savedIntent
        // A new service instance is built and created for every action.
        val service = Robolectric.buildService(WidgetsForegroundService::class.java).create().get()
        // getDeclaredMethod with isAccessible reaches onHandleWork even if it is not public;
        // invoke runs it on the test thread before returning.
        WidgetsForegroundService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, intent)
    }
}
