/*
 * Upgrades the schema from 8 to 9 by rebuilding time_entries in the same order as a copy-based
 * rebuild: create time_entries_new, copy every row by name, drop the old table, rename the new
 * one, then recreate the three foreign-key indexes. Each synced field keeps its current, backup
 * and status columns. rawId is copied explicitly, so existing local ids stay the same.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom8to9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // rawId is the AUTOINCREMENT primary key and serverId may be null, so rows are identified
        // locally by rawId. The foreign keys link the current project, workspace and task columns
        // to the rawId of their parent tables.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS time_entries_new (" +
                "`serverId` INTEGER, " +
                "`syncStatus` TEXT NOT NULL, " +
                "`lastSyncErrorMessage` TEXT, " +
                "`rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`description_current` TEXT, " +
                "`description_backup` TEXT, " +
                "`description_status` TEXT NOT NULL, " +
                "`startTime_current` INTEGER NOT NULL, " +
                "`startTime_backup` INTEGER NOT NULL, " +
                "`startTime_status` TEXT NOT NULL, " +
                "`duration_current` INTEGER, " +
                "`duration_backup` INTEGER, " +
                "`duration_status` TEXT NOT NULL, " +
                "`billable_current` INTEGER NOT NULL, " +
                "`billable_backup` INTEGER NOT NULL, " +
                "`billable_status` TEXT NOT NULL, " +
                "`workspaceId_current` INTEGER NOT NULL, " +
                "`workspaceId_backup` INTEGER NOT NULL, " +
                "`workspaceId_status` TEXT NOT NULL, " +
                "`projectId_current` INTEGER, " +
                "`projectId_backup` INTEGER, " +
                "`projectId_status` TEXT NOT NULL, " +
                "`taskId_current` INTEGER, " +
                "`taskId_backup` INTEGER, " +
                "`taskId_status` TEXT NOT NULL, " +
                "`isDeleted_current` INTEGER NOT NULL, " +
                "`isDeleted_backup` INTEGER NOT NULL, " +
                "`isDeleted_status` TEXT NOT NULL, " +
                "`tagIds_current` TEXT NOT NULL, " +
                "`tagIds_backup` TEXT NOT NULL, " +
                "`tagIds_status` TEXT NOT NULL, " +
                "FOREIGN KEY(`projectId_current`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , " +
                "FOREIGN KEY(`workspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , " +
                "FOREIGN KEY(`taskId_current`) REFERENCES `tasks`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL " +
                ")",
        )
        // Inserting rawId values explicitly keeps them unchanged. With AUTOINCREMENT, SQLite
        // records the largest id inserted, so after copying rows with ids up to 120 the next new
        // entry gets 121 or higher. A null in any NOT NULL column, such as startTime_current,
        // makes the copy throw.
        database.execSQL(
            "INSERT INTO time_entries_new (" +
                "`serverId`, `syncStatus`, `lastSyncErrorMessage`, `rawId`, " +
                "`description_current`, `description_backup`, `description_status`, " +
                "`startTime_current`, `startTime_backup`, `startTime_status`, " +
                "`duration_current`, `duration_backup`, `duration_status`, " +
                "`billable_current`, `billable_backup`, `billable_status`, " +
                "`workspaceId_current`, `workspaceId_backup`, `workspaceId_status`, " +
                "`projectId_current`, `projectId_backup`, `projectId_status`, " +
                "`taskId_current`, `taskId_backup`, `taskId_status`, " +
                "`isDeleted_current`, `isDeleted_backup`, `isDeleted_status`, " +
                "`tagIds_current`, `tagIds_backup`, `tagIds_status`" +
                ") SELECT " +
                "`serverId`, `syncStatus`, `lastSyncErrorMessage`, `rawId`, " +
                "`description_current`, `description_backup`, `description_status`, " +
                "`startTime_current`, `startTime_backup`, `startTime_status`, " +
                "`duration_current`, `duration_backup`, `duration_status`, " +
                "`billable_current`, `billable_backup`, `billable_status`, " +
                "`workspaceId_current`, `workspaceId_backup`, `workspaceId_status`, " +
                "`projectId_current`, `projectId_backup`, `projectId_status`, " +
                "`taskId_current`, `taskId_backup`, `taskId_status`, " +
                "`isDeleted_current`, `isDeleted_backup`, `isDeleted_status`, " +
                "`tagIds_current`, `tagIds_backup`, `tagIds_status` " +
                "FROM time_entries",
        )
        // This runs only after the copy has succeeded, so a failed insert leaves the old table and
        // its rows in place. Dropping the table also removes its old indexes.
        database.execSQL("DROP TABLE time_entries")
        database.execSQL("ALTER TABLE time_entries_new RENAME TO time_entries")
        // Each foreign-key column gets its own index on the renamed table, named in Room's
        // index_<table>_<column> form so the post-migration schema check finds it.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_time_entries_projectId_current` ON `time_entries` (`projectId_current`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_time_entries_workspaceId_current` ON `time_entries` (`workspaceId_current`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_time_entries_taskId_current` ON `time_entries` (`taskId_current`)")
    }
}
