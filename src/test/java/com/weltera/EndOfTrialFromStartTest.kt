/*
 * Signs a new user up and in, waits for the timer and the onboarding entry, then feeds
 * EndOfTrialFlow a false then a true through EndOfTrialHandler. It checks that the end-of-trial
 * destination lands on the back stack once and that its dialog is drawn.
 */
package com.weltera

import apiserver.ApiServer
import app.destination.Destination
import com.weltera.timer.log.ui.TimeEntriesLogFragment
import com.weltera.ui.EndOfTrialDialogFragment
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import mainactivity.EndOfTrialFlow
import mainactivity.EndOfTrialHandler
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The end of trial, as MainActivity's end-of-trial collector reports it (the selector's answer
 * passed through its filter to its handler): the dialog opens once, drawn over the timer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EndOfTrialFromStartTest {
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

    @Test(timeout = 600_000)
    fun theEndOfTrialOpensItsDialog() {
        val app = StartedApp(server).apply {
            // A random address gives a fresh, blank account, which gets the onboarding entry
            // awaited below.
            val email = "trial-${UUID.randomUUID()}@example.com"
            signUp(email)
            logIn(email)
        }
        app.awaitScreen<TimeEntriesLogFragment>()
        // The first sync's last follow-up (the onboarding entry of a blank account) leads to the
        // timer once more; the end of trial is reported after it.
        app.awaitState("the onboarding entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }
        // A further pause after the running entry appears, so the follow-up described above has
        // run before the report.
        app.idleFor(1_000)
        // runBlocking returns only after both values have passed through the flow and the handler.
        runBlocking { EndOfTrialFlow(flowOf(false, true)).onEach(EndOfTrialHandler(app.activity)).collect() }
        val state = app.awaitState("the end of trial on the back stack") { it.backStack.lastOrNull() == Destination.EndOfTrial }
        // Exactly one EndOfTrial on the whole back stack, not only at its top.
        assertEquals(1, state.backStack.count { it == Destination.EndOfTrial })
        // A dialog fragment counts only once its dialog is showing.
        app.awaitDrawn("the shown end-of-trial dialog") {
            app.activity.supportFragmentManager.fragments.filterIsInstance<EndOfTrialDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        }
    }
}
