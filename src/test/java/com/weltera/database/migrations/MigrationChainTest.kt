/*
 * Checks the schema migration chain by hand on an in-memory SQLite database opened through
 * SupportSQLiteOpenHelper, whose create callback lays down a fixed older schema instead of Room's.
 * Before each test the version 7 tables are created and one workspace and one time entry are
 * inserted. The tests add the user row, run the migrations in list order and then query the
 * migrated tables and user settings directly. One test runs the chain in two parts with a change
 * in between, and another reopens at version 5 and puts the 5 to 6 and 6 to 7 steps in front, the
 * second of which takes the last-since storage.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import time.LastSinceDateStorage
import java.io.File

/**
 * Runs the migrations from schema 7 up to 20 on a real SQLite database holding one user, one
 * workspace and one time entry; and from schema 5, the oldest the code migrates without a gap
 * (no migration from 2 to 5 exists).
 */
@RunWith(RobolectricTestRunner::class)
class MigrationChainTest {
    /**
     * Replaced by every call to open; only the current one is closed after the test.
     */
    private lateinit var helper: SupportSQLiteOpenHelper
    private lateinit var db: SupportSQLiteDatabase

    /**
     * Order matters, as each step expects the schema the previous one leaves, from 7 to 8 up to 19
     * to 20; tests index into the list, so take(10) ends at version 17.
     */
    private val chain: List<Migration> = listOf(
        MigrationFrom7to8(), MigrationFrom8to9(), MigrationFrom9to10(), MigrationFrom10to11(),
        MigrationFrom11to12(), MigrationFrom12to13(), MigrationFrom13to14(), MigrationFrom14to15(),
        MigrationFrom15to16(), MigrationFrom16to17(), MigrationFrom17to18(), MigrationFrom18to19(), MigrationFrom19to20(),
    )

    @Before
    fun openVersion7() {
        // WORKSPACE gives no isAdmin value, so the row takes the column default 0, and this update
        // sets it to 1 for the check after migration.
        open(7, VERSION_7)
        db.execSQL(WORKSPACE)
        db.execSQL("UPDATE workspaces SET isAdmin = 1")
        db.execSQL(TIME_ENTRY)
    }

    private fun open(version: Int, statements: List<String>) {
        // The @Before step already opened version 7, so a later open closes that one first; with
        // no name the new database is a fresh in-memory one with nothing carried over.
        if (::helper.isInitialized) helper.close()
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                // The statements run only when the database is created, which for an unnamed
                // database happens at the first writableDatabase call; upgrades are ignored since
                // the tests run the migrations themselves.
                override fun onCreate(db: SupportSQLiteDatabase) = statements.forEach(db::execSQL)
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        helper = FrameworkSQLiteOpenHelperFactory().create(config)
        db = helper.writableDatabase
    }

    @After
    fun close() = helper.close()

    /**
     * One user in the version 7 layout whose default workspace is the seeded workspace's rawId 1;
     * the timezone values are left null.
     */
    private fun insertUser() = db.execSQL(
        "INSERT INTO users (serverId, themeMode, cellSwipeActionsEnabled, calendarIntegrationEnabled, runningTimerNotificationEnabled, stoppedTimerNotificationEnabled, hapticFeedbackEnabled, calendarIds, syncStatus, email_current, email_backup, email_status, name_current, name_backup, name_status, defaultWorkspaceId_current, defaultWorkspaceId_status, manualModeEnabled_current, manualModeEnabled_backup, manualModeEnabled_status, twentyFourHourClockEnabled_current, twentyFourHourClockEnabled_backup, twentyFourHourClockEnabled_status, groupSimilarTimeEntriesEnabled_current, groupSimilarTimeEntriesEnabled_backup, groupSimilarTimeEntriesEnabled_status, dateFormat_current, dateFormat_backup, dateFormat_status, durationFormat_current, durationFormat_backup, durationFormat_status, firstDayOfTheWeek_current, firstDayOfTheWeek_backup, firstDayOfTheWeek_status, smartAlertsOption_current, smartAlertsOption_backup, smartAlertsOption_status, timezone_status) " +
            "VALUES (7, 0, 1, 0, 1, 1, 1, '', 'InSync', 'a@b.c', 'a@b.c', 'InSync', 'Ann', 'Ann', 'InSync', 1, 'InSync', 0, 0, 'InSync', 1, 1, 'InSync', 0, 0, 'InSync', 'MM/DD', 'MM/DD', 'InSync', 'classic', 'classic', 'InSync', 1, 1, 'InSync', 'Off', 'Off', 'InSync', 'InSync')"
    )

