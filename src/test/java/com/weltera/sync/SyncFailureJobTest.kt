/*
 * Sets the scene through the stub server. An owner signs up, turns on admin-only project creation
 * in the first workspace of the owner's pull, and invites a second signed-up user into that
 * workspace. The member logs in with notifications permitted, leaves the app and drives the store
 * alone: the member starts and stops an entry, opens it, creates a project from the autocomplete
 * suggestion and confirms it. Syncs are requested until the refused project is marked failed and
 * the notification is present. The test then checks the kept error, the notification text and the
 * notification's small icon.
 */
package com.weltera.sync

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import api.dto.StartTimeEntryDTO
import apiserver.ApiServer
import app.R
import app.action.AppAction
import app.autocomplete.AutocompleteAction
import app.destination.Destination
import app.project.effects.PreviewAction
import app.timeentry.TimeEntryEditAction
import app.timeentry2.SyncError
import app.timeentry2.SyncStatus
import app.timeentry3.TimeEntryAction
import app.timer2.Action
import com.weltera.StartedApp
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.running.domain.RunningTimeEntryAction
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push the server refuses, from the started app: a member who is no admin creates a project in a
 * team workspace where only admins may create projects, through the store's start/edit and project
 * actions (the drawn dialogs are ProjectJobTest's). The app has been left, so nothing is drawn and
 * the sync's end is notified: the project is kept as failed to sync and the notification is posted.
 */
@RunWith(RobolectricTestRunner::class)
class SyncFailureJobTest {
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
    fun aRefusedProjectIsKeptAsFailedAndNotified() {
        val app = StartedApp(server)
        // Random addresses keep each run's accounts apart on the server the class shares.
        val owner = app.signUp("owner-${UUID.randomUUID()}@example.com")
        // The first workspace in the owner's pull is the team; its id and organization_id address
        // both the setting change and the invitation.
        val team = app.http("GET", "pull", owner, null).getJSONArray("workspaces").getJSONObject(0)
        app.http(
            "POST", "push/${UUID.randomUUID()}", owner,
            """{"workspaces":[{"type":"update","meta":{"id":${team.getLong("id")}},"payload":{"only_admins_may_create_projects":true}}]}"""
        )
        val member = "member-${UUID.randomUUID()}@example.com"
        app.signUp(member)
        app.http(
            "POST", "organizations/${team.getLong("organization_id")}/invitations", owner,
            """{"emails":["$member"],"workspaces":[{"workspace_id":${team.getLong("id")}}]}"""
        )
        app.logIn(member)
        // Robolectric's shadow grants the runtime permission that posting notifications asks for,
        // so the sync's end can post one.
        shadowOf(app.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Finds the team's workspace in the member's state by server id; its local id is the one
        // the entry is started in.
        val workspace = app.await("the team's workspace") { app.state().workspaces.value?.values?.find { it.serverId.value == team.getLong("id") } }

        // The user leaves the app: MainActivity draws no dialog while stopped.
        app.leave()
        val store = app.app.store
        fun timer(action: Action) = store.dispatch(AppAction.Timer(action))

        // An entry in the team's workspace, tracked and stopped, to open in the start/edit dialog.
        timer(
            Action.RunningTimeEntry(
                RunningTimeEntryAction.TimeEntryHandling(
                    TimeEntryAction.StartTimeEntry(
                        StartTimeEntryDTO("Launch plan", OffsetDateTime.now(ZoneOffset.UTC), false, workspace.id, null, null, emptySet(), emptySet(), false)
                    )
                )
            )
        )
        // singleOrNull with duration null means exactly one running entry with that description.
        val entry = app.await("the running entry") { app.state().timeEntries.value?.values?.singleOrNull { it.description == "Launch plan" && it.duration == null } }
        timer(Action.RunningTimeEntry(RunningTimeEntryAction.StopButtonTapped))
        // A stopped entry has a duration. Until the entries are loaded, get gives null and the
        // check stays false.
        app.awaitState("the entry stopped") { it.timeEntries.value?.get(entry.id)?.duration != null }

        // The entry opens in the start/edit dialog, whose "create project" suggestion opens the
        // project dialog, where Done creates the project; each step is asked for again when it
        // has not come within a few seconds.
        var lastAsked = 0L
        // A check that comes more than five seconds after the last ask dispatches one step, chosen
        // from the back stack: Done when the project dialog is on top, a tap on the entry when no
        // start/edit is open, otherwise the create-project suggestion. For example, the first
        // check (lastAsked 0) taps the entry, a later one taps the suggestion and a third taps
        // Done.
        app.await("the project stored") {
            val stack = app.state().backStack
            if (System.currentTimeMillis() - lastAsked > 5000) {
                lastAsked = System.currentTimeMillis()
                when {
                    stack.lastOrNull() is Destination.Project -> timer(Action.Project(PreviewAction.DoneTapped))
                    stack.none { it is Destination.StartEdit } -> timer(Action.TimeEntriesLog(TimeEntriesLogAction.TimeEntryTapped(entry.id, false)))
                    else -> timer(
                        Action.StartEditTimeEntry(
                            TimeEntryEditAction.AutocompleteActionHandling(
                                AutocompleteAction.AutocompleteSuggestionTapped(StartEditSuggestions.CreateProject("Launch"))
                            )
                        )
                    )
                }
            }
            // The wait ends when any project named Launch is in the state, whatever its sync
            // status.
            app.state().projects.value?.values?.find { it.name == "Launch" }
        }

        // The sync pushes it (asked for again while one under way keeps its place); the server
        // refuses it, and the sync's end, the app being left, posts the notification.
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        var round = 0
        // Asks for a sync on the first check and on every hundredth after it. The wait ends only
        // when both the failed status and the notification are there.
        val project = app.await("the project kept as failed to sync and the notification") {
            if (round++ % 100 == 0) store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.ProjectUpdated)))
            app.state().projects.value?.values?.find { it.name == "Launch" }
                ?.takeIf { it.syncStatus is SyncStatus.SyncFailed && notifications.getNotification(1013) != null }
        }
        // The server's refusal message is kept on the project as its sync error.
        assertEquals(SyncError.WithMessage("only workspace admins may create projects"), (project.syncStatus as SyncStatus.SyncFailed).error)
        val text = notifications.getNotification(1013).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // The text is passed as the assertion message, so a failure shows what was posted; the
        // count matches the one refused project.
        assertTrue(text, text.contains("1 project"))
        // smallIcon may be null, which makes resId null and fails the equality.
        assertEquals(R.drawable.ic_running, notifications.getNotification(1013).smallIcon?.resId)
    }
}
