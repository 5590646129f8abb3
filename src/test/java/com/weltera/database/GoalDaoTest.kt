/*
 * Exercises GoalDao on an in-memory TogglRoomDatabase that is built before and closed after every
 * test, so no goal survives from one test to the next. Goals come from one helper with fixed
 * values, so two calls with the same name give equal goals, and a goal read back can be compared
 * with a fresh one carrying its local id. Besides the DAO results, the tests read the raw
 * sync_status column, which they expect to move apart from the entity's syncStatus field as
 * updateGoalWith, markAsSyncing, markAsSyncFailed and markAsSynced are called.
 */
package com.weltera.database

import androidx.room.Room
import app.model.DatabaseGoal
import app.sync.LocalDateSyncProperty
import app.sync.NullableLocalDateSyncProperty
import app.sync.ProjectLocalIdSetSyncProperty
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.DurationSyncProperty
import com.weltera.database.properties.LongSetSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableOffsetDateTimeSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * The goals table joined at schema version 20: a goal written through GoalDao is read back equal,
 * changed, marked by the sync calls and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class GoalDaoTest {
    private lateinit var database: TogglRoomDatabase

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TogglRoomDatabase::class.java).build()
    }

    @After
    fun close() = database.close()

    /**
     * Every field but the name is fixed, and serverId is null, so no goal made here can be found
     * by a server id. projectIds holds a changed set with an empty backup and SyncNeeded status,
     * and the dates use both a filled and an all-null sync property.
     */
    private fun goal(name: String) = DatabaseGoal(
        serverId = null,
        userId = User.UserServerId(7),
        workspaceId = NullableWorkspaceLocalIdSyncProperty.from(Workspace.LocalId(1)),
        teamGoal = BooleanSyncProperty.from(false),
        name = StringSyncProperty.from(name),
        icon = StringSyncProperty.from("book"),
        streak = 2,
        targetDuration = DurationSyncProperty.from(Duration.ofHours(3)),
        trackedDuration = Duration.ofMinutes(90),
        billable = NullableBooleanSyncProperty.from(null),
        projectIds = ProjectLocalIdSetSyncProperty(setOf(Project.ProjectId(4), Project.ProjectId(5)), emptySet(), SyncStatus.SyncNeeded),
        tagIds = TagLocalIdSetSyncProperty.from(setOf(Tag.LocalId(9))),
        taskIds = LongSetSyncProperty.from(emptySet()),
        recurrence = StringSyncProperty.from("weekly"),
        comparison = StringSyncProperty.from("at_least"),
        status = "active",
        startDate = LocalDateSyncProperty(LocalDate.of(2024, 5, 6), LocalDate.of(2024, 5, 6), SyncStatus.InSync),
        endDate = NullableLocalDateSyncProperty(null, null, SyncStatus.InSync),
        lastCompletedRecurrenceEndDate = null,
        lastNotifiedAt = NullableOffsetDateTimeSyncProperty.from(OffsetDateTime.of(2024, 5, 6, 9, 30, 0, 0, ZoneOffset.UTC)),
        isDeleted = BooleanSyncProperty.from(false),
        syncStatus = SyncStatus2.SyncNeeded,
        permissions = listOf("update", "remove"),
    )

    /**
     * Reads the stored sync_status text with plain SQL instead of the DAO; the cursor is read at
     * its first row, so the goal must exist.
     */
    private fun syncStatusColumn(id: Goal.LocalId): String =
        database.openHelper.readableDatabase.query("SELECT sync_status FROM goals WHERE goalId = ${id.value}").use { it.moveToFirst(); it.getString(0) }

    @Test
    fun goalRoundTrip() = runBlocking {
        val dao = database.goalDao()
        val id = dao.insert(goal("Read more"))

        // getAll is a Flow and first() takes its current list; the equality shows every field
        // survives the write and the read.
        assertEquals(listOf(goal("Read more").copy(id = id)), dao.getAll().first())
        assertEquals("Read more", dao.findById(id)!!.name.current)

        // updateGoal takes the whole goal, so the stored one is copied with only its name changed.
        dao.updateGoal(dao.findById(id)!!.copy(name = StringSyncProperty.from("Write more")))
        assertEquals(listOf("Write more"), dao.fetchAll().map { it.name.current })

        dao.deleteGoal(id)
        assertTrue(dao.fetchAll().isEmpty())
    }

    @Test
    fun syncMarksChangeOnlyTheGoalsInTheExpectedState() = runBlocking {
        val dao = database.goalDao()
        val first = dao.insert(goal("One"))
        val second = dao.insert(goal("Two"))
        // Only the first goal goes through updateGoalWith, which puts its sync_status into the
        // state markAsSyncing is expected to change.
        dao.updateGoalWith(first, "offline")

        dao.markAsSyncing(arrayListOf(first, second))
        assertEquals("Syncing", syncStatusColumn(first))
        // The second goal's sync_status was InSync, so only syncStatus changes.
        assertEquals("InSync", syncStatusColumn(second))
        // Unlike the column, the entity status turns Syncing for both goals.
        assertEquals(listOf(SyncStatus2.Syncing, SyncStatus2.Syncing), dao.findByLocalIds(listOf(first, second)).map { it.syncStatus })

        dao.markAsSyncFailed(first, "refused")
        // After a failed sync the column is expected back at SyncNeeded, with the error text
        // stored on the goal.
        assertEquals("SyncNeeded", syncStatusColumn(first))
        assertEquals("refused", dao.findById(first)!!.lastSyncErrorMessage)
        // No goal here has a server id, so a lookup by server id finds nothing.
        assertNull(dao.findById(Goal.ServerId(1)))
    }

    @Test
    fun markAsSyncedKeepsTheGoalAndMarksItInSync() = runBlocking {
        val dao = database.goalDao()
        val id = dao.insert(goal("Run"))
        dao.updateGoalWith(id, "offline")
        dao.markAsSyncing(arrayListOf(id))

        // Called after markAsSyncing, so the goal goes from Syncing to InSync in both the field
        // and the column.
        dao.markAsSynced(listOf(id))
        assertEquals(SyncStatus2.InSync, dao.findById(id)!!.syncStatus)
        assertEquals("InSync", syncStatusColumn(id))
    }
}
