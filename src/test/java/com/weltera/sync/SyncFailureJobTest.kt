package com.weltera.sync

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.lifecycle.ViewModelProvider
import api.dto.StartTimeEntryDTO
import apiserver.ApiServer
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
import com.weltera.timer.log.ui.TimeEntriesLogStoreViewModel
import com.weltera.timer.project.ui.ProjectStoreViewModel
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.timer.running.ui.RunningTimeEntryStoreViewModel
import com.weltera.timer.startedit.ui.StartEditStoreViewModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push the server refuses, from the started app: a member who is no admin creates a project in a
 * team workspace where only admins may create projects. The server refuses it, the app keeps the
 * project as failed to sync (what the screens show), and once the app is left, the sync that
 * follows posts the sync failure notification.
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

    // The start/edit dialog's suggestions show in a popup.
    @Before
    fun framesAsTheClockMoves() = StartedApp.framesAsTheClockMoves()

    @Test
    fun aRefusedProjectIsShownAsFailedAndNotified() {
        val app = StartedApp(server)
        val owner = app.signUp("owner-${UUID.randomUUID()}@example.com")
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
        shadowOf(app.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // An entry in the team's workspace, tracked and stopped, to open in the start/edit dialog.
        val workspace = app.await("the team's workspace") { app.state().workspaces.value?.values?.find { it.serverId.value == team.getLong("id") } }
        app.app.store.dispatch(
            AppAction.Timer(
                Action.RunningTimeEntry(
                    RunningTimeEntryAction.TimeEntryHandling(
                        TimeEntryAction.StartTimeEntry(
                            StartTimeEntryDTO("Launch plan", OffsetDateTime.now(ZoneOffset.UTC), false, workspace.id, null, null, emptySet(), emptySet(), false)
                        )
                    )
                )
            )
        )
        val entry = app.await("the running entry") { app.state().timeEntries.value?.values?.singleOrNull { it.description == "Launch plan" && it.duration == null } }
        ViewModelProvider(app.activity)[RunningTimeEntryStoreViewModel::class.java].dispatch(RunningTimeEntryAction.StopButtonTapped)
        app.awaitState("the entry stopped") { it.timeEntries.value?.get(entry.id)?.duration != null }

        // The start/edit dialog's "create project" suggestion opens the project dialog, where Done
        // creates the project; both are asked for again while the login's last step may still move
        // the back stack.
        val log = ViewModelProvider(app.activity)[TimeEntriesLogStoreViewModel::class.java]
        val startEdit = ViewModelProvider(app.activity)[StartEditStoreViewModel::class.java]
        val dialog = ViewModelProvider(app.activity)[ProjectStoreViewModel::class.java]
        var lastAsked = 0L
        val project = app.await("the project kept as failed to sync") {
            val stack = app.state().backStack
            if (System.currentTimeMillis() - lastAsked > 1000) {
                lastAsked = System.currentTimeMillis()
                when {
                    stack.lastOrNull() is Destination.Project -> dialog.dispatch(PreviewAction.DoneTapped)
                    stack.none { it is Destination.StartEdit } -> log.dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
                    else -> startEdit.dispatch(
                        TimeEntryEditAction.AutocompleteActionHandling(
                            AutocompleteAction.AutocompleteSuggestionTapped(StartEditSuggestions.CreateProject("Launch"))
                        )
                    )
                }
                app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.ProjectUpdated)))
            }
            app.state().projects.value?.values?.find { it.name == "Launch" }?.takeIf { it.syncStatus is SyncStatus.SyncFailed }
        }
        assertEquals(SyncError.WithMessage("only workspace admins may create projects"), (project.syncStatus as SyncStatus.SyncFailed).error)

        // The app is left: the next sync's end, with the project still failing, is notified.
        app.leave()
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        var round = 0
        val notification = app.await("the sync failure notification") {
            if (round++ % 100 == 0) app.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.Background)))
            notifications.getNotification(1013)
        }
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("1 project"))
    }
}
