/*
 * Drives the whole app under Robolectric against an ApiServer started once for the class. Before
 * each test, a fresh account is signed up over HTTP and one entry from a day earlier is pushed to
 * it. The test then logs in through the login store and waits until sync has pulled that entry and
 * the timer is the only destination. Tests act through drawn controls on StartedApp or by
 * dispatching actions to the activity's store view models, and check results by polling AppState
 * or the server's pull endpoint. Every wait goes through awaitState, awaitValue or
 * awaitServerEntries, each calling networkUp and idling the main looper until a 90-second
 * deadline.
 */
package com.weltera.timer

import android.os.Looper
import android.view.ViewGroup
import app.suggestions.SuggestionItem
import app.timeentry.EditMode
import app.timeentry.TemporalInconsistency
import com.weltera.StartedApp
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.common.timer.formattedDuration
import com.weltera.timer.running.domain.RunningTimeEntrySelector
import com.weltera.timer.startedit.domain.StartEditState
import com.weltera.timer.startedit.ui.editduration.DurationInputEditText
import com.weltera.timer.suggestions.ui.SuggestionsStoreViewModel
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loadable.Loadable
import suggestions.SuggestionAction
import timelog.DayHeaderViewModel
import timelog.FlatTimeEntryViewModel
import timelog.TimeEntryGroupViewModel
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.action.AppState
import app.autocomplete.AutocompleteAction
import app.destination.Destination
import app.project.effects.PreviewAction
import app.selection.SwipeDirection
import app.timeentry.TimeEntryEditAction
import app.timeentry2.Project
import app.timeentry2.TimeEntry
import com.weltera.TogglApplication
import com.weltera.api.di.ApiHost
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.login.ui.LoginViewModel
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.ui.SyncStoreViewModel
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.log.ui.TimeEntriesLogStoreViewModel
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import com.weltera.timer.project.ui.ProjectStoreViewModel
import com.weltera.timer.running.ui.RunningTimeEntryStoreViewModel
import com.weltera.timer.startedit.ui.PomodoroStartEditStoreViewModel
import com.weltera.timer.startedit.ui.StartEditStoreViewModel
import com.weltera.ui.MainActivity
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Tracking time from the started app: a user signed up on the stub server logs in through the
 * login store, the app syncs, then the drawn running bar's start and stop buttons track an entry,
 * which the app's sync pushes to the server; the drawn start/edit dialog takes a typed description,
 * and its store edits and deletes entries.
 */
@RunWith(RobolectricTestRunner::class)
class TimerJobTest {
    /**
     * Assigned in setUp before any test runs. The app's store is what state() reads, and activity
     * is the owner for every ViewModelProvider lookup, so repeated lookups in one test return the
     * same view model instance.
     */
    private lateinit var app: TogglApplication
    private lateinit var activity: MainActivity
    private lateinit var startedApp: StartedApp
    /**
     * A random UUID makes each test instance sign up its own account on the shared server. The
     * same address is the user that http() authenticates with.
     */
    private val email = "timer-${UUID.randomUUID()}@example.com"

    @Before
    fun setUp() {
        // Signup goes out without credentials (auth = false) because the account does not exist
        // yet. It returns the default workspace id that the seeded entry needs.
        val workspaceId = http("POST", "signup", JSONObject().put("email", email).put("password", PASSWORD).put("tos_accepted", true), auth = false)
            .getLong("default_workspace_id")
        // An entry tracked earlier on another device, so the account is not a blank one that gets
        // an onboarding entry started.
        push("time_entries", JSONObject().put("description", EARLIER).put("start", OffsetDateTime.now(ZoneOffset.UTC).minusDays(1).toString()).put("duration", 600)
            .put("workspace_id", workspaceId).put("created_with", "test"))
        // The account and its seeded entry are already on the server when StartedApp is built.
        app = RuntimeEnvironment.getApplication() as TogglApplication
        startedApp = StartedApp(server)
        activity = startedApp.activity
        // Email and password go into the login store first, then the login tap submits them.
        val login = ViewModelProvider(activity)[LoginViewModel::class.java]
        login.dispatch(LoginAction.EmailEntered(email))
        login.dispatch(LoginAction.PasswordEntered(PASSWORD))
        login.dispatch(LoginAction.LoginButtonTapped)
        // Either a Sync or a Timer2 destination on the back stack shows that the login was
        // accepted.
        awaitState("logged in") { s -> s.backStack.any { it is Destination.Sync || it == Destination.Timer2 } }
        // A sync already under way keeps its place, so the sync is asked for again until the data comes.
        val sync = ViewModelProvider(activity)[SyncStoreViewModel::class.java]
        // StartSyncing is dispatched on rounds 0, 300, 600 and so on. Each round sleeps at least
        // 10 ms, so requests are at least 3 seconds apart.
        var round = 0
        awaitState("the data pulled and the timer shown") { s ->
            if (round++ % 300 == 0) sync.dispatch(SyncAction.StartSyncing(SyncReason.AfterLogin))
            // The check needs both the navigation finished (back stack exactly [Timer2]) and the
            // pull finished (EARLIER present), so a test never starts halfway through sync.
            s.backStack == listOf(Destination.Timer2) && s.timeEntries.value?.values?.any { it.description == EARLIER } == true
        }
    }