    /**
     * Runs every step in the list, each in its own transaction: endTransaction commits only after
     * setTransactionSuccessful, so a step that throws is rolled back and its exception ends the
     * test.
     */
    private fun migrateTo19() = chain.forEach { migration ->
        db.beginTransaction()
        try {
            migration.migrate(db)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Reads the first column of the first row as a number; the query must return a row.
     */
    private fun long(sql: String): Long = db.query(sql).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun keepsRowsAndReachesVersion19Schema() {
        insertUser()
        migrateTo19()

        // The seeded time entry keeps its description through all steps.
        assertEquals("Writing", db.query("SELECT description_current FROM time_entries WHERE rawId = 5").use { it.moveToFirst(); it.getString(0) })
        // Entries stored before the pomodoro flag existed are expected to come out with it off.
        assertEquals(0L, long("SELECT isPomodoro FROM time_entries WHERE rawId = 5"))
        assertEquals(1L, long("SELECT isAdmin FROM workspaces WHERE rawId = 1"))
        // The user stored before the suggestions setting existed is expected to have it on.
        assertEquals(1L, long("SELECT showSuggestionsEnabled FROM users WHERE serverId = 7"))
        assertEquals(1500L, long("SELECT pomodoroFocusDuration FROM users WHERE serverId = 7"))
        // Every sound was off after 13 -> 14, so 17 -> 18 turns all three on.
        assertEquals(3L, long("SELECT pomodoroTickingSoundEnabled + pomodoroSessionEndSoundEnabled + pomodoroBreakEndSoundEnabled FROM users"))
        // Each table added along the chain must appear exactly once in sqlite_master; the table
        // name is passed as the assertion message.
        for (table in listOf("organizations", "organization_subscriptions", "project_user_privileges", "pomodoro_info", "favorites", "goals")) {
            assertEquals(table, 1L, long("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = '$table'"))
        }
        assertFalse(db.query("PRAGMA foreign_key_check").use { it.moveToFirst() })
    }

    @Test
    fun keepsSoundChoicesWhenOneWasOn() {
        insertUser()
        // Run up to 17, then switch one sound on before 17 -> 18.
        chain.take(10).forEach { it.migrate(db) }
        // With one sound on, 17 to 18 is expected to keep the stored choices instead of switching
        // all three on.
        db.execSQL("UPDATE users SET pomodoroBreakEndSoundEnabled = 1")
        chain.drop(10).forEach { it.migrate(db) }

        // The two sounds that were off stay off.
        assertEquals(0L, long("SELECT pomodoroTickingSoundEnabled FROM users"))
        assertEquals(0L, long("SELECT pomodoroSessionEndSoundEnabled FROM users"))
        assertTrue(long("SELECT pomodoroBreakEndSoundEnabled FROM users") == 1L)
    }

    @Test
    fun startsAtVersion5AndClearsLastSince() = runBlocking {
        // The version 5 schema is the version 7 one with the workspaces' isAdmin column removed;
        // the other tables are reused unchanged.
        open(5, VERSION_7.map { it.replace("`isAdmin` INTEGER NOT NULL DEFAULT 0, ", "") })
        db.execSQL(WORKSPACE)
        db.execSQL(TIME_ENTRY)
        insertUser()
        // The temporary file is created only to get a free name and deleted at once, so the data
        // store starts with no file.
        val storage = LastSinceDateStorage(PreferenceDataStoreFactory.create { File.createTempFile("last_since", ".preferences_pb").also { it.delete() } })
        // A last-since value is saved so the check below can see the chain clear it.
        storage.saveLastSince(1_700_000_000)

        (listOf(MigrationFrom5to6(), MigrationFrom6to7(storage)) + chain).forEach { it.migrate(db) }

        // With MigrationFrom6to7 in the chain, the stored last-since value is expected to be gone.
        assertNull(storage.getLastSince())
        // isAdmin is added along the chain with 0 for the existing workspace, since no update sets
        // it in this test.
        assertEquals(0L, long("SELECT isAdmin FROM workspaces WHERE rawId = 1"))
        // Three tables whose names start with external_calendar are expected after the chain.
        assertEquals(3L, long("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name LIKE 'external_calendar%'"))
        // The one time entry survives the longer chain.
        assertEquals(1L, long("SELECT count(*) FROM time_entries"))
    }

    private companion object {
        /**
         * Workspace with rawId 1, written without isAdmin so the insert also fits the version 5
         * schema.
         */
        const val WORKSPACE = "INSERT INTO workspaces (serverId, features, projectsBillableByDefault, isDeleted, syncStatus, rawId, name_current, name_backup, name_status) VALUES (11, '', 0, 0, 'InSync', 1, 'Home', 'Home', 'InSync')"
        /**
         * Time entry with rawId 5 in workspace 1, with an empty tag list and every property
         * InSync; it has no isPomodoro value, since that column is not in the version 7 tables.
         */
        const val TIME_ENTRY = "INSERT INTO time_entries (serverId, syncStatus, rawId, description_current, description_status, startTime_current, startTime_backup, startTime_status, duration_status, billable_current, billable_backup, billable_status, workspaceId_current, workspaceId_backup, workspaceId_status, projectId_status, taskId_status, isDeleted_current, isDeleted_backup, isDeleted_status, tagIds_current, tagIds_backup, tagIds_status) VALUES (99, 'InSync', 5, 'Writing', 'InSync', 1000, 1000, 'InSync', 'InSync', 0, 0, 'InSync', 1, 1, 'InSync', 'InSync', 'InSync', 0, 0, 'InSync', '', '', 'InSync')"

        /** The tables the version 7 app created, as the migrations from 7 on expect them. */
        val VERSION_7 = listOf(
            "CREATE TABLE `workspaces` (`serverId` INTEGER, `isAdmin` INTEGER NOT NULL DEFAULT 0, `features` TEXT NOT NULL, `projectsBillableByDefault` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL)",
            "CREATE TABLE `users` (`serverId` INTEGER NOT NULL, `themeMode` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `hapticFeedbackEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `manualModeEnabled_current` INTEGER NOT NULL, `manualModeEnabled_backup` INTEGER NOT NULL, `manualModeEnabled_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER NOT NULL, `twentyFourHourClockEnabled_backup` INTEGER NOT NULL, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER NOT NULL, `groupSimilarTimeEntriesEnabled_backup` INTEGER NOT NULL, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT NOT NULL, `dateFormat_backup` TEXT NOT NULL, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT NOT NULL, `durationFormat_backup` TEXT NOT NULL, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
            "CREATE TABLE `clients` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL)",
            "CREATE TABLE `tags` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL)",
            "CREATE TABLE `projects` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL)",
            "CREATE TABLE `tasks` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `projectId_current` INTEGER NOT NULL, `projectId_backup` INTEGER NOT NULL, `projectId_status` TEXT NOT NULL)",
            "CREATE TABLE `time_entries` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description_current` TEXT, `description_backup` TEXT, `description_status` TEXT NOT NULL, `startTime_current` INTEGER NOT NULL, `startTime_backup` INTEGER NOT NULL, `startTime_status` TEXT NOT NULL, `duration_current` INTEGER, `duration_backup` INTEGER, `duration_status` TEXT NOT NULL, `billable_current` INTEGER NOT NULL, `billable_backup` INTEGER NOT NULL, `billable_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL, `projectId_current` INTEGER, `projectId_backup` INTEGER, `projectId_status` TEXT NOT NULL, `taskId_current` INTEGER, `taskId_backup` INTEGER, `taskId_status` TEXT NOT NULL, `isDeleted_current` INTEGER NOT NULL, `isDeleted_backup` INTEGER NOT NULL, `isDeleted_status` TEXT NOT NULL, `tagIds_current` TEXT NOT NULL, `tagIds_backup` TEXT NOT NULL, `tagIds_status` TEXT NOT NULL)",
        )
    }
}
