/*
 * Exercises the two picture-in-picture broadcast actions that MainActivity builds, using the entry
 * a new account has running. Stop is sent first, and the test waits until no entry has a null
 * duration. Continue must then produce exactly one running entry with a new id and the old
 * description. The order matters, because continue acts on the entry that stop just ended.
 */
package com.weltera.widgets

import apiserver.ApiServer
import com.weltera.StartedApp
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The picture-in-picture window's actions, as MainActivity gives them to the window: stop stops the
 * running entry and continue starts the stopped one again.
 */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureActionsTest {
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
     * A running entry is one with a null duration; an unloaded list counts as having none.
     */
    private fun running(app: StartedApp) = app.state().timeEntries.value.orEmpty().values.filter { it.duration == null }

    @Test
    fun stopAndContinueAct() {
        val app = StartedApp(server)
        app.signUp("pip@example.com")
        app.logIn("pip@example.com")
        // Waits for the loaded state to show a running entry; single() then fails if more than one
        // entry is running.
        val entry = app.awaitState("the running entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }.let { running(app).single() }

        app.activity.createBroadcastIntent("StopRunningTimeEntryAction").send()
        assertEquals("StopRunningTimeEntryAction", runLastWidgetBroadcast().action)
        app.await("the entry stopped") { running(app).takeIf { it.isEmpty() } }

        app.activity.createBroadcastIntent("ContinueTimeEntryFromTimeEntryNotificationAction").send()
        assertEquals("ContinueTimeEntryFromTimeEntryNotificationAction", runLastWidgetBroadcast().action)
        // The id must differ from the original, because continue starts a new entry rather than
        // reopening the stopped one.
        val continued = app.await("the entry continued") { running(app).singleOrNull()?.takeIf { it.id != entry.id } }
        assertEquals(entry.description, continued.description)
    }
}
