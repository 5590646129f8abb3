/*
 * Each test signs up its own account on the class's ApiServer and gets a token. It pushes the
 * records it needs through the push endpoint, then logs in and waits for sync to bring them into
 * AppState. The test then tracks and stops a fresh entry with the running store and opens it in
 * the start/edit dialog through the log store. It drives the dialog's autocomplete by dispatching
 * AutocompleteActions and reads the dialog store's state until the expected suggestion or edit
 * shows. Frames are made to follow the clock before each test, and tearDown forgets the app so the
 * next test starts fresh.
 */
package com.weltera.timer.autocomplete

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.autocomplete.AutocompleteAction
import app.timeentry.TimeEntryEditAction
import com.weltera.StartedApp
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.log.ui.TimeEntriesLogStoreViewModel
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.timer.running.ui.RunningTimeEntryStoreViewModel
import com.weltera.timer.startedit.ui.StartEditStoreViewModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The description's autocomplete in the start/edit dialog, from the started app: typing part of an
 * earlier entry's description offers that entry, picking it fills the edited entry, which is saved,
 * and a tag created from the suggestions is kept and put on the edited entry; "@" offers the
 * workspace's projects and "#" its tags, and picking one puts it on the entry.
 */
@RunWith(RobolectricTestRunner::class)
class AutocompleteJobTest {
    /**
     * The server and the earlier description are shared by every test. Each test still signs up
     * its own account.
     */
    companion object {
        private const val EARLIER = "Writing the report"
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // StartedApp starts the server that every test in the class connects to.
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    // The start/edit dialog's suggestions show in a popup.
    @Before
    fun framesAsTheClockMoves() = StartedApp.framesAsTheClockMoves()

    /**
     * Forgets the app after each test so the next one starts clean.
     */
    @After
    fun tearDown() = StartedApp.forgetApp()

    @Test
    fun pickingPastEntryFillsTheEntryAndCreatedTagGoesOnIt() {
        val started = StartedApp(server)
        val email = "autocomplete-${UUID.randomUUID()}@example.com"
        // The returned token authenticates the raw HTTP calls made before logging in.
        val token = started.signUp(email)
        val workspaceId = started.http("GET", "me", token, null).getLong("default_workspace_id")
        val earlier = JSONObject().put("description", EARLIER).put("workspace_id", workspaceId).put("duration", 600)
            .put("start", OffsetDateTime.now(ZoneOffset.UTC).minusDays(1).toString()).put("created_with", "test")
        // One create operation with client id "-1" that carries the earlier entry.
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", earlier)
        started.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", JSONArray().put(create)).toString())
        // The entry is pushed before logging in and is awaited in the store after login.
        started.logIn(email)
        started.awaitState("the earlier entry") { s -> s.timeEntries.value?.values?.any { it.description == EARLIER } == true }

        // A new entry, tracked and stopped, then opened in the start/edit dialog.
        val running = ViewModelProvider(started.activity)[RunningTimeEntryStoreViewModel::class.java]
        // Start and stop are dispatched to the running store instead of clicking drawn buttons.
        running.dispatch(RunningTimeEntryAction.StartButtonTapped)
        // await returns the block's value once it is not null. singleOrNull makes it wait until
        // exactly one entry is running.
        val entry = started.await("a running entry") { started.state().timeEntries.value?.values?.singleOrNull { it.duration == null } }
        running.dispatch(RunningTimeEntryAction.StopButtonTapped)
        started.awaitState("the entry stopped") { s -> s.timeEntries.value?.get(entry.id)?.duration != null }
        ViewModelProvider(started.activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
        val startEdit = ViewModelProvider(started.activity)[StartEditStoreViewModel::class.java]
        // Local helpers: one wraps an autocomplete action for the dialog store, the other reads
        // the dialog's current state.
        fun autocomplete(action: AutocompleteAction) = startEdit.dispatch(TimeEntryEditAction.AutocompleteActionHandling(action))
        fun dialog() = runBlocking { startEdit.state.first() }

        // "report" is part of the earlier description, and 6 is its length.
        autocomplete(AutocompleteAction.DescriptionEntered("report", 6))
        val offered = started.await("the earlier entry offered") {
            // The offered suggestion must be the single TimeEntry suggestion with the earlier
            // description.
            dialog().autocompleteSuggestions.filterIsInstance<StartEditSuggestions.TimeEntry>().singleOrNull { it.timeEntry.description == EARLIER }
        }
        autocomplete(AutocompleteAction.AutocompleteSuggestionTapped(offered))
        // Picking the suggestion fills the edited entry's description before Done saves it to the
        // store.
        started.await("the entry filled") { dialog().editableTimeEntry.takeIf { it.description == EARLIER } }
        startEdit.dispatch(TimeEntryEditAction.DoneButtonTapped)
        started.await("the entry saved") { started.state().timeEntries.value?.get(entry.id)?.takeIf { it.description == EARLIER } }

        // A tag created from the suggestions is kept and put on the edited entry.
        ViewModelProvider(started.activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
        autocomplete(AutocompleteAction.AutocompleteSuggestionTapped(StartEditSuggestions.CreateTag("urgent")))
        // Waits until exactly one tag with that name exists in the store.
        val tag = started.await("the tag created") { started.state().tags.value?.values?.singleOrNull { it.name == "urgent" } }
        // The new tag belongs to the edited entry's workspace.
        assertEquals(entry.workspaceId, tag.workspaceId)
        // The created tag's id must appear among the edited entry's tag ids.
        started.await("the tag on the entry") { dialog().editableTimeEntry.takeIf { tag.id in it.tagIds } }
    }

    @Test
    fun atOffersProjectsAndHashOffersTags() {
        val started = StartedApp(server)
        val email = "autocomplete-at-${UUID.randomUUID()}@example.com"
        val token = started.signUp(email)
        val workspaceId = started.http("GET", "me", token, null).getLong("default_workspace_id")
        // Wraps one payload in a create operation with the given client id. The project and the
        // tag use "-1" and "-2".
        fun create(id: String, payload: JSONObject) =
            JSONArray().put(JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", id)).put("payload", payload))
        val body = JSONObject()
            .put("projects", create("-1", JSONObject().put("name", "Garden").put("workspace_id", workspaceId)
                .put("active", true).put("is_private", false).put("color", "#06aaf5")))
            .put("tags", create("-2", JSONObject().put("name", "outdoors").put("workspace_id", workspaceId)))
        // Both records go up in a single push, before logging in.
        started.http("POST", "push/${UUID.randomUUID()}", token, body.toString())
        started.logIn(email)
        started.awaitState("the project and the tag") { s ->
            s.projects.value?.values?.any { it.name == "Garden" } == true && s.tags.value?.values?.any { it.name == "outdoors" } == true
        }

        val running = ViewModelProvider(started.activity)[RunningTimeEntryStoreViewModel::class.java]
        running.dispatch(RunningTimeEntryAction.StartButtonTapped)
        val entry = started.await("a running entry") { started.state().timeEntries.value?.values?.singleOrNull { it.duration == null } }
        running.dispatch(RunningTimeEntryAction.StopButtonTapped)
        started.awaitState("the entry stopped") { s -> s.timeEntries.value?.get(entry.id)?.duration != null }
        ViewModelProvider(started.activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
        val startEdit = ViewModelProvider(started.activity)[StartEditStoreViewModel::class.java]
        fun autocomplete(action: AutocompleteAction) = startEdit.dispatch(TimeEntryEditAction.AutocompleteActionHandling(action))
        fun dialog() = runBlocking { startEdit.state.first() }

        // "@" and part of the name offers the project, and picking it puts it on the entry.
        autocomplete(AutocompleteAction.DescriptionEntered("Planting @gar", 13))
        // "Planting @gar" is 13 characters long. The lowercase "gar" must still offer the project
        // "Garden".
        val project = started.await("the project offered") {
            dialog().autocompleteSuggestions.filterIsInstance<StartEditSuggestions.Project>().singleOrNull { it.project.name == "Garden" }
        }
        // After "@", no past entries are offered, only projects.
        assertTrue(dialog().autocompleteSuggestions.none { it is StartEditSuggestions.TimeEntry })
        autocomplete(AutocompleteAction.AutocompleteSuggestionTapped(project))
        // Picking the project puts its id on the edited entry.
        started.await("the project on the entry") { dialog().editableTimeEntry.takeIf { it.projectId == project.project.id } }

        // "#" offers the workspace's tags; a name no tag has offers none of them.
        autocomplete(AutocompleteAction.DescriptionEntered("Planting #zzz", 13))
        started.await("no tag matches") {
            // The header for no matching tags appears among the suggestions when "zzz" matches no
            // tag.
            dialog().autocompleteSuggestions.takeIf { StartEditSuggestions.NoMatchingTagsHeader in it }
        }
        autocomplete(AutocompleteAction.DescriptionEntered("Planting #out", 13))
        // "#out" must offer the tag "outdoors", and picking it puts the tag's id on the entry.
        val tag = started.await("the tag offered") {
            dialog().autocompleteSuggestions.filterIsInstance<StartEditSuggestions.Tag>().singleOrNull { it.tag.name == "outdoors" }
        }
        autocomplete(AutocompleteAction.AutocompleteSuggestionTapped(tag))
        started.await("the tag on the entry") { dialog().editableTimeEntry.takeIf { tag.tag.id in it.tagIds } }
    }
}