    @Test
    fun startAndStopTrackEntryThatSyncsToServer() {
        startedApp.click("Start time entry")
        // A null duration marks the running entry. awaitEntry takes a single match, so exactly one
        // live entry may be running.
        val started = awaitEntry("a running entry") { it.duration == null }

        startedApp.click("Stop time entry")
        val stopped = awaitEntry("the entry stopped") { it.id == started.id && it.duration != null }
        // Stopping keeps the start time and only fills in a duration, which must not be negative.
        assertEquals(started.startTime, stopped.startTime)
        assertTrue(!stopped.duration!!.isNegative)

        // The server entry is matched by start instant through isEntry. The duration check keeps
        // waiting while the matched server copy still has a negative duration.
        val onServer = awaitServerEntry("the entry on the server") { it.isEntry(stopped) && it.getLong("duration") >= 0 }
        // The local Duration's whole seconds must equal the server's duration field.
        assertEquals(stopped.duration!!.seconds, onServer.getLong("duration"))
    }

    @Test
    fun editingInStartEditDialogSavesDescriptionAndProject() {
        // The project is created on the server and pulled first, so a Project suggestion can be
        // built from it.
        val project = createProjectOnServer("Apollo")
        val entry = trackedEntry()

        // Tapping the entry in the log store opens the start/edit dialog for that entry.
        ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
        val startEdit = ViewModelProvider(activity)[StartEditStoreViewModel::class.java]
        // The description is typed into the drawn dialog, not dispatched, so the text goes through
        // the view.
        startedApp.enterText("Writing the report")
        startEdit.dispatch(TimeEntryEditAction.AutocompleteActionHandling(AutocompleteAction.AutocompleteSuggestionTapped(StartEditSuggestions.Project(project))))
        // Done saves the typed description and the picked project together.
        startEdit.dispatch(TimeEntryEditAction.DoneButtonTapped)

        val saved = awaitEntry("the edit saved") { it.id == entry.id && it.description == "Writing the report" }
        assertEquals(project.id, saved.projectId)
        // The edit must leave the start time and duration as they were.
        assertEquals(entry.startTime, saved.startTime)
        assertEquals(entry.duration, saved.duration)
        // awaitState returns true or throws, so the assertion only makes the expectation explicit.
        assertTrue(awaitState("the dialog closed") { s -> s.backStack.none { it is Destination.StartEdit } })
    }

