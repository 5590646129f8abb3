/*
 * Runs the goal editor's create, edit and delete effects, in that order, against one Repository.
 * The Repository is built over an in-memory Room database and a DataStore file of its own. After
 * each step the test reads the goals back from the repository's getWorkspaceState flow. Each
 * effect answers with a GoalEditAction, which the test casts or compares to learn the outcome.
 */
package goaleffects

import addedit.goal.GoalEditAction
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import api.dto.CreateGoalDTO
import api.dto.UpdateGoalDTO
import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.GoalStatus
import app.timeentry2.RecurrenceType
import app.timeentry2.SyncStatus
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.database.TogglRoomDatabase
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.weltera.common.services.PushRequestIdStorage
import time.LastSinceDateStorage
import com.weltera.common.storage.LastTimeUsageStore
import time.SystemTimeService
import java.time.Duration
import java.time.LocalDate
import java.util.UUID

/**
 * The goal editor's effects over the app's Repository and the goals table: a created goal is in the
 * goals flow, an edit changes it and marks it for sync, a delete removes it.
 */
@RunWith(RobolectricTestRunner::class)
class GoalEffectsTest {
    /**
     * Built anew before each test and closed after it.
     */
    private lateinit var database: TogglRoomDatabase
    private lateinit var repository: Repository
    /**
     * Real dispatchers: the effects' work runs off the test thread, and runBlocking waits for each
     * execute to return.
     */
    private val dispatchers = DispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO)

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Held in memory only, so nothing outlives the test and no two tests share rows.
        database = Room.inMemoryDatabaseBuilder(context, TogglRoomDatabase::class.java).build()
        // A random file name gives each test its own preferences file, so no stored value leaks
        // from one test into the next.
        val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("goals-${UUID.randomUUID()}") }
        val timeService = SystemTimeService()
        repository = Repository(database, dataStore, LastSinceDateStorage(dataStore), PushRequestIdStorage(dataStore), timeService, LastTimeUsageStore(dataStore, timeService), 1)
    }

    @After
    fun close() = database.close()

    @Test
    fun goalIsCreatedEditedAndDeleted() = runBlocking {
        val create = CreateGoalDTO(
            Workspace.LocalId(1), User.UserServerId(7), "Read more", Goal.Icon.Book, Duration.ofHours(5), null,
            emptySet(), emptySet(), emptySet(), RecurrenceType.Weekly, ComparisonType.MoreThan, LocalDate.of(2024, 5, 6), null,
        )
        // The cast throws if creating answers with any other action, failing the test at this
        // step.
        val created = (CreateGoalEffect(create, repository, dispatchers).execute() as GoalEditAction.GoalCreated).goal
        // first() takes the flow's current value: a list holding only the goal just created, equal
        // to what the effect returned.
        assertEquals(listOf(created), repository.getWorkspaceState().first())
        // A new goal starts as KeepGoing and waits to be synced.
        assertEquals(GoalStatus.KeepGoing, created.status)
        assertEquals(SyncStatus.SyncNeeded, created.syncStatus)

        val update = UpdateGoalDTO(created.id, "Read less", Goal.Icon.Mind, Duration.ofHours(2), ComparisonType.LessThan, LocalDate.of(2024, 12, 31))
        // Editing also answers with GoalCreated, carrying the goal as stored after the edit.
        val edited = (EditGoalEffect(update, repository, dispatchers).execute() as GoalEditAction.GoalCreated).goal
        // Still one goal, now renamed: the edit replaced the row rather than adding one.
        assertEquals(listOf("Read less"), repository.getWorkspaceState().first().map { it.name })
        assertEquals(Goal.Icon.Mind, edited.icon)
        assertEquals(ComparisonType.LessThan, edited.comparison)
        assertEquals(LocalDate.of(2024, 12, 31), edited.endDate)
        // What the editor can't change stays.
        assertEquals(RecurrenceType.Weekly, edited.recurrence)

        // DeleteGoalEffect is handed the action to answer with, so this checks that it returns
        // exactly that action.
        assertEquals(GoalEditAction.GoalDeleted, DeleteGoalEffect(created.id, GoalEditAction.GoalDeleted, repository, dispatchers).execute())
        assertTrue(repository.getWorkspaceState().first().isEmpty())
    }
}
