/*
 * Adds the goals table when Room opens a version-19 database and brings it to version 20. Only the
 * table is created. No rows are copied and no other table is changed, so the upgraded database
 * starts with an empty goals table. Most goal fields are stored as three columns, _current,
 * _backup and _status. A few, such as goalId, streak, status and permissions, are single columns.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Create the goals table (app.model.DatabaseGoal) that app.database.dao.GoalDao queries.
internal class MigrationFrom19to20 : Migration(19, 20) {
    /**
     * The columns must match TogglRoomDatabase_Impl's goals table, or Room's schema validation
     * fails after the migration. `sync_status` is set only by GoalDao's queries, so it has a default.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this a no-op when a goals table is already present, whatever its
        // columns, so such a table reaches Room's schema check unchanged. Because goalId is
        // AUTOINCREMENT, SQLite never reuses the id of a deleted row. Both syncStatus and
        // sync_status exist, but only sync_status has a default, so an insert that leaves out
        // syncStatus breaks its NOT NULL constraint.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `goals` (`goalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER, `userId` INTEGER NOT NULL, `workspaceId_current` INTEGER, `workspaceId_backup` INTEGER, `workspaceId_status` TEXT NOT NULL, `teamGoal_current` INTEGER NOT NULL, `teamGoal_backup` INTEGER NOT NULL, `teamGoal_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `icon_current` TEXT NOT NULL, `icon_backup` TEXT NOT NULL, `icon_status` TEXT NOT NULL, `streak` INTEGER NOT NULL, `targetDuration_current` INTEGER NOT NULL, `targetDuration_backup` INTEGER NOT NULL, `targetDuration_status` TEXT NOT NULL, `trackedDuration` INTEGER, `billable_current` INTEGER, `billable_backup` INTEGER, `billable_status` TEXT NOT NULL, `projectIds_current` TEXT NOT NULL, `projectIds_backup` TEXT NOT NULL, `projectIds_status` TEXT NOT NULL, `tagIds_current` TEXT NOT NULL, `tagIds_backup` TEXT NOT NULL, `tagIds_status` TEXT NOT NULL, `taskIds_current` TEXT NOT NULL, `taskIds_backup` TEXT NOT NULL, `taskIds_status` TEXT NOT NULL, `recurrence_current` TEXT NOT NULL, `recurrence_backup` TEXT NOT NULL, `recurrence_status` TEXT NOT NULL, `comparison_current` TEXT NOT NULL, `comparison_backup` TEXT NOT NULL, `comparison_status` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate_current` TEXT NOT NULL, `startDate_backup` TEXT NOT NULL, `startDate_status` TEXT NOT NULL, `endDate_current` TEXT, `endDate_backup` TEXT, `endDate_status` TEXT NOT NULL, `lastCompletedRecurrenceEndDate` TEXT, `lastNotifiedAt_current` INTEGER, `lastNotifiedAt_backup` INTEGER, `lastNotifiedAt_status` TEXT NOT NULL, `isDeleted_current` INTEGER NOT NULL, `isDeleted_backup` INTEGER NOT NULL, `isDeleted_status` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `permissions` TEXT NOT NULL, `error_message` TEXT, `sync_status` TEXT NOT NULL DEFAULT 'InSync')",
        )
    }
}
