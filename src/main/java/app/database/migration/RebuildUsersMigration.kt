/*
 * Rebuilds the users table by creating a copy, filling it, dropping the old table and renaming,
 * because SQLite's ALTER TABLE cannot add a foreign key to an existing table. The new table gains
 * a reference from defaultWorkspaceId_current to workspaces.rawId with ON DELETE SET NULL. Most
 * settings are stored as _current, _backup and _status column triples. Only the columns listed in
 * the INSERT are carried over, and any other column of the old users table is lost.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

class RebuildUsersMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(
    startVersion,
    endVersion
) {

    override fun migrate(db: SupportSQLiteDatabase) {

        // Order matters: the INSERT must run while users still exists, and the DROP must come
        // before the rename can reuse the name users. The INSERT names the same 42 columns on both
        // sides, so each must exist in the old table. A NULL in a column declared NOT NULL here
        // makes the insert fail, for example a row whose smartAlertsOption_current is NULL. Each
        // user keeps its identity because serverId, the primary key, is copied.
        MigrationHelper.execAll(
            db,
            "CREATE TABLE IF NOT EXISTS users_new (`serverId` INTEGER NOT NULL, `themeMode` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `hapticFeedbackEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `manualModeEnabled_current` INTEGER NOT NULL, `manualModeEnabled_backup` INTEGER NOT NULL, `manualModeEnabled_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER, `twentyFourHourClockEnabled_backup` INTEGER, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER, `groupSimilarTimeEntriesEnabled_backup` INTEGER, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT, `dateFormat_backup` TEXT, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT, `durationFormat_backup` TEXT, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
            "INSERT INTO users_new (`serverId`, `themeMode`, `cellSwipeActionsEnabled`, `calendarIntegrationEnabled`, `runningTimerNotificationEnabled`, `stoppedTimerNotificationEnabled`, `hapticFeedbackEnabled`, `calendarIds`, `syncStatus`, `email_current`, `email_backup`, `email_status`, `name_current`, `name_backup`, `name_status`, `defaultWorkspaceId_current`, `defaultWorkspaceId_backup`, `defaultWorkspaceId_status`, `manualModeEnabled_current`, `manualModeEnabled_backup`, `manualModeEnabled_status`, `twentyFourHourClockEnabled_current`, `twentyFourHourClockEnabled_backup`, `twentyFourHourClockEnabled_status`, `groupSimilarTimeEntriesEnabled_current`, `groupSimilarTimeEntriesEnabled_backup`, `groupSimilarTimeEntriesEnabled_status`, `dateFormat_current`, `dateFormat_backup`, `dateFormat_status`, `durationFormat_current`, `durationFormat_backup`, `durationFormat_status`, `firstDayOfTheWeek_current`, `firstDayOfTheWeek_backup`, `firstDayOfTheWeek_status`, `smartAlertsOption_current`, `smartAlertsOption_backup`, `smartAlertsOption_status`, `timezone_current`, `timezone_backup`, `timezone_status`) SELECT `serverId`, `themeMode`, `cellSwipeActionsEnabled`, `calendarIntegrationEnabled`, `runningTimerNotificationEnabled`, `stoppedTimerNotificationEnabled`, `hapticFeedbackEnabled`, `calendarIds`, `syncStatus`, `email_current`, `email_backup`, `email_status`, `name_current`, `name_backup`, `name_status`, `defaultWorkspaceId_current`, `defaultWorkspaceId_backup`, `defaultWorkspaceId_status`, `manualModeEnabled_current`, `manualModeEnabled_backup`, `manualModeEnabled_status`, `twentyFourHourClockEnabled_current`, `twentyFourHourClockEnabled_backup`, `twentyFourHourClockEnabled_status`, `groupSimilarTimeEntriesEnabled_current`, `groupSimilarTimeEntriesEnabled_backup`, `groupSimilarTimeEntriesEnabled_status`, `dateFormat_current`, `dateFormat_backup`, `dateFormat_status`, `durationFormat_current`, `durationFormat_backup`, `durationFormat_status`, `firstDayOfTheWeek_current`, `firstDayOfTheWeek_backup`, `firstDayOfTheWeek_status`, `smartAlertsOption_current`, `smartAlertsOption_backup`, `smartAlertsOption_status`, `timezone_current`, `timezone_backup`, `timezone_status` FROM users",
            "DROP TABLE users",
            "ALTER TABLE users_new RENAME TO users",
        )

        // Dropping users removed its old indexes. This index on the new foreign key column is
        // created after the rename, so it belongs to the final users table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)")
    }
}
