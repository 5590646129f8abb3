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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
        runBlocking { database.goalDao().insert(storedGoal("Read more")) }
        started.logIn(email)

        val goal = started.await("the stored goal loaded") {
            started.state().goals.value?.values?.singleOrNull { it.name == "Read more" }
        }
        assertEquals(Goal.Icon.Book, goal.icon)
        assertEquals(Duration.ofHours(2), goal.trackedDuration)
        assertEquals(GoalStatus.OnTrack, goal.status)
    }
}
