/*
 * Each test inserts a DatabaseGoal row through a second handle on the app's database, after signUp
 * and before logIn, then waits for the goal to appear in the app state. The first test checks how
 * the row's fields are mapped. The second reads the goal's progress from the timer log's goals
 * view state. The third stores a goal whose sync failed, opens and closes its editor, and checks
 * that no confirmable action is left behind.
 */
package com.weltera.timer

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import apiserver.ApiServer
import app.model.DatabaseGoal
import app.sync.LocalDateSyncProperty
import app.sync.NullableLocalDateSyncProperty
import app.sync.ProjectLocalIdSetSyncProperty
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.GoalStatus
import app.timeentry2.RecurrenceType
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.StartedApp
import com.weltera.database.DatabaseModule
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.DurationSyncProperty
import com.weltera.database.properties.LongSetSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableOffsetDateTimeSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import androidx.lifecycle.ViewModelProvider
import addedit.goal.GoalEditAction
import app.action.AppAction
import app.destination.Destination
import app.goals.GoalAction
import app.timer2.Action
import app.progress.GoalProgress
import com.weltera.timer.log.ui.TimeEntriesLogStoreViewModel
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import time.LastSinceDateStorage

/**
 * Goals from the started app: a goal kept in the goals table is loaded into the app state once the
 * user is logged in (GoalsSubscription over the Repository's goals flow).
 */
@RunWith(RobolectricTestRunner::class)
class GoalsJobTest {
    /**
     * One stub server for the whole class; every test signs up its own account on it.
     */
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
     * Runs after every test, while the server is stopped only when the class ends.
     */
    @After
    fun tearDown() = StartedApp.forgetApp()

    /**
     * Builds a goal row with fixed values and only the name varying. The target is 5 hours with 2
     * tracked, the icon string is "book", recurrence is Weekly, comparison is MoreThan, and the
     * status is OnTrack. The user server id and workspace local id are both 1, the start date is
     * fixed, there is no end date, and the row's sync status is InSync. Tests vary fields with
     * copy, as the failed-goal test does.
     */
    private fun storedGoal(name: String) = DatabaseGoal(
        serverId = null,
        userId = User.UserServerId(1),
        workspaceId = NullableWorkspaceLocalIdSyncProperty.from(Workspace.LocalId(1)),
        teamGoal = BooleanSyncProperty.from(false),
        name = StringSyncProperty.from(name),
        icon = StringSyncProperty.from("book"),
        streak = 3,
        targetDuration = DurationSyncProperty.from(Duration.ofHours(5)),
        trackedDuration = Duration.ofHours(2),
        billable = NullableBooleanSyncProperty.from(null),
        projectIds = ProjectLocalIdSetSyncProperty(emptySet(), emptySet(), SyncStatus.InSync),
        tagIds = TagLocalIdSetSyncProperty.from(emptySet()),
        taskIds = LongSetSyncProperty.from(emptySet()),
        recurrence = StringSyncProperty.from(RecurrenceType.Weekly.name),
        comparison = StringSyncProperty.from(ComparisonType.MoreThan.name),
        status = GoalStatus.OnTrack.name,
        startDate = LocalDateSyncProperty(LocalDate.of(2024, 5, 6), LocalDate.of(2024, 5, 6), SyncStatus.InSync),
        endDate = NullableLocalDateSyncProperty(null, null, SyncStatus.InSync),
        lastCompletedRecurrenceEndDate = null,
        lastNotifiedAt = NullableOffsetDateTimeSyncProperty.from(null),
        isDeleted = BooleanSyncProperty.from(false),
        syncStatus = SyncStatus2.InSync,
        permissions = listOf("update", "remove"),
    )

    @Test
    fun storedGoalIsLoadedIntoTheState() {
        val started = StartedApp(server)
        val email = "goals-${UUID.randomUUID()}@example.com"
        started.signUp(email)
        // Written through a second handle on the app's database file before the user is loaded, so
        // the goals flow the login starts reads it.
        val other = PreferenceDataStoreFactory.create { started.app.preferencesDataStoreFile("test-${UUID.randomUUID()}") }
        val database = DatabaseModule.togglDatabase(started.app, LastSinceDateStorage(other))
        // insert suspends, so runBlocking makes the row exist before logIn runs.
        runBlocking { database.goalDao().insert(storedGoal("Read more")) }
        started.logIn(email)

        val goal = started.await("the stored goal loaded") {
            started.state().goals.value?.values?.singleOrNull { it.name == "Read more" }
        }
        // The stored icon string "book" comes back as Goal.Icon.Book.
        assertEquals(Goal.Icon.Book, goal.icon)
        assertEquals(Duration.ofHours(2), goal.trackedDuration)
        // The status kept as the string "OnTrack" is read back as GoalStatus.OnTrack.
        assertEquals(GoalStatus.OnTrack, goal.status)
    }