    @Test
    fun projectCreatedInStartEditDialogShowsInLog() {
        val entry = trackedEntry()

        ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
        val startEdit = ViewModelProvider(activity)[StartEditStoreViewModel::class.java]
        // Tapping CreateProject opens the project dialog, which the next wait checks is on top of
        // the back stack.
        startEdit.dispatch(TimeEntryEditAction.AutocompleteActionHandling(AutocompleteAction.AutocompleteSuggestionTapped(StartEditSuggestions.CreateProject("Website"))))
        awaitState("the project dialog") { s -> s.backStack.lastOrNull() is Destination.Project }
        // The project dialog creates the project with the colour of its draft; none is picked here.
        ViewModelProvider(activity)[ProjectStoreViewModel::class.java].dispatch(PreviewAction.DoneTapped)
        // Wait until the new project is in the store, then take it as the only one with that name.
        awaitState("the project created") { s -> s.projects.value?.values?.any { it.name == "Website" } == true }
        val project = state().projects.value!!.values.single { it.name == "Website" }
        // The created project is then picked like any other project and saved.
        startEdit.dispatch(TimeEntryEditAction.AutocompleteActionHandling(AutocompleteAction.AutocompleteSuggestionTapped(StartEditSuggestions.Project(project))))
        startEdit.dispatch(TimeEntryEditAction.DoneButtonTapped)

        // The local entry must carry the project's id before the drawn page is checked.
        awaitEntry("the entry in the project") { it.id == entry.id && it.projectId == project.id }
        // The timer page's list is scrolled down to its entries.
        startedApp.awaitDrawn("the project on the timer page") { startedApp.scrollDown(400f); startedApp.hasText("Website").takeIf { it } }
    }

    @Test
    fun deletingInStartEditDialogRemovesEntryAfterConfirming() {
        val entry = trackedEntry()
        // Waiting until the entry is on the server first means its later absence there shows the
        // deletion was pushed.
        awaitServerEntry("the entry on the server") { it.isEntry(entry) }

        ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
        val startEdit = ViewModelProvider(activity)[StartEditStoreViewModel::class.java]
        // DeleteRequested only asks for confirmation. After idling, the entry must still be in the
        // store.
        startEdit.dispatch(TimeEntryEditAction.DeleteRequested)
        idle()
        assertNotNull(state().timeEntries.value?.get(entry.id))

        // Dispatching DeleteTimeEntries with the id is the confirmation.
        startEdit.dispatch(TimeEntryEditAction.DeleteTimeEntries(listOf(entry.id)))
        // This holds both when the entry is gone from the map and when it is only marked deleted.
        awaitState("the entry removed") { s -> s.timeEntries.value?.values?.none { it.id == entry.id && !it.isDeleted } == true }
        // A sync already under way keeps its place, so the deletion goes up with the next one.
        awaitServerEntries("the deletion on the server") { entries -> (0 until entries.length()).none { entries.getJSONObject(it).isEntry(entry) } }
    }

    @Test
    fun closingDialogWithUnsavedChangesAsksFirstAndKeepsEntry() {
        val entry = trackedEntry()

        ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
        val startEdit = ViewModelProvider(activity)[StartEditStoreViewModel::class.java]
        // Typing text gives the dialog unsaved changes.
        startedApp.enterText("Not kept")
        // With unsaved changes, closing must keep StartEdit on the back stack so it can ask first.
        startEdit.dispatch(TimeEntryEditAction.CloseButtonTapped)
        idle()
        assertTrue(state().backStack.any { it is Destination.StartEdit })

        // Discarding closes the dialog, and the stored description stays what it was before the
        // typing.
        startEdit.dispatch(TimeEntryEditAction.DiscardChangesTapped)
        awaitState("the dialog closed") { s -> s.backStack.none { it is Destination.StartEdit } }
        assertEquals(entry.description, state().timeEntries.value!![entry.id]!!.description)
    }

    @Test
    fun swipedEntryIsDeletedOnlyWhileItsDeletionIsPending() {
        val first = trackedEntry()
        val second = trackedEntry()
        val log = ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]

        // Undone, a late commit of the same batch deletes nothing.
        log.dispatch(TimeEntriesLogAction.TimeEntrySwiped(first.id, SwipeDirection.Left))
        log.dispatch(TimeEntriesLogAction.UndoButtonTapped)
        // Undo came before this commit for the same id, so the first entry must still be live.
        log.dispatch(TimeEntriesLogAction.CommitDeletion(setOf(first.id)))
        idle()
        assertTrue(live(first.id))

