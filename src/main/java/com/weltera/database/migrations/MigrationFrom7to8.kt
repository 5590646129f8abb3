/*
 * Upgrades the local database from schema 7 to 8 by rebuilding the users table. A new table is
 * created with the target columns and constraints, and every row is copied into it by column name.
 * The old table is then dropped, the new one takes its name, and the index on the default
 * workspace column is recreated. The steps must run in this order: the copy reads from the old
 * table, and the rename needs that name to be free. Each setting is stored as a current value, a
 * backup and a status column, and all three are copied unchanged.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom7to8 : Migration(7, 8) {
    /**
     * A failure in the copy throws before the old table is dropped, so the existing users rows are
     * still there at that point.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The table declares serverId as its primary key and a foreign key from
        // defaultWorkspaceId_current to workspaces.rawId. SQLite's ALTER TABLE cannot add such
        // constraints to an existing table, so the data moves through a fresh table. ON DELETE SET
        // NULL fits that column being nullable: deleting a workspace clears the reference and
        // leaves the user row in place.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS users_new (" +
                "`serverId` INTEGER NOT NULL, " +
                "`themeMode` INTEGER NOT NULL, " +
                "`cellSwipeActionsEnabled` INTEGER NOT NULL, " +
                "`calendarIntegrationEnabled` INTEGER NOT NULL, " +
                "`runningTimerNotificationEnabled` INTEGER NOT NULL, " +
                "`stoppedTimerNotificationEnabled` INTEGER NOT NULL, " +
                "`hapticFeedbackEnabled` INTEGER NOT NULL, " +
                "`calendarIds` TEXT NOT NULL, " +
                "`syncStatus` TEXT NOT NULL, " +
                "`email_current` TEXT NOT NULL, " +
                "`email_backup` TEXT NOT NULL, " +
                "`email_status` TEXT NOT NULL, " +
                "`name_current` TEXT NOT NULL, " +
                "`name_backup` TEXT NOT NULL, " +
                "`name_status` TEXT NOT NULL, " +
                "`defaultWorkspaceId_current` INTEGER, " +
                "`defaultWorkspaceId_backup` INTEGER, " +
                "`defaultWorkspaceId_status` TEXT NOT NULL, " +
                "`manualModeEnabled_current` INTEGER NOT NULL, " +
                "`manualModeEnabled_backup` INTEGER NOT NULL, " +
                "`manualModeEnabled_status` TEXT NOT NULL, " +
                "`twentyFourHourClockEnabled_current` INTEGER, " +
                "`twentyFourHourClockEnabled_backup` INTEGER, " +
                "`twentyFourHourClockEnabled_status` TEXT NOT NULL, " +
                "`groupSimilarTimeEntriesEnabled_current` INTEGER, " +
                "`groupSimilarTimeEntriesEnabled_backup` INTEGER, " +
                "`groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, " +
                "`dateFormat_current` TEXT, " +
                "`dateFormat_backup` TEXT, " +
                "`dateFormat_status` TEXT NOT NULL, " +
                "`durationFormat_current` TEXT, " +
                "`durationFormat_backup` TEXT, " +
                "`durationFormat_status` TEXT NOT NULL, " +
                "`firstDayOfTheWeek_current` INTEGER NOT NULL, " +
                "`firstDayOfTheWeek_backup` INTEGER NOT NULL, " +
                "`firstDayOfTheWeek_status` TEXT NOT NULL, " +
                "`smartAlertsOption_current` TEXT NOT NULL, " +
                "`smartAlertsOption_backup` TEXT NOT NULL, " +
                "`smartAlertsOption_status` TEXT NOT NULL, " +
                "`timezone_current` TEXT, " +
                "`timezone_backup` TEXT, " +
                "`timezone_status` TEXT NOT NULL, " +
                "PRIMARY KEY(`serverId`), " +
                "FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
        )
        // Columns are listed by name, so their order in the old table does not matter, but each
        // listed column must exist there. A null in a NOT NULL column, or two rows that share a
        // serverId (for example two users with serverId 5), makes the whole insert fail.
        database.execSQL(
            "INSERT INTO users_new (" +
                "`serverId`, `themeMode`, `cellSwipeActionsEnabled`, `calendarIntegrationEnabled`, " +
                "`runningTimerNotificationEnabled`, `stoppedTimerNotificationEnabled`, `hapticFeedbackEnabled`, " +
                "`calendarIds`, `syncStatus`, `email_current`, `email_backup`, `email_status`, " +
                "`name_current`, `name_backup`, `name_status`, `defaultWorkspaceId_current`, `defaultWorkspaceId_backup`, " +
                "`defaultWorkspaceId_status`, `manualModeEnabled_current`, `manualModeEnabled_backup`, `manualModeEnabled_status`, " +
                "`twentyFourHourClockEnabled_current`, `twentyFourHourClockEnabled_backup`, `twentyFourHourClockEnabled_status`, " +
                "`groupSimilarTimeEntriesEnabled_current`, `groupSimilarTimeEntriesEnabled_backup`, `groupSimilarTimeEntriesEnabled_status`, " +
                "`dateFormat_current`, `dateFormat_backup`, `dateFormat_status`, `durationFormat_current`, `durationFormat_backup`, " +
                "`durationFormat_status`, `firstDayOfTheWeek_current`, `firstDayOfTheWeek_backup`, `firstDayOfTheWeek_status`, " +
                "`smartAlertsOption_current`, `smartAlertsOption_backup`, `smartAlertsOption_status`, `timezone_current`, " +
                "`timezone_backup`, `timezone_status`" +
                ") SELECT " +
                "`serverId`, `themeMode`, `cellSwipeActionsEnabled`, `calendarIntegrationEnabled`, " +
                "`runningTimerNotificationEnabled`, `stoppedTimerNotificationEnabled`, `hapticFeedbackEnabled`, " +
                "`calendarIds`, `syncStatus`, `email_current`, `email_backup`, `email_status`, " +
                "`name_current`, `name_backup`, `name_status`, `defaultWorkspaceId_current`, `defaultWorkspaceId_backup`, " +
                "`defaultWorkspaceId_status`, `manualModeEnabled_current`, `manualModeEnabled_backup`, `manualModeEnabled_status`, " +
                "`twentyFourHourClockEnabled_current`, `twentyFourHourClockEnabled_backup`, `twentyFourHourClockEnabled_status`, " +
                "`groupSimilarTimeEntriesEnabled_current`, `groupSimilarTimeEntriesEnabled_backup`, `groupSimilarTimeEntriesEnabled_status`, " +
                "`dateFormat_current`, `dateFormat_backup`, `dateFormat_status`, `durationFormat_current`, `durationFormat_backup`, " +
                "`durationFormat_status`, `firstDayOfTheWeek_current`, `firstDayOfTheWeek_backup`, `firstDayOfTheWeek_status`, " +
                "`smartAlertsOption_current`, `smartAlertsOption_backup`, `smartAlertsOption_status`, `timezone_current`, " +
                "`timezone_backup`, `timezone_status` " +
                "FROM users",
        )
        // Dropping the old table also removes any index it had, which is why the index is created
        // again below.
        database.execSQL("DROP TABLE users")
        database.execSQL("ALTER TABLE users_new RENAME TO users")
        // The index is built on the renamed table and follows Room's index_<table>_<column>
        // naming, which Room checks against its expected schema after migrating.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)")
    }
}
