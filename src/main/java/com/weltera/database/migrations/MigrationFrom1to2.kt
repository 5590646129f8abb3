/*
 * Rebuilds the users table so it gets a primary key on serverId and a foreign key from
 * defaultWorkspaceId_current to workspaces.rawId, which SQLite cannot add to an existing table
 * with ALTER TABLE. The steps run in a fixed order: create users_new, copy every row from users,
 * drop users, rename users_new, then create the index. Most settings are kept as three columns,
 * _current, _backup and _status, and the migration copies all three of each unchanged.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom1to2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Every NOT NULL column must already hold a value in each old row, or the copy below
        // fails; only the defaultWorkspaceId and timezone pairs accept NULL. Because serverId is
        // the primary key, two old rows sharing a serverId also make the INSERT throw, which ends
        // the migration. ON DELETE SET NULL clears defaultWorkspaceId_current when its workspace
        // is deleted, while defaultWorkspaceId_backup has no constraint and keeps its value.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS users_new (" +
                "`serverId` INTEGER NOT NULL, " +
                "`cellSwipeActionsEnabled` INTEGER NOT NULL, " +
                "`calendarIntegrationEnabled` INTEGER NOT NULL, " +
                "`runningTimerNotificationEnabled` INTEGER NOT NULL, " +
                "`stoppedTimerNotificationEnabled` INTEGER NOT NULL, " +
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
                "`twentyFourHourClockEnabled_current` INTEGER NOT NULL, " +
                "`twentyFourHourClockEnabled_backup` INTEGER NOT NULL, " +
                "`twentyFourHourClockEnabled_status` TEXT NOT NULL, " +
                "`groupSimilarTimeEntriesEnabled_current` INTEGER NOT NULL, " +
                "`groupSimilarTimeEntriesEnabled_backup` INTEGER NOT NULL, " +
                "`groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, " +
                "`dateFormat_current` TEXT NOT NULL, " +
                "`dateFormat_backup` TEXT NOT NULL, " +
                "`dateFormat_status` TEXT NOT NULL, " +
                "`durationFormat_current` TEXT NOT NULL, " +
                "`durationFormat_backup` TEXT NOT NULL, " +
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
                "FOREIGN KEY(`defaultWorkspaceId_current`) " +
                "REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )"
        )
        // SQLite pairs the INSERT column list with the SELECT list by position, not by name, so
        // both lists must name the same columns in the same order. A column added to one list has
        // to go in the same place in the other, or values land in the wrong columns: if the SELECT
        // named email_backup before email_current, the backup address would be stored as the
        // current one.
        database.execSQL(
            "INSERT INTO users_new (`serverId`, `cellSwipeActionsEnabled`, " +
                "`calendarIntegrationEnabled`, `runningTimerNotificationEnabled`, " +
                "`stoppedTimerNotificationEnabled`, `calendarIds`, `syncStatus`, " +
                "`email_current`, `email_backup`, `email_status`, " +
                "`name_current`, `name_backup`, `name_status`, " +
                "`defaultWorkspaceId_current`, `defaultWorkspaceId_backup`, " +
                "`defaultWorkspaceId_status`, `manualModeEnabled_current`, " +
                "`manualModeEnabled_backup`, `manualModeEnabled_status`, " +
                "`twentyFourHourClockEnabled_current`, `twentyFourHourClockEnabled_backup`, " +
                "`twentyFourHourClockEnabled_status`, `groupSimilarTimeEntriesEnabled_current`, " +
                "`groupSimilarTimeEntriesEnabled_backup`, `groupSimilarTimeEntriesEnabled_status`, " +
                "`dateFormat_current`, `dateFormat_backup`, `dateFormat_status`, " +
                "`durationFormat_current`, `durationFormat_backup`, `durationFormat_status`, " +
                "`firstDayOfTheWeek_current`, `firstDayOfTheWeek_backup`, " +
                "`firstDayOfTheWeek_status`, `smartAlertsOption_current`, " +
                "`smartAlertsOption_backup`, `smartAlertsOption_status`, " +
                "`timezone_current`, `timezone_backup`, `timezone_status`) " +
                "SELECT `serverId`, `cellSwipeActionsEnabled`, " +
                "`calendarIntegrationEnabled`, `runningTimerNotificationEnabled`, " +
                "`stoppedTimerNotificationEnabled`, `calendarIds`, `syncStatus`, " +
                "`email_current`, `email_backup`, `email_status`, " +
                "`name_current`, `name_backup`, `name_status`, " +
                "`defaultWorkspaceId_current`, `defaultWorkspaceId_backup`, " +
                "`defaultWorkspaceId_status`, `manualModeEnabled_current`, " +
                "`manualModeEnabled_backup`, `manualModeEnabled_status`, " +
                "`twentyFourHourClockEnabled_current`, `twentyFourHourClockEnabled_backup`, " +
                "`twentyFourHourClockEnabled_status`, `groupSimilarTimeEntriesEnabled_current`, " +
                "`groupSimilarTimeEntriesEnabled_backup`, `groupSimilarTimeEntriesEnabled_status`, " +
                "`dateFormat_current`, `dateFormat_backup`, `dateFormat_status`, " +
                "`durationFormat_current`, `durationFormat_backup`, `durationFormat_status`, " +
                "`firstDayOfTheWeek_current`, `firstDayOfTheWeek_backup`, " +
                "`firstDayOfTheWeek_status`, `smartAlertsOption_current`, " +
                "`smartAlertsOption_backup`, `smartAlertsOption_status`, " +
                "`timezone_current`, `timezone_backup`, `timezone_status` FROM users"
        )
        // The old table is dropped only after the copy, and it must be gone before the rename,
        // because users_new cannot take a name that is still in use.
        database.execSQL("DROP TABLE users")
        database.execSQL("ALTER TABLE users_new RENAME TO users")
        // The index goes on the renamed table; it lets SQLite find the users that point at a
        // workspace when that workspace is deleted, instead of scanning all of users.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)")
    }
}