    @Test
    fun goalWithTrackedTimeShowsItsProgressInTheTimerLog() {
        val started = StartedApp(server)
        val email = "goal-progress-${UUID.randomUUID()}@example.com"
        val token = started.signUp(email)
        // An entry tracked earlier, so the timer's log draws its list (an empty log shows its placeholder alone).
        val workspaceId = started.http("GET", "me", token, null).getLong("default_workspace_id")
        // Starts one day before now in UTC and lasts 600 seconds.
        val entry = JSONObject().put("description", "Earlier").put("start", OffsetDateTime.now(ZoneOffset.UTC).minusDays(1).toString())
            .put("duration", 600).put("workspace_id", workspaceId).put("created_with", "test")
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", entry)
        // The push goes under a random UUID in its path, with one create operation whose
        // client-assigned id is "-1".
        started.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", JSONArray().put(create)).toString())
        val other = PreferenceDataStoreFactory.create { started.app.preferencesDataStoreFile("test-${UUID.randomUUID()}") }
        val database = DatabaseModule.togglDatabase(started.app, LastSinceDateStorage(other))
        // Inserted before logIn, as in the first test, so the login's goals flow can pick it up.
        runBlocking { database.goalDao().insert(storedGoal("Write daily")) }
        started.logIn(email)

        // The loaded goal's id is what picks the matching entry out of the log's goals view state.
        val goal = started.await("the stored goal loaded") {
            started.state().goals.value?.values?.singleOrNull { it.name == "Write daily" }
        }
        // Two of the target's five hours tracked: the timer log's goals section (TimerLogPage draws it
        // from this view state) shows the goal at 2.0 of 5.
        val log = ViewModelProvider(started.activity)[TimeEntriesLogStoreViewModel::class.java]
        // first() takes the flow's current value. Anything other than Loaded with showGoals set,
        // or no goal with this id, gives null and keeps the wait going.
        val shown = started.await("the goal's progress in the timer log's goals") {
            val goals = runBlocking { log.goalsViewState.first() }
            (goals as? Loadable.Loaded)?.value?.takeIf { it.showGoals }?.goals?.singleOrNull { it.id == goal.id }
        }
        // tracked compares as a Double and target as an Int, both in hours from the stored
        // durations.
        assertEquals(2.0, shown.tracked)
        assertEquals(5, shown.target)
        // GoalStatus.OnTrack on the goal is shown as GoalProgress.OnTrack.
        assertEquals(GoalProgress.OnTrack, shown.status)
    }

    @Test
    fun closingTheEditorOfAFailedGoalAsksNothing() {
        val started = StartedApp(server)
        val email = "goal-failed-${UUID.randomUUID()}@example.com"
        started.signUp(email)
        val other = PreferenceDataStoreFactory.create { started.app.preferencesDataStoreFile("test-${UUID.randomUUID()}") }
        val database = DatabaseModule.togglDatabase(started.app, LastSinceDateStorage(other))
        // The row is stored as SyncFailed with an error message, unlike the InSync rows of the
        // other tests.
        runBlocking { database.goalDao().insert(storedGoal("Stretch").copy(syncStatus = SyncStatus2.SyncFailed, lastSyncErrorMessage = "Rejected")) }
        started.logIn(email)
        // Waits for the syncs to finish before the goal is read.
        started.awaitSyncsDone()
        val goal = started.await("the failed goal loaded") {
            // Fully qualified because the imported SyncStatus is app.sync's, not the app model's
            // type that the loaded goal carries.
            started.state().goals.value?.values?.singleOrNull { it.name == "Stretch" && it.syncStatus is app.timeentry2.SyncStatus.SyncFailed }
        }
        // Opened from the timer log's goals section and closed untouched: nothing to discard.
        ViewModelProvider(started.activity)[TimeEntriesLogStoreViewModel::class.java].dispatchGoalAction(GoalAction.GoalTapped(goal.id))
        // The wait ends once the goal editor is the top destination, so the close action reaches
        // an open editor.
        started.await("the goal editor on the back stack") { started.state().backStack.lastOrNull() as? Destination.AddEditGoal }
        // Sent through the app store, wrapped as a timer action, the way the editor's own close
        // button would be.
        started.app.store.dispatch(AppAction.Timer(Action.AddEditGoal(GoalEditAction.CloseButtonTapped)))
        // Gives the close half a second to take effect before the state is read.
        started.idleFor(500)
        // A null confirmableAction means the close left nothing to confirm, such as a prompt to
        // discard changes.
        assertEquals(null, started.state().timerLocalState.confirmableAction)
    }
}
