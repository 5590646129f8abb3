/*
 * Signs up, logs in and waits for the login's sync work to finish, so any ENQUEUED work seen later
 * can only be the new one. It then goes offline and starts an entry through the store. It checks
 * that the sync work sits enqueued and that after two seconds the server still lacks the entry.
 * Then it goes back online and waits for the push.
 */
package com.weltera.sync

import androidx.work.WorkInfo
import androidx.work.WorkManager
import api.dto.StartTimeEntryDTO
import apiserver.ApiServer
import app.action.AppAction
import app.timeentry3.TimeEntryAction
import app.timer2.Action
import com.weltera.StartedApp
import com.weltera.timer.running.domain.RunningTimeEntryAction
import java.time.OffsetDateTime
import java.time.ZoneOffset
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The retry when the network comes back, from the started app: an entry started while the device
 * is offline waits in the app's sync work (it needs a connected network) and reaches the server
 * once the network is back.
 */
@RunWith(RobolectricTestRunner::class)
class SyncRetryJobTest {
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
    fun entryStartedOfflineIsPushedWhenTheNetworkComesBack() {
        val app = StartedApp(server)
        val token = app.signUp("retry@example.com")
        val workspaceId = (app.logIn("retry@example.com").user as Loadable.Loaded).value.defaultWorkspaceId!!
        val syncWork = WorkManager.getInstance(app.app)
        // all() over an empty list is true, so a login that enqueued no sync passes at once.
        app.await("the login's syncs done") {
            syncWork.getWorkInfosForUniqueWork("toggl-sync-work").get().all { it.state.isFinished }.takeIf { it }
        }

        app.setOnline(false)
        app.app.store.dispatch(
            AppAction.Timer(
                Action.RunningTimeEntry(
                    RunningTimeEntryAction.TimeEntryHandling(
                        TimeEntryAction.StartTimeEntry(
                            StartTimeEntryDTO(
                                "Offline work", OffsetDateTime.now(ZoneOffset.UTC), false, workspaceId,
                                null, null, emptySet(), emptySet(), false
                            )
                        )
                    )
                )
            )
        )
        app.await("the sync waiting for the network") {
            // Exactly one ENQUEUED work under the unique name; the check stays null with none or
            // with more than one.
            syncWork.getWorkInfosForUniqueWork("toggl-sync-work").get().singleOrNull { it.state == WorkInfo.State.ENQUEUED }
        }
        // A deadline two seconds on (2_000_000_000 ns), taken from nanoTime, which wall-clock
        // changes do not move.
        val twoSecondsOn = System.nanoTime() + 2_000_000_000L
        app.await("two seconds offline") { Unit.takeIf { System.nanoTime() > twoSecondsOn } }
        // Holds only if nothing was pushed during those two seconds; find gives null when no
        // server entry has that description.
        assertNull(app.serverEntries(token).find { it.optString("description") == "Offline work" })

        app.setOnline(true)
        app.await("the entry on the server") {
            app.serverEntries(token).find { it.optString("description") == "Offline work" }
        }
    }
}
