/*
 * Both migrations rebuild the users table by copy-and-swap: they create `_new_users` with the
 * target schema, copy rows across with INSERT ... SELECT, drop the old table, rename the copy to
 * users, and then recreate its indexes. UserSettingsMigration, fixed at 22 to 23, first pulls the
 * themeMode value out of one row and passes it to the injected ThemeModeStore, because the rebuilt
 * table has no such column. UserSettingsMigration41to42, fixed at 41 to 42, copies each declared
 * column by name, adds indexes on the two HealthConnect columns and finishes by checking the
 * foreign keys of users.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper
import app.storage.ThemeModeStore
import app.timeentry2.ThemeMode

/**
 * Takes the store as a constructor argument so that migrate can move the theme setting out of the
 * database. Unlike FavoritesSyncMigration and ThemeModeMigration, its version range is fixed
 * rather than passed in.
 */
class UserSettingsMigration(
    private val callback: ThemeModeStore,
) : Migration(22, 23) {

    /**
     * Only the single row returned by LIMIT 1 is read. There is no ORDER BY, so which row that is
     * when users holds several is up to SQLite. The themeMode of every other row is lost with the
     * old table.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // The users table is rebuilt without themeMode, so hand the stored value to the store first.
        val cursor = db.query("SELECT themeMode FROM users LIMIT 1")
        // moveToFirst is false when users is empty; the store is then left unchanged and the
        // rebuild still runs.
        if (cursor.moveToFirst()) {
            val rawValue = cursor.getInt(cursor.getColumnIndexOrThrow("themeMode"))
            // The integer is matched against each ThemeMode's ordinal, so this relies on the
            // enum's declaration order. For example, 0 picks the first entry and 1 the second. A
            // value outside 0 to entries.size - 1, such as -1, gives null.
            val mode = ThemeMode.entries.firstOrNull { it.ordinal == rawValue }
            // An unrecognised value is skipped rather than failing the migration, so the store
            // keeps whatever mode it already had.
            if (mode != null) {
                // The store is called before any schema change. If a later statement throws, this
                // call has already happened even though the database was not migrated.
                callback.setThemeMode(mode)
            }
        }
        // The cursor is released before users is dropped below, so no read stays open on the table
        // being removed.
        cursor.close()

        // The target schema leaves out themeMode. The INSERT below names its columns explicitly,
        // so the DEFAULT clauses here apply only to columns it leaves out and to rows written
        // later.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_users` (`serverId` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `hapticFeedbackEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `pomodoroFocusDuration` INTEGER NOT NULL, `pomodoroBreakDuration` INTEGER NOT NULL, `pomodoroLongerBreakDuration` INTEGER NOT NULL, `pomodoroRoundsBeforeLongerBreak` INTEGER NOT NULL, `pomodoroTrackBreakAsTimeEntry` INTEGER NOT NULL, `pomodoroBreakTag` INTEGER, `pomodoroBreakProject` INTEGER, `pomodoroBreakStartSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroFocusSound` TEXT NOT NULL DEFAULT 'Ticking', `pomodoroSessionStartSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroGlobalSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartSessionsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartBreaksEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroCountdownTimerEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroNotificationsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroPreventScreenLockEnabled` INTEGER NOT NULL DEFAULT 1, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `manualModeEnabled_current` INTEGER NOT NULL, `manualModeEnabled_backup` INTEGER NOT NULL, `manualModeEnabled_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER, `twentyFourHourClockEnabled_backup` INTEGER, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER, `groupSimilarTimeEntriesEnabled_backup` INTEGER, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT, `dateFormat_backup` TEXT, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT, `durationFormat_backup` TEXT, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`pomodoroBreakTag`) REFERENCES `tags`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`pomodoroBreakProject`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
        )
        // The INSERT list and the SELECT list are paired by position and written in the same
        // order. The statement throws and aborts the migration if a column is NULL in the old
        // table but NOT NULL here, or if two rows share a serverId, since serverId is the primary
        // key.
        db.execSQL(
            "INSERT INTO `_new_users` (`calendarIds`,`lastSyncErrorMessage`,`serverId`,`manualModeEnabled_current`,`pomodoroPreventScreenLockEnabled`,`groupSimilarTimeEntriesEnabled_backup`,`dateFormat_status`,`manualModeEnabled_status`,`pomodoroRoundsBeforeLongerBreak`,`smartAlertsOption_backup`,`pomodoroSessionStartSoundEnabled`,`pomodoroTrackBreakAsTimeEntry`,`pomodoroBreakTag`,`pomodoroFocusDuration`,`pomodoroBreakProject`,`name_backup`,`firstDayOfTheWeek_backup`,`twentyFourHourClockEnabled_backup`,`name_current`,`groupSimilarTimeEntriesEnabled_current`,`defaultWorkspaceId_status`,`syncStatus`,`calendarIntegrationEnabled`,`pomodoroCountdownTimerEnabled`,`stoppedTimerNotificationEnabled`,`pomodoroBreakDuration`,`durationFormat_status`,`manualModeEnabled_backup`,`pomodoroAutoStartBreaksEnabled`,`pomodoroNotificationsEnabled`,`smartAlertsOption_status`,`cellSwipeActionsEnabled`,`email_backup`,`timezone_backup`,`pomodoroAutoStartSessionsEnabled`,`dateFormat_backup`,`groupSimilarTimeEntriesEnabled_status`,`twentyFourHourClockEnabled_current`,`email_current`,`timezone_current`,`durationFormat_backup`,`pomodoroFocusSound`,`hapticFeedbackEnabled`,`pomodoroGlobalSoundEnabled`,`firstDayOfTheWeek_current`,`smartAlertsOption_current`,`email_status`,`timezone_status`,`durationFormat_current`,`twentyFourHourClockEnabled_status`,`name_status`,`defaultWorkspaceId_backup`,`pomodoroLongerBreakDuration`,`defaultWorkspaceId_current`,`firstDayOfTheWeek_status`,`dateFormat_current`,`showSuggestionsEnabled`,`runningTimerNotificationEnabled`,`pomodoroBreakStartSoundEnabled`) SELECT `calendarIds`,`lastSyncErrorMessage`,`serverId`,`manualModeEnabled_current`,`pomodoroPreventScreenLockEnabled`,`groupSimilarTimeEntriesEnabled_backup`,`dateFormat_status`,`manualModeEnabled_status`,`pomodoroRoundsBeforeLongerBreak`,`smartAlertsOption_backup`,`pomodoroSessionStartSoundEnabled`,`pomodoroTrackBreakAsTimeEntry`,`pomodoroBreakTag`,`pomodoroFocusDuration`,`pomodoroBreakProject`,`name_backup`,`firstDayOfTheWeek_backup`,`twentyFourHourClockEnabled_backup`,`name_current`,`groupSimilarTimeEntriesEnabled_current`,`defaultWorkspaceId_status`,`syncStatus`,`calendarIntegrationEnabled`,`pomodoroCountdownTimerEnabled`,`stoppedTimerNotificationEnabled`,`pomodoroBreakDuration`,`durationFormat_status`,`manualModeEnabled_backup`,`pomodoroAutoStartBreaksEnabled`,`pomodoroNotificationsEnabled`,`smartAlertsOption_status`,`cellSwipeActionsEnabled`,`email_backup`,`timezone_backup`,`pomodoroAutoStartSessionsEnabled`,`dateFormat_backup`,`groupSimilarTimeEntriesEnabled_status`,`twentyFourHourClockEnabled_current`,`email_current`,`timezone_current`,`durationFormat_backup`,`pomodoroFocusSound`,`hapticFeedbackEnabled`,`pomodoroGlobalSoundEnabled`,`firstDayOfTheWeek_current`,`smartAlertsOption_current`,`email_status`,`timezone_status`,`durationFormat_current`,`twentyFourHourClockEnabled_status`,`name_status`,`defaultWorkspaceId_backup`,`pomodoroLongerBreakDuration`,`defaultWorkspaceId_current`,`firstDayOfTheWeek_status`,`dateFormat_current`,`showSuggestionsEnabled`,`runningTimerNotificationEnabled`,`pomodoroBreakStartSoundEnabled` FROM `users`",
        )
        // The drop must come after the copy and before the rename, because the copy cannot take
        // the name users while the old table still holds it. Dropping also removes the old table's
        // indexes.
        db.execSQL("DROP TABLE `users`")
        // The rename gives the copy the name the rest of the schema expects. The three indexes are
        // then recreated on it, because the ones on the old table went with it.
        MigrationHelper.execAll(
            db,
            "ALTER TABLE `_new_users` RENAME TO `users`",
            "CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)",
            "CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakTag` ON `users` (`pomodoroBreakTag`)",
            "CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakProject` ON `users` (`pomodoroBreakProject`)",
        )
    }
}

/**
 * Rebuilds users while keeping every column. A copy-and-swap is the way to declare table-level
 * constraints such as the foreign keys on defaultHealthConnectTag and defaultHealthConnectProject,
 * because SQLite's ALTER TABLE cannot add or change them on an existing table.
 */
class UserSettingsMigration41to42 : Migration(41, 42) {

    private val callback = EmptyMigration()

    /**
     * Nothing is read before the copy, so unlike the 22 to 23 step no value leaves the database,
     * and no store is involved.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // The INSERT names each column of the new table and selects the same name from the old
        // one. The old users table must therefore already contain every one of them, the
        // HealthConnect and display columns included; a missing column makes the statement fail
        // with an SQL error.
        MigrationHelper.execAll(
            db,
            "CREATE TABLE IF NOT EXISTS `_new_users` (`serverId` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1, `promptRunningTimeEntryOverrideMode` TEXT NOT NULL DEFAULT 'PomodoroOnly', `showQRScanner` INTEGER NOT NULL DEFAULT 1, `timeEntryItemDisplayStyle` TEXT NOT NULL DEFAULT 'Detailed', `enabledHealthConnectActivityCategories` TEXT NOT NULL DEFAULT '', `defaultHealthConnectTag` INTEGER, `defaultHealthConnectProject` INTEGER, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `hapticFeedbackEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `pomodoroFocusDuration` INTEGER NOT NULL, `pomodoroBreakDuration` INTEGER NOT NULL, `pomodoroLongerBreakDuration` INTEGER NOT NULL, `pomodoroRoundsBeforeLongerBreak` INTEGER NOT NULL, `pomodoroTrackBreakAsTimeEntry` INTEGER NOT NULL, `pomodoroBreakTag` INTEGER, `pomodoroBreakProject` INTEGER, `pomodoroBreakStartSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroFocusSound` TEXT NOT NULL DEFAULT 'Ticking', `pomodoroSessionStartSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroGlobalSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartSessionsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartBreaksEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroCountdownTimerEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroNotificationsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroPreventScreenLockEnabled` INTEGER NOT NULL DEFAULT 1, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `oAuthProviders` TEXT NOT NULL DEFAULT '', `togglAccountsId` TEXT DEFAULT NULL, `intercomHash` TEXT DEFAULT NULL, `showAllEntries` INTEGER NOT NULL DEFAULT 1, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER, `twentyFourHourClockEnabled_backup` INTEGER, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER, `groupSimilarTimeEntriesEnabled_backup` INTEGER, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT, `dateFormat_backup` TEXT, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT, `durationFormat_backup` TEXT, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`pomodoroBreakTag`) REFERENCES `tags`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`pomodoroBreakProject`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`defaultHealthConnectTag`) REFERENCES `tags`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`defaultHealthConnectProject`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
            "INSERT INTO `_new_users` (`serverId`,`cellSwipeActionsEnabled`,`showSuggestionsEnabled`,`promptRunningTimeEntryOverrideMode`,`showQRScanner`,`timeEntryItemDisplayStyle`,`enabledHealthConnectActivityCategories`,`defaultHealthConnectTag`,`defaultHealthConnectProject`,`calendarIntegrationEnabled`,`runningTimerNotificationEnabled`,`stoppedTimerNotificationEnabled`,`hapticFeedbackEnabled`,`calendarIds`,`pomodoroFocusDuration`,`pomodoroBreakDuration`,`pomodoroLongerBreakDuration`,`pomodoroRoundsBeforeLongerBreak`,`pomodoroTrackBreakAsTimeEntry`,`pomodoroBreakTag`,`pomodoroBreakProject`,`pomodoroBreakStartSoundEnabled`,`pomodoroFocusSound`,`pomodoroSessionStartSoundEnabled`,`pomodoroGlobalSoundEnabled`,`pomodoroAutoStartSessionsEnabled`,`pomodoroAutoStartBreaksEnabled`,`pomodoroCountdownTimerEnabled`,`pomodoroNotificationsEnabled`,`pomodoroPreventScreenLockEnabled`,`syncStatus`,`lastSyncErrorMessage`,`oAuthProviders`,`togglAccountsId`,`intercomHash`,`showAllEntries`,`email_current`,`email_backup`,`email_status`,`name_current`,`name_backup`,`name_status`,`defaultWorkspaceId_current`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_status`,`twentyFourHourClockEnabled_current`,`twentyFourHourClockEnabled_backup`,`twentyFourHourClockEnabled_status`,`groupSimilarTimeEntriesEnabled_current`,`groupSimilarTimeEntriesEnabled_backup`,`groupSimilarTimeEntriesEnabled_status`,`dateFormat_current`,`dateFormat_backup`,`dateFormat_status`,`durationFormat_current`,`durationFormat_backup`,`durationFormat_status`,`firstDayOfTheWeek_current`,`firstDayOfTheWeek_backup`,`firstDayOfTheWeek_status`,`smartAlertsOption_current`,`smartAlertsOption_backup`,`smartAlertsOption_status`,`timezone_current`,`timezone_backup`,`timezone_status`) SELECT `serverId`,`cellSwipeActionsEnabled`,`showSuggestionsEnabled`,`promptRunningTimeEntryOverrideMode`,`showQRScanner`,`timeEntryItemDisplayStyle`,`enabledHealthConnectActivityCategories`,`defaultHealthConnectTag`,`defaultHealthConnectProject`,`calendarIntegrationEnabled`,`runningTimerNotificationEnabled`,`stoppedTimerNotificationEnabled`,`hapticFeedbackEnabled`,`calendarIds`,`pomodoroFocusDuration`,`pomodoroBreakDuration`,`pomodoroLongerBreakDuration`,`pomodoroRoundsBeforeLongerBreak`,`pomodoroTrackBreakAsTimeEntry`,`pomodoroBreakTag`,`pomodoroBreakProject`,`pomodoroBreakStartSoundEnabled`,`pomodoroFocusSound`,`pomodoroSessionStartSoundEnabled`,`pomodoroGlobalSoundEnabled`,`pomodoroAutoStartSessionsEnabled`,`pomodoroAutoStartBreaksEnabled`,`pomodoroCountdownTimerEnabled`,`pomodoroNotificationsEnabled`,`pomodoroPreventScreenLockEnabled`,`syncStatus`,`lastSyncErrorMessage`,`oAuthProviders`,`togglAccountsId`,`intercomHash`,`showAllEntries`,`email_current`,`email_backup`,`email_status`,`name_current`,`name_backup`,`name_status`,`defaultWorkspaceId_current`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_status`,`twentyFourHourClockEnabled_current`,`twentyFourHourClockEnabled_backup`,`twentyFourHourClockEnabled_status`,`groupSimilarTimeEntriesEnabled_current`,`groupSimilarTimeEntriesEnabled_backup`,`groupSimilarTimeEntriesEnabled_status`,`dateFormat_current`,`dateFormat_backup`,`dateFormat_status`,`durationFormat_current`,`durationFormat_backup`,`durationFormat_status`,`firstDayOfTheWeek_current`,`firstDayOfTheWeek_backup`,`firstDayOfTheWeek_status`,`smartAlertsOption_current`,`smartAlertsOption_backup`,`smartAlertsOption_status`,`timezone_current`,`timezone_backup`,`timezone_status` FROM `users`",
            "DROP TABLE `users`",
            "ALTER TABLE `_new_users` RENAME TO `users`",
        )
        // These indexes cover the foreign-key columns. IF NOT EXISTS makes each one a no-op if an
        // index of that name is already present, though the old ones were dropped along with the
        // old table.
        MigrationHelper.execAll(
            db,
            "CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)",
            "CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakTag` ON `users` (`pomodoroBreakTag`)",
            "CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakProject` ON `users` (`pomodoroBreakProject`)",
            "CREATE INDEX IF NOT EXISTS `index_users_defaultHealthConnectTag` ON `users` (`defaultHealthConnectTag`)",
        )
        // Issued on its own, this has the same effect as listing it in the call above.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultHealthConnectProject` ON `users` (`defaultHealthConnectProject`)")
        // Room's foreignKeyCheck runs SQLite's foreign_key_check on users and throws if any row
        // points at a missing parent. For example, a defaultHealthConnectProject of 7 with no
        // projects row whose rawId is 7 fails the migration instead of being kept. ON DELETE SET
        // NULL does not repair such rows, because it acts only on later deletes.
        foreignKeyCheck(db, "users")
        callback.javaClass
    }
}
