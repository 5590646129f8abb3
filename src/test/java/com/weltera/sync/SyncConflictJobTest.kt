/*
 * Creates one entry in the app and waits for its server id. It then edits that entry from both
 * sides: billable in the app through the store, and a new description pushed straight to the stub
 * server under the same server id. Small extension helpers dispatch timer actions and look entries
 * up in the loaded state by description or by local id; both return null while entries are not
 * Loaded. awaitSyncing keeps asking for a sync while it waits. The final count checks that the
 * merge left a single entry.
 */
package com.weltera.sync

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
import org.junit.Assert.assertEquals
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

    /**
     * Dispatches through the same nested path the running timer uses: AppAction.Timer, then
     * RunningTimeEntry handling.
     */
    private fun StartedApp.timer(action: TimeEntryAction) =
        app.store.dispatch(AppAction.Timer(Action.RunningTimeEntry(RunningTimeEntryAction.TimeEntryHandling(action))))

    /**
     * Null while time entries are not Loaded or no entry has that description; with several
     * matches, find gives the first.
     */
    private fun StartedApp.entry(description: String): TimeEntry? =
        state().timeEntries.let { it as? Loadable.Loaded }?.value?.values?.find { it.description == description }

    private fun StartedApp.entry(id: TimeEntry.LocalId): TimeEntry? =
        state().timeEntries.let { it as? Loadable.Loaded }?.value?.get(id)

    /**
     * A sync already under way keeps its place (the app enqueues with KEEP), and one that pulled
     * before a change pushes without bringing it back: the sync is asked for again while waiting.
     */
    private fun <T> StartedApp.awaitSyncing(what: String, check: () -> T?): T {
        // round++ % 100 == 0 asks for a sync on the first check and then on every hundredth
        // (checks 0, 100, 200), so the polling does not flood the store with sync requests.
        var round = 0
        return await(what) {
            if (round++ % 100 == 0) app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.TimeEntryUpdated)))
            check()
        }
    }

    @Test
    fun changesOnBothSidesAreMergedFieldByField() {
        val app = StartedApp(server)
        val token = app.signUp("conflict@example.com")
        // The cast fails the test if the user is not Loaded by the time logIn returns; the default
        // workspace is where the entry is started.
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
        // Polls the server with the user's token until the entry has been pushed, and returns its
        // server id, which the rename below addresses.
        val serverId = app.await("the entry on the server") {
            app.serverEntries(token).find { it.optString("description") == "Plan the week" }?.getLong("id")
        }
        val entry = app.await("the entry in the app") { app.entry("Plan the week") }

        // The app's edit saves the entry as the app shows it, so it is made before the rename on
        // the other device: the sync that follows has both to merge.
        app.timer(TimeEntryAction.EditTimeEntry(entry.copy(billable = true)))
        app.await("the app's edit kept") { app.entry(entry.id)?.takeIf { it.billable } }
        app.http(
            "POST", "push/${UUID.randomUUID()}", token,
            """{"time_entries":[{"type":"update","meta":{"id":$serverId},"payload":{"description":"Plan the month"}}]}"""
        )
        // optBoolean gives false when billable is absent, so this holds only once the app's
        // billable change has reached the server alongside the rename.
        app.awaitSyncing("both changes on the server") {
            app.serverEntries(token).find {
                it.getLong("id") == serverId && it.optString("description") == "Plan the month" && it.optBoolean("billable")
            }
        }
        // Both fields on the same local id show that the app's entry took in the server's
        // description while keeping its own billable change.
        app.awaitSyncing("both changes in the app") { app.entry(entry.id)?.takeIf { it.billable && it.description == "Plan the month" } }
        // The pulled entry is merged into the app's own, not kept beside it.
        assertEquals(1, app.state().timeEntries.let { it as Loadable.Loaded }.value.values.count { it.description == "Plan the month" })
    }
}
