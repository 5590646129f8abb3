/*
 * Rebuilds the users table from schema version 17 to 18 using the usual SQLite sequence: create a
 * replacement table, copy every row into it, drop the old table and rename the new one. This is
 * needed because SQLite's ALTER TABLE cannot change an existing column's definition. The
 * replacement declares DEFAULT 1 on showSuggestionsEnabled and the pomodoro toggles. After the
 * swap the index on defaultWorkspaceId_current is created again. Then the first users row is read,
 * and when its three pomodoro sound flags are all off, those flags are switched on.
 */
package com.weltera.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom17to18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Room compares the table left by a migration with the schema it expects for version 18,
        // so this definition has to match it column by column. The foreign key sets
        // defaultWorkspaceId_current to NULL when the referenced workspaces row is deleted.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_users` (`serverId` INTEGER NOT NULL, `themeMode` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `hapticFeedbackEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `pomodoroFocusDuration` INTEGER NOT NULL, `pomodoroBreakDuration` INTEGER NOT NULL, `pomodoroTickingSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroSessionEndSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroBreakEndSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroGlobalSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartSessionsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartBreaksEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroCountdownTimerEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroNotificationsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroPreventScreenLockEnabled` INTEGER NOT NULL DEFAULT 1, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `manualModeEnabled_current` INTEGER NOT NULL, `manualModeEnabled_backup` INTEGER NOT NULL, `manualModeEnabled_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER, `twentyFourHourClockEnabled_backup` INTEGER, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER, `groupSimilarTimeEntriesEnabled_backup` INTEGER, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT, `dateFormat_backup` TEXT, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT, `durationFormat_backup` TEXT, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
        )
        // Every row is copied, with the columns named in the same order in the INSERT list and the
        // SELECT list so each value lands in the column of the same name. If any listed column is
        // missing from the old users table, this statement throws and the migration fails.
        database.execSQL(
            "INSERT INTO `_new_users` (`calendarIds`,`lastSyncErrorMessage`,`themeMode`,`serverId`,`manualModeEnabled_current`,`pomodoroSessionEndSoundEnabled`,`pomodoroBreakEndSoundEnabled`,`pomodoroPreventScreenLockEnabled`,`groupSimilarTimeEntriesEnabled_backup`,`dateFormat_status`,`manualModeEnabled_status`,`smartAlertsOption_backup`,`pomodoroFocusDuration`,`name_backup`,`firstDayOfTheWeek_backup`,`twentyFourHourClockEnabled_backup`,`pomodoroTickingSoundEnabled`,`name_current`,`groupSimilarTimeEntriesEnabled_current`,`defaultWorkspaceId_status`,`syncStatus`,`calendarIntegrationEnabled`,`pomodoroCountdownTimerEnabled`,`stoppedTimerNotificationEnabled`,`pomodoroBreakDuration`,`durationFormat_status`,`manualModeEnabled_backup`,`pomodoroAutoStartBreaksEnabled`,`pomodoroNotificationsEnabled`,`smartAlertsOption_status`,`cellSwipeActionsEnabled`,`email_backup`,`timezone_backup`,`pomodoroAutoStartSessionsEnabled`,`dateFormat_backup`,`groupSimilarTimeEntriesEnabled_status`,`twentyFourHourClockEnabled_current`,`email_current`,`timezone_current`,`durationFormat_backup`,`hapticFeedbackEnabled`,`pomodoroGlobalSoundEnabled`,`firstDayOfTheWeek_current`,`smartAlertsOption_current`,`email_status`,`timezone_status`,`durationFormat_current`,`twentyFourHourClockEnabled_status`,`name_status`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_current`,`firstDayOfTheWeek_status`,`dateFormat_current`,`showSuggestionsEnabled`,`runningTimerNotificationEnabled`) SELECT `calendarIds`,`lastSyncErrorMessage`,`themeMode`,`serverId`,`manualModeEnabled_current`,`pomodoroSessionEndSoundEnabled`,`pomodoroBreakEndSoundEnabled`,`pomodoroPreventScreenLockEnabled`,`groupSimilarTimeEntriesEnabled_backup`,`dateFormat_status`,`manualModeEnabled_status`,`smartAlertsOption_backup`,`pomodoroFocusDuration`,`name_backup`,`firstDayOfTheWeek_backup`,`twentyFourHourClockEnabled_backup`,`pomodoroTickingSoundEnabled`,`name_current`,`groupSimilarTimeEntriesEnabled_current`,`defaultWorkspaceId_status`,`syncStatus`,`calendarIntegrationEnabled`,`pomodoroCountdownTimerEnabled`,`stoppedTimerNotificationEnabled`,`pomodoroBreakDuration`,`durationFormat_status`,`manualModeEnabled_backup`,`pomodoroAutoStartBreaksEnabled`,`pomodoroNotificationsEnabled`,`smartAlertsOption_status`,`cellSwipeActionsEnabled`,`email_backup`,`timezone_backup`,`pomodoroAutoStartSessionsEnabled`,`dateFormat_backup`,`groupSimilarTimeEntriesEnabled_status`,`twentyFourHourClockEnabled_current`,`email_current`,`timezone_current`,`durationFormat_backup`,`hapticFeedbackEnabled`,`pomodoroGlobalSoundEnabled`,`firstDayOfTheWeek_current`,`smartAlertsOption_current`,`email_status`,`timezone_status`,`durationFormat_current`,`twentyFourHourClockEnabled_status`,`name_status`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_current`,`firstDayOfTheWeek_status`,`dateFormat_current`,`showSuggestionsEnabled`,`runningTimerNotificationEnabled` FROM `users`",
        )
        // Dropping users also drops the indexes built on it, which is why the index is created
        // again below once the rename is done.
        database.execSQL("DROP TABLE `users`")
        // The rename gives the copy the users name, so every statement after this one, including
        // the index creation, refers to users rather than _new_users.
        database.execSQL("ALTER TABLE `_new_users` RENAME TO `users`")
        // Indexing the foreign-key column lets SQLite find the users rows that reference a
        // workspace when that workspace is deleted, without scanning the whole table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)")

        // Only one row is read, and use closes the cursor even if a column lookup throws. With an
        // empty users table nothing further runs.
        database.query("SELECT * FROM users LIMIT 1").use { cursor ->
            if (cursor.count != 0) {
                cursor.moveToFirst()
                // Booleans are stored as integers, so any non-zero value counts as on. For
                // example, 0, 0, 0 across these three columns leads to the update below, while 1,
                // 0, 0 leaves everything as it is.
                val tickingSoundEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("pomodoroTickingSoundEnabled")) != 0
                val sessionEndSoundEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("pomodoroSessionEndSoundEnabled")) != 0
                val breakEndSoundEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("pomodoroBreakEndSoundEnabled")) != 0
                // When every pomodoro sound is off, turn them all back on
                if (listOf(tickingSoundEnabled, sessionEndSoundEnabled, breakEndSoundEnabled).none { it }) {
                    // With no WHERE clause this sets the three columns on every users row,
                    // although the decision rested on the first row only.
                    // pomodoroGlobalSoundEnabled is neither read nor changed.
                    database.execSQL("UPDATE users SET pomodoroTickingSoundEnabled = 1, pomodoroSessionEndSoundEnabled = 1, pomodoroBreakEndSoundEnabled = 1")
                }
            }
        }
    }
}