        // Swiping the next one away deletes the one still pending.
        log.dispatch(TimeEntriesLogAction.TimeEntrySwiped(first.id, SwipeDirection.Left))
        log.dispatch(TimeEntriesLogAction.TimeEntrySwiped(second.id, SwipeDirection.Left))
        // Only the first entry goes; the second stays pending after its own swipe.
        awaitState("the first entry deleted") { !live(first.id, it) }
        assertTrue(live(second.id))
    }

    @Test
    fun doneInPomodoroDialogKeepsEditedFocusEntry() {
        val pomodoro = ViewModelProvider(activity)[PomodoroStoreViewModel::class.java]
        // Clicking the entry in the pomodoro store opens the pomodoro start/edit dialog.
        pomodoro.dispatch(PomodoroAction.TimeEntryClicked)
        val dialog = ViewModelProvider(activity)[PomodoroStartEditStoreViewModel::class.java]
        // The number passed is 9, the length of "Deep work".
        dialog.dispatch(TimeEntryEditAction.AutocompleteActionHandling(AutocompleteAction.DescriptionEntered("Deep work", 9)))
        dialog.dispatch(TimeEntryEditAction.DoneButtonTapped)

        // Done must keep the typed description on the pomodoro's focus entry.
        awaitState("the focus entry kept") { it.pomodoroInfo.value?.focusEditableTimeEntry?.description == "Deep work" }
    }

    @Test
    fun runningBarCountsElapsedTime() {
        val running = ViewModelProvider(activity)[RunningTimeEntryStoreViewModel::class.java]
        startedApp.click("Start time entry")
        awaitEntry("a running entry") { it.duration == null }
        // Waits until the running store's selected entry is not null and uses it as the bar's
        // entry.
        val bar = awaitValue("the bar's entry", running.select(RunningTimeEntrySelector())) { it != null }!!
        // While an entry runs, the store reports itself not empty and has no fixed duration.
        assertEquals(false, runBlocking { running.isEmpty.first() })
        assertEquals(null, runBlocking { running.duration.first() })

        // Formats the elapsed time from the bar's start with no end, using the store's own time
        // service and formatter, so each call reads the current clock.
        val shown = { formattedDuration(bar.startTime!!, null, bar.durationFormat, running.timeService, running.durationFormatter) }
        val first = shown()
        // Sleeping longer than one second means text that counts whole seconds must differ between
        // the two calls.
        Thread.sleep(1_100)
        val later = shown()
        assertTrue("$first then $later", later != first)
    }

    @Test
    fun logShowsDaysWithTotalsAndGroupsThatExpandAndCollapse() {
        val first = trackedEntry()
        val second = trackedEntry()
        val log = ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
        // Reads the log's view state only once it is loaded and holds at least one group row,
        // since both tracked entries must appear first.
        fun rows() = awaitValue("the log's rows", log.viewState) { it is Loadable.Loaded && it.value.timeEntries.any { row -> row is TimeEntryGroupViewModel } }.value!!.timeEntries

        val day = rows().filterIsInstance<DayHeaderViewModel>()
        // Two day headers: today for the two tracked entries, and yesterday for the entry seeded
        // in setUp.
        assertEquals(listOf("Today", "Yesterday"), day.map { it.dayTitle })
        // The two entries tracked today form exactly one group, and it starts collapsed.
        val group = rows().filterIsInstance<TimeEntryGroupViewModel>().single()
        assertEquals(setOf(first.id, second.id), group.timeEntryIds.toSet())
        assertTrue(!group.isExpanded)

        // Each tap toggles the group's id in expandedGroupIds. The first tap expands the group;
        // the second removes the id again.
        log.dispatch(TimeEntriesLogAction.ToggleTimeEntryGroupTapped(group.groupId))
        awaitValue("the group expanded", log.state) { group.groupId in it.expandedGroupIds }
        assertTrue(rows().filterIsInstance<TimeEntryGroupViewModel>().single().isExpanded)
        log.dispatch(TimeEntriesLogAction.ToggleTimeEntryGroupTapped(group.groupId))
        awaitValue("the group collapsed", log.state) { group.groupId !in it.expandedGroupIds }
    }

    @Test
    fun continuingEarlierEntryFromLogStartsLikeEntry() {
        // Uses the entry seeded in setUp, the only one with the EARLIER description.
        val earlier = state().timeEntries.value!!.values.single { it.description == EARLIER }
        ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.ContinueButtonTapped(earlier.id))
        // Continuing starts a new running entry with a new id and the earlier entry's description.
        val continued = awaitEntry("the entry continued") { it.duration == null }
        assertEquals(EARLIER, continued.description)
        assertTrue(continued.id != earlier.id)
    }

    @Test
    fun selectedGroupIsDeletedAfterConfirming() {
        val first = trackedEntry()
        val second = trackedEntry()
        // Both entries must be on the server before the group is deleted.
        awaitServerEntries("both entries on the server") { entries -> listOf(first, second).all { entry -> (0 until entries.length()).any { entries.getJSONObject(it).isEntry(entry) } } }
        ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryGroupTapped(listOf(first.id, second.id)))
        val startEdit = ViewModelProvider(activity)[StartEditStoreViewModel::class.java]
        startEdit.dispatch(TimeEntryEditAction.DeleteRequested)
        // DeleteRequested fills in confirmableAction instead of deleting. Its Delete carries the
        // ids in the order they were tapped.
        val asked = awaitValue("the dialog asks", startEdit.state) { it.confirmableAction != null }.confirmableAction
        assertEquals(StartEditState.ConfirmableAction.Delete(listOf(first.id, second.id)), asked)

        // The assertion above guarantees that the cast succeeds. Dispatching those ids confirms
        // the deletion.
        startEdit.dispatch(TimeEntryEditAction.DeleteTimeEntries((asked as StartEditState.ConfirmableAction.Delete).ids))
        awaitState("both removed") { !live(first.id, it) && !live(second.id, it) }
    }

    @Test
    fun emptyLogShowsNoEntries() {
        val earlier = state().timeEntries.value!!.values.single { it.description == EARLIER }
        val log = ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
        // Swiping and committing deletes the only entry the account has.
        log.dispatch(TimeEntriesLogAction.TimeEntrySwiped(earlier.id, SwipeDirection.Left))
        log.dispatch(TimeEntriesLogAction.CommitDeletion(setOf(earlier.id)))
        awaitState("the entry deleted") { !live(earlier.id, it) }
        // After that the log has no day headers either, so the loaded rows must be an empty list.
        val rows = awaitValue("the empty log", log.viewState) { it is Loadable.Loaded && it.value.timeEntries.none { row -> row is FlatTimeEntryViewModel } }.value!!.timeEntries
        assertEquals(emptyList<Any>(), rows)
    }

    @Test
    fun tappedSuggestionStartsEntry() {
        // With a single tracked entry nothing is suggested, so one more is tracked first.
        trackedEntry()
        val suggestions = ViewModelProvider(activity)[SuggestionsStoreViewModel::class.java]
        // Waits for a loaded suggestions state with a MostUsed item, then takes the first one.
        val suggestion = awaitValue("a suggestion", suggestions.viewState) { it is Loadable.Loaded && it.value.suggestions.any { s -> s.suggestion is SuggestionItem.MostUsed } }
            .value!!.suggestions.first { it.suggestion is SuggestionItem.MostUsed }
        suggestions.dispatch(SuggestionAction.SuggestionTapped(suggestion.suggestion))
        val started = awaitEntry("the suggestion started") { it.duration == null }
        // The entry the suggestion started carries the suggestion's description.
        assertEquals(suggestion.description, started.description)
    }

    @Test
    fun startTimeAfterStopTimeIsRefused() {
        val entry = trackedEntry()
        // Stop time plus one hour. For example, an entry from 10:00:00 lasting 5 s stops at
        // 10:00:05, so 11:00:05 is picked, which is after the stop.
        val picked = entry.startTime.plus(entry.duration!!).plusHours(1)
        val startEdit = pickStartTime(entry, picked)

        // The state reports the inconsistency and keeps the picker in StartTime mode.
        val refused = awaitValue("the picked time refused", startEdit.state) { it.temporalInconsistency != TemporalInconsistency.None }
        assertEquals(TemporalInconsistency.StartTimeAfterStopTime, refused.temporalInconsistency)
        // The picked time is not taken.
        assertNotEquals(picked, refused.editableTimeEntry.startTime)
        assertEquals(EditMode.StartTime, refused.dateTimePickMode)
    }

    @Test
    fun pickedStartTimeKeepsStopTime() {
        val entry = trackedEntry()
        // Thirty minutes before the start. An entry from 10:00:00 lasting 5 s would get a start of
        // 9:30:00 and a duration of 30:05, so it still ends at 10:00:05.
        val picked = entry.startTime.minusMinutes(30)
        val startEdit = pickStartTime(entry, picked)

        val edited = awaitValue("the picked start taken", startEdit.state) { it.editableTimeEntry.startTime == picked }.editableTimeEntry
        // The stop time, start plus duration, must be the same before and after the pick.
        assertEquals(entry.startTime.plus(entry.duration!!), picked.plus(edited.duration!!))
    }

    @Test
    fun emptyDurationIsRefused() {
        val input = DurationInputEditText(activity)
        // Added to the activity's content so the view can take and lose focus.
        activity.addContentView(input, ViewGroup.LayoutParams(200, 100))
        val typed = mutableListOf<Duration>()
        // An Unconfined scope collects each emission right away, on the emitting thread, so
        // nothing is lost before the cancel.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { input.getDurationFlow().collect { typed += it } }
        // 90 minutes shows as "1:30:00". setDuration itself puts nothing on the flow, as the final
        // empty list asserts.
        input.setDuration(Duration.ofMinutes(90))
        assertTrue(input.requestFocus())
        // Clearing the text and then dropping focus must emit nothing, and the shown text goes
        // back to 1:30:00.
        input.setText("")
        input.clearFocus()
        idle()
        collecting.cancel()
        assertEquals(emptyList<Duration>(), typed)
        assertEquals("1:30:00", input.text.toString())
    }

    /** Opens the entry in the start/edit dialog and picks a start time in its picker. */
    private fun pickStartTime(entry: TimeEntry, picked: OffsetDateTime): StartEditStoreViewModel {
        ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java]
            .dispatch(TimeEntriesLogAction.TimeEntryTapped(entry.id, false))
        val startEdit = ViewModelProvider(activity)[StartEditStoreViewModel::class.java]
        // Waits until the dialog holds exactly this entry, so the picker actions apply to it.
        awaitValue("the entry in the dialog", startEdit.state) { it.editableTimeEntry.ids == listOf(entry.id) }
        // The picker is opened in StartTime mode before a time is picked.
        startEdit.dispatch(TimeEntryEditAction.PickerTapped(EditMode.StartTime))
        startEdit.dispatch(TimeEntryEditAction.DateTimePicked(picked))
        return startEdit
    }

    /**
     * Returns false both when the entry is marked deleted and when it is missing, because a null
     * from the map is not equal to false.
     */
    private fun live(id: TimeEntry.LocalId, s: AppState = state()) = s.timeEntries.value?.get(id)?.isDeleted == false

    /** Starts and stops an entry through the drawn running bar, and returns it stopped. */
    private fun trackedEntry(): TimeEntry {
        startedApp.click("Start time entry")
        val started = awaitEntry("a running entry") { it.duration == null }
        startedApp.click("Stop time entry")
        // The entries have no typed description, so the id is what tells them apart.
        return awaitEntry("the entry stopped") { it.id == started.id && it.duration != null }
    }

    private fun createProjectOnServer(name: String): Project {
        // Looks up the workspace through the authenticated "me" endpoint.
        val workspaceId = http("GET", "me", null).getLong("default_workspace_id")
        push("projects", JSONObject().put("name", name).put("workspace_id", workspaceId).put("active", true)
            .put("is_private", false).put("color", "#06aaf5"))
        // A sync already under way keeps its place, so the pull is asked for again until it comes.
        val sync = ViewModelProvider(activity)[SyncStoreViewModel::class.java]
        // A ForcedByUser sync goes out on rounds 0, 100, 200 and so on, at least a second apart.
        var round = 0
        awaitState("the project is pulled") { s ->
            if (round++ % 100 == 0) sync.dispatch(SyncAction.StartSyncing(SyncReason.ForcedByUser))
            s.projects.value?.values?.any { it.name == name } == true
        }
        // The name must be unique in the store, or single throws.
        return state().projects.value!!.values.single { it.name == name }
    }

    /**
     * Runs every task queued on Robolectric's main looper, so dispatched actions take effect
     * before state is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Blocks for the store's first value, which is its current state.
     */
    private fun state(): AppState = runBlocking { app.store.state.first() }

    private fun awaitState(what: String, condition: (AppState) -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        while (System.currentTimeMillis() < deadline) {
            // networkUp is called every round, before idling the looper and reading the state.
            StartedApp.networkUp(app)
            idle()
            if (condition(state())) return true
            Thread.sleep(10)
        }
        // Throws with the back stack, user and entries so a timed-out wait shows where the app
        // stopped.
        throw AssertionError("timed out waiting for $what; back stack ${state().backStack}, user ${state().user}, entries ${state().timeEntries}")
    }

    /** The flow's current value once it passes the check, running the main looper meanwhile. */
    private fun <T> awaitValue(what: String, flow: Flow<T>, condition: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        while (System.currentTimeMillis() < deadline) {
            StartedApp.networkUp(app)
            idle()
            // For a StateFlow, first() is its current value. For any other flow it is the first
            // emission.
            val value = runBlocking { flow.first() }
            if (condition(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what: ${runBlocking { flow.first() }}")
    }

    private fun awaitEntry(what: String, condition: (TimeEntry) -> Boolean): TimeEntry {
        // Deleted entries are ignored. Because single throws, the condition must pick out exactly
        // one live entry.
        awaitState(what) { s -> s.timeEntries.value?.values?.any { !it.isDeleted && condition(it) } == true }
        return state().timeEntries.value!!.values.single { !it.isDeleted && condition(it) }
    }

    /** Waits for the server's entries, asking for a sync now and then (the app's sync work keeps one already under way). */
    private fun awaitServerEntries(
        what: String,
        refresh: () -> Unit = { ViewModelProvider(activity)[TimeEntriesLogStoreViewModel::class.java].dispatch(TimeEntriesLogAction.PulledToRefresh) },
        condition: (JSONArray) -> Boolean,
    ): JSONArray {
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        var round = 0
        while (System.currentTimeMillis() < deadline) {
            // Refresh runs on rounds 39, 79 and so on. Each round sleeps at least 20 ms, so
            // refreshes are at least 0.8 seconds apart. The server is read every round.
            if (round++ % 40 == 39) refresh()
            StartedApp.networkUp(app)
            idle()
            // Reads the account's entries from the server's pull endpoint with the test user's
            // credentials.
            val entries = http("GET", "pull", null).getJSONArray("time_entries")
            if (condition(entries)) return entries
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: ${http("GET", "pull", null).getJSONArray("time_entries")}")
    }

    private fun awaitServerEntry(what: String, condition: (JSONObject) -> Boolean): JSONObject {
        val entries = awaitServerEntries(what) { entries -> (0 until entries.length()).any { condition(entries.getJSONObject(it)) } }
        // The matched server entry must be unique, or single throws.
        return (0 until entries.length()).map { entries.getJSONObject(it) }.single(condition)
    }

    /**
     * Compares instants, so a server start written with a different offset still matches.
     */
    private fun JSONObject.isEntry(entry: TimeEntry) = OffsetDateTime.parse(getString("start")).toInstant() == entry.startTime.toInstant()

    private fun push(kind: String, payload: JSONObject) {
        // Each push carries one create operation with client id "-1". The random UUID gives every
        // push its own path.
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", payload)
        http("POST", "push/${UUID.randomUUID()}", JSONObject().put(kind, JSONArray().put(create)))
    }

    /**
     * With auth false, no email is passed, so the request carries no user.
     */
    private fun http(method: String, path: String, body: JSONObject?, auth: Boolean = true): JSONObject =
        StartedApp.http(ApiHost.url, method, path, body?.toString(), email.takeIf { auth }, PASSWORD)

    /** The DataStore and WorkManager keep their instances in static fields; the next test's app starts clean. */
    @After
    fun tearDown() = StartedApp.forgetApp()

    /**
     * One server serves every test in the class. Accounts stay apart because each test uses its
     * own email.
     */
    companion object {
        private lateinit var server: ApiServer

        /** The app reads the API address once, when it starts, so the server starts first. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the server take any free port. The chosen port is then read back into
            // the API host URL.
            server = ApiServer.start(0)
            ApiHost.url = "http://127.0.0.1:${server.port()}/"
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()

        private const val EARLIER = "Earlier work"
        private const val PASSWORD = "Correct-Horse-42"
        // Every wait in the class gives up after 90 seconds.
        private const val TIMEOUT_MS = 90_000L
    }
}
