/*
 * Drives one time-tracking round trip in the started app against a stub server started once for
 * the class. The test signs up and logs in, then waits for the onboarding entry that a new account
 * gets running. It starts an entry and stops it with store actions, and polls the server's pull
 * until the entry shows a stopped duration.
 */
package com.weltera

import api.dto.StartTimeEntryDTO
import apiserver.ApiServer
import app.action.AppAction
import app.timeentry3.TimeEntryAction
import app.timer2.Action
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction
import com.weltera.timer.running.domain.RunningTimeEntryAction
import java.time.OffsetDateTime
import java.time.ZoneOffset
import loadable.Loadable
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tracking time from the started app: an entry started and stopped through the running entry
 * screen's actions on the app's store is pushed to the server by the app's sync.
 */
@RunWith(RobolectricTestRunner::class)
class TimerPushFromStartTest {
    companion object {
        /**
         * The server is shared by every test in the class, between BeforeClass and AfterClass.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // This also points the app's API host at the server before any app is started.
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun startedAndStoppedEntryIsPushedToTheServer() {
        val app = StartedApp(server)
        val token = app.signUp("grace@example.com")
        // Login returns the state with the user loaded, and the workspace for the new entry comes
        // from it.
        val workspaceId = (app.logIn("grace@example.com").user as Loadable.Loaded).value.defaultWorkspaceId!!
        // A blank account gets the app's onboarding entry running first.
        app.awaitState("the onboarding entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }

        // The entry goes through the same action path that the running entry screen dispatches.
        app.app.store.dispatch(
            AppAction.Timer(
                Action.RunningTimeEntry(
                    RunningTimeEntryAction.TimeEntryHandling(
                        TimeEntryAction.StartTimeEntry(
                            StartTimeEntryDTO(
                                "Write the report", OffsetDateTime.now(ZoneOffset.UTC), false, workspaceId,
                                null, null, emptySet(), emptySet(), false
                            )
                        )
                    )
                )
            )
        )
        // The stop action is dispatched only after this wait, once the new entry is present and
        // running.
        app.awaitState("the running entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.description == "Write the report" && e.duration == null } }
        }
        app.app.store.dispatch(AppAction.Timer(Action.RunningTimeEntry(RunningTimeEntryAction.StopButtonTapped)))

        // A sync already under way keeps its place, so the sync is asked for again (on a network
        // WorkManager is told of again) until the push comes.
        var round = 0
        app.await("the stopped entry on the server") {
            // At least 20 ms per round makes this a new network notice and a sync request about
            // every 2 s.
            if (++round % 100 == 0) {
                app.setOnline(true)
                app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.TimeEntryUpdated)))
            }
            // A running entry has a negative duration; a stopped one has its length.
            app.serverEntries(token).find { it.optString("description") == "Write the report" && it.optLong("duration", -1) >= 0 }
        }
    }
}
