package com.weltera.timer.project

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.autocomplete.AutocompleteAction
import app.destination.Destination
import app.project.effects.PreviewAction
import app.selection.Suggestion
import app.timeentry.TimeEntryEditAction
import com.weltera.StartedApp
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.models.domain.EditableProject
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.log.ui.TimeEntriesLogStoreViewModel
import com.weltera.timer.project.ui.ProjectStoreViewModel
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.timer.running.ui.RunningTimeEntryStoreViewModel
import com.weltera.timer.startedit.ui.StartEditStoreViewModel
import java.util.UUID
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Creating a client and a project from the start/edit dialog, from the started app: the project
 * dialog opens from the description's "create project" suggestion; a blank or taken name is
 * refused; the client and the project reach the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectJobTest {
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
    fun projectAndClientCreatedFromTheStartEditDialog() {
        val started = StartedApp(server)
        val email = "project-${UUID.randomUUID()}@example.com"
        val token = started.signUp(email)
        started.logIn(email)

        // An entry, tracked and stopped, to open in the start/edit dialog.
        val running = ViewModelProvider(started.activity)[RunningTimeEntryStoreViewModel::class.java]
        running.dispatch(RunningTimeEntryAction.StartButtonTapped)
        val entry = started.await("a running entry") { started.state().timeEntries.value?.values?.singleOrNull { it.duration == null } }
        running.dispatch(RunningTimeEntryAction.StopButtonTapped)
        started.awaitState("the entry stopped") { s -> s.timeEntries.value?.get(entry.id)?.duration != null }
        val log = ViewModelProvider(started.activity)[TimeEntriesLogStoreViewModel::class.java]
        val startEdit = ViewModelProvider(started.activity)[StartEditStoreViewModel::class.java]
        val dialog = ViewModelProvider(started.activity)[ProjectStoreViewModel::class.java]

        // The start/edit dialog's "create project" suggestion opens the project dialog; opened
        // again when the login's last step, which may come late, has gone back to the timer.
        var lastOpened = 0L
        fun dialogOpen(): Boolean {
            val stack = started.state().backStack
            if (stack.lastOrNull() is Destination.Project) return true
            if (System.currentTimeMillis() - lastOpened > 1000) {
                lastOpened = System.currentTimeMillis()
                if (stack.none { it is Destination.StartEdit }) {
                    log.dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
                } else {
                    startEdit.dispatch(
                        TimeEntryEditAction.AutocompleteActionHandling(
                            AutocompleteAction.AutocompleteSuggestionTapped(StartEditSuggestions.CreateProject("Website"))
                        )
                    )
                }
            }
            return false
        }

        // A blank name is refused: the dialog stays open with it.
        started.await("the blank name refused") {
            if (!dialogOpen()) return@await null
            dialog.dispatch(PreviewAction.ProjectNameEntered("  "))
            dialog.dispatch(PreviewAction.DoneTapped)
            started.idleFor(300)
            (started.state().backStack.lastOrNull() as? Destination.Project)?.takeIf { (it.parameter as EditableProject).name == "  " }
        }

        // A client created from the dialog reaches the stub server.
        var clientAsked = false
        started.await("the client on the server") {
            if (!clientAsked && dialogOpen()) {
                dialog.dispatch(PreviewAction.Suggested(Suggestion.ClientSuggestion.CreateClient("Acme")))
                clientAsked = true
            }
            serverNames(started, token, "clients").takeIf { "Acme" in it }
        }
        // The client's sync ends first: a sync asked for while one runs is not queued (KEEP).
        started.awaitSyncsDone()

        // With a name the project is created, the dialog closes and the project reaches the server.
        var doneTapped = false
        started.await("the project on the server") {
            if (!doneTapped && dialogOpen()) {
                dialog.dispatch(PreviewAction.ProjectNameEntered(" Website "))
                dialog.dispatch(PreviewAction.DoneTapped)
                doneTapped = true
            }
            serverNames(started, token, "projects").takeIf { "Website" in it }
        }
        started.awaitState("the dialog closed and the project kept") { s ->
            s.backStack.none { it is Destination.Project } && s.projects.value?.values?.any { it.name == "Website" } == true
        }

        // The name is taken now (same workspace, no client): opened again with it, Done is refused.
        started.await("the taken name refused") {
            if (!dialogOpen()) return@await null
            dialog.dispatch(PreviewAction.DoneTapped)
            started.idleFor(300)
            started.state().backStack.lastOrNull() as? Destination.Project
        }
        assertEquals(1, started.state().projects.value?.values?.count { it.name == "Website" })
        assertEquals(listOf("Website"), serverNames(started, token, "projects"))
    }

    private fun serverNames(started: StartedApp, token: String, kind: String): List<String> =
        started.http("GET", "pull", token, null).getJSONArray(kind).let { items ->
            (0 until items.length()).map { items.getJSONObject(it).getString("name") }
        }
}
