/*
 * Rebuilds the users table so the pomodoro flag columns get DEFAULT 1, then turns all three
 * pomodoro sound flags on if the first user row has them all off. SQLite cannot change a column
 * default through ALTER TABLE, so the code creates _new_users with the new schema, copies every
 * column across by name, drops users and renames the copy. Dropping users also drops its index,
 * which is recreated afterwards. The sound check then reads a single row through a cursor that use
 * closes on every path.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

class UsersTableRebuildMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    /**
     * The four statements must stay in this order: the copy reads users before it is dropped, and
     * the rename needs the name users to be free. The INSERT names each column on both sides in
     * the same order, so column order in either table does not matter, but a column missing from
     * the old users table makes the SELECT throw. Copied rows keep their stored values, and the
     * new defaults only apply to rows inserted later, which is why the sound flags are adjusted
     * separately below.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuild the users table with new defaults for the pomodoro columns
        MigrationHelper.execAll(
            database,
            "CREATE TABLE IF NOT EXISTS `_new_users` (`serverId` INTEGER NOT NULL, `themeMode` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `hapticFeedbackEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `pomodoroFocusDuration` INTEGER NOT NULL, `pomodoroBreakDuration` INTEGER NOT NULL, `pomodoroTickingSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroSessionEndSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroBreakEndSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroGlobalSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartSessionsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartBreaksEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroCountdownTimerEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroNotificationsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroPreventScreenLockEnabled` INTEGER NOT NULL DEFAULT 1, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `manualModeEnabled_current` INTEGER NOT NULL, `manualModeEnabled_backup` INTEGER NOT NULL, `manualModeEnabled_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER, `twentyFourHourClockEnabled_backup` INTEGER, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER, `groupSimilarTimeEntriesEnabled_backup` INTEGER, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT, `dateFormat_backup` TEXT, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT, `durationFormat_backup` TEXT, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
            "INSERT INTO `_new_users` (`calendarIds`,`lastSyncErrorMessage`,`themeMode`,`serverId`,`manualModeEnabled_current`,`pomodoroSessionEndSoundEnabled`,`pomodoroBreakEndSoundEnabled`,`pomodoroPreventScreenLockEnabled`,`groupSimilarTimeEntriesEnabled_backup`,`dateFormat_status`,`manualModeEnabled_status`,`smartAlertsOption_backup`,`pomodoroFocusDuration`,`name_backup`,`firstDayOfTheWeek_backup`,`twentyFourHourClockEnabled_backup`,`pomodoroTickingSoundEnabled`,`name_current`,`groupSimilarTimeEntriesEnabled_current`,`defaultWorkspaceId_status`,`syncStatus`,`calendarIntegrationEnabled`,`pomodoroCountdownTimerEnabled`,`stoppedTimerNotificationEnabled`,`pomodoroBreakDuration`,`durationFormat_status`,`manualModeEnabled_backup`,`pomodoroAutoStartBreaksEnabled`,`pomodoroNotificationsEnabled`,`smartAlertsOption_status`,`cellSwipeActionsEnabled`,`email_backup`,`timezone_backup`,`pomodoroAutoStartSessionsEnabled`,`dateFormat_backup`,`groupSimilarTimeEntriesEnabled_status`,`twentyFourHourClockEnabled_current`,`email_current`,`timezone_current`,`durationFormat_backup`,`hapticFeedbackEnabled`,`pomodoroGlobalSoundEnabled`,`firstDayOfTheWeek_current`,`smartAlertsOption_current`,`email_status`,`timezone_status`,`durationFormat_current`,`twentyFourHourClockEnabled_status`,`name_status`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_current`,`firstDayOfTheWeek_status`,`dateFormat_current`,`showSuggestionsEnabled`,`runningTimerNotificationEnabled`) SELECT `calendarIds`,`lastSyncErrorMessage`,`themeMode`,`serverId`,`manualModeEnabled_current`,`pomodoroSessionEndSoundEnabled`,`pomodoroBreakEndSoundEnabled`,`pomodoroPreventScreenLockEnabled`,`groupSimilarTimeEntriesEnabled_backup`,`dateFormat_status`,`manualModeEnabled_status`,`smartAlertsOption_backup`,`pomodoroFocusDuration`,`name_backup`,`firstDayOfTheWeek_backup`,`twentyFourHourClockEnabled_backup`,`pomodoroTickingSoundEnabled`,`name_current`,`groupSimilarTimeEntriesEnabled_current`,`defaultWorkspaceId_status`,`syncStatus`,`calendarIntegrationEnabled`,`pomodoroCountdownTimerEnabled`,`stoppedTimerNotificationEnabled`,`pomodoroBreakDuration`,`durationFormat_status`,`manualModeEnabled_backup`,`pomodoroAutoStartBreaksEnabled`,`pomodoroNotificationsEnabled`,`smartAlertsOption_status`,`cellSwipeActionsEnabled`,`email_backup`,`timezone_backup`,`pomodoroAutoStartSessionsEnabled`,`dateFormat_backup`,`groupSimilarTimeEntriesEnabled_status`,`twentyFourHourClockEnabled_current`,`email_current`,`timezone_current`,`durationFormat_backup`,`hapticFeedbackEnabled`,`pomodoroGlobalSoundEnabled`,`firstDayOfTheWeek_current`,`smartAlertsOption_current`,`email_status`,`timezone_status`,`durationFormat_current`,`twentyFourHourClockEnabled_status`,`name_status`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_current`,`firstDayOfTheWeek_status`,`dateFormat_current`,`showSuggestionsEnabled`,`runningTimerNotificationEnabled` FROM `users`",
            "DROP TABLE `users`",
            "ALTER TABLE `_new_users` RENAME TO `users`",
        )
        // Needed after the rename because dropping the old users table removed its index along
        // with it.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)")
        // Only one row is read; LIMIT 1 without ORDER BY leaves the choice of row to SQLite.
        val cursor = database.query("SELECT * FROM users LIMIT 1")
        cursor.use {
            if (cursor.count == 0) {
                // return@use leaves only the use block, not migrate; with no user row there is
                // nothing to adjust, and the cursor is still closed.
                return@use
            }
            // A fresh cursor sits before its first row, so this move is needed before any getInt
            // call.
            cursor.moveToFirst()
            // If all pomodoro sounds are disabled, enable them all
            val tickingSoundEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("pomodoroTickingSoundEnabled")) != 0
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent, and
            // any nonzero stored value counts as enabled.
            val sessionEndSoundEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("pomodoroSessionEndSoundEnabled")) != 0
            val breakEndSoundEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("pomodoroBreakEndSoundEnabled")) != 0
            // none { it } is true only when all three flags are false: 0,0,0 triggers the update,
            // while 1,0,0 leaves the rows unchanged; pomodoroGlobalSoundEnabled is not part of
            // this check.
            val allSoundsDisabled =
                listOf(tickingSoundEnabled, sessionEndSoundEnabled, breakEndSoundEnabled).none { it }
            // Rows whose sound flags still hold the 0 defaults that
            // PomodoroAndFavoriteRankMigration gives these columns reach this branch.
            if (allSoundsDisabled) {
                // The UPDATE has no WHERE clause, so it rewrites every row in users even though
                // the decision came from the first row alone.
                database.execSQL("UPDATE users SET pomodoroTickingSoundEnabled = 1, pomodoroSessionEndSoundEnabled = 1, pomodoroBreakEndSoundEnabled = 1")
            }
        }
    }
}
