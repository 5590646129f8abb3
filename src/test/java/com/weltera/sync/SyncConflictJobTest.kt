package com.weltera.sync

import androidx.work.WorkManager
import api.dto.StartTimeEntryDTO
import apiserver.ApiServer
import app.action.AppAction
import app.timeentry2.TimeEntry
import app.timeentry3.TimeEntryAction
import app.timer2.Action
import com.weltera.StartedApp
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction
import com.weltera.timer.running.domain.RunningTimeEntryAction
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import loadable.Loadable
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A conflict, from the started app: an entry renamed on another device while the app marks it
 * billable. The sync pulls first and merges field by field (the server's new description, the
 * app's pending billable), then pushes the app's change: both edits stand, on the server and in
 * the app.
 */
@RunWith(RobolectricTestRunner::class)
class SyncConflictJobTest {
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

    private fun StartedApp.timer(action: TimeEntryAction) =
        app.store.dispatch(AppAction.Timer(Action.RunningTimeEntry(RunningTimeEntryAction.TimeEntryHandling(action))))

    private fun StartedApp.entry(description: String): TimeEntry? =
        state().timeEntries.let { it as? Loadable.Loaded }?.value?.values?.find { it.description == description }

    @Test
    fun changesOnBothSidesAreMergedFieldByField() {
        val app = StartedApp(server)
        val token = app.signUp("conflict@example.com")
        val workspaceId = (app.logIn("conflict@example.com").user as Loadable.Loaded).value.defaultWorkspaceId!!
        // A blank account gets the app's onboarding entry running first.
        app.awaitState("the onboarding entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }
        app.timer(
            TimeEntryAction.StartTimeEntry(
                StartTimeEntryDTO(
                    "Plan the week", OffsetDateTime.now(ZoneOffset.UTC), false, workspaceId,
                    null, null, emptySet(), emptySet(), false
                )
            )
        )
        val serverId = app.await("the entry on the server") {
            app.serverEntries(token).find { it.optString("description") == "Plan the week" }?.getLong("id")
        }
        val entry = app.await("the entry in the app") { app.entry("Plan the week") }

        app.http(
            "POST", "push/${UUID.randomUUID()}", token,
            """{"time_entries":[{"type":"update","meta":{"id":$serverId},"payload":{"description":"Plan the month"}}]}"""
        )
        app.timer(TimeEntryAction.EditTimeEntry(entry.copy(billable = true)))
        app.await("the app's edit kept") { app.entry("Plan the week")?.takeIf { it.billable } }
        // A sync already running keeps its place (the app enqueues with KEEP): one more, once it is done.
        app.await("the running syncs done") {
            WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("toggl-sync-work").get().all { it.state.isFinished }.takeIf { it }
        }
        app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.TimeEntryUpdated)))

        app.await("both changes on the server") {
            app.serverEntries(token).find {
                it.getLong("id") == serverId && it.optString("description") == "Plan the month" && it.optBoolean("billable")
            }
        }
        app.await("both changes in the app") { app.entry("Plan the month")?.takeIf { it.billable && it.id == entry.id } }
    }
}
