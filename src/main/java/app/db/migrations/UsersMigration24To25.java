/*
 * Upgrades 24 to 25 by rebuilding users so it gains enabledHealthConnectActivityCategories,
 * defaultHealthConnectTag and defaultHealthConnectProject, the last two as foreign keys to tags
 * and projects. The steps run in a fixed order: create _new_users, copy every existing column,
 * drop users, rename the copy, recreate the five indexes, check foreign keys, then run the
 * HealthConnectCategoriesMigration hook. Unlike its siblings, this class builds its own hook, so
 * the constructor takes no arguments.
 */
package app.db.migrations;

import app.database.migration.HealthConnectCategoriesMigration;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.database.MigrationHelper;

public final class UsersMigration24To25 extends Migration {
    /**
     * A fresh hook per migration object; its onPostMigrate runs last, only after the rebuilt table
     * has passed the foreign-key check.
     */
    public final HealthConnectCategoriesMigration postMigration = new HealthConnectCategoriesMigration();

    public UsersMigration24To25() {
        // The range is fixed, so this instance applies only to a database at version 24.
        super(24, 25);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // The INSERT lists every column except the three new ones, so each copied user gets '' for
        // the categories and NULL for both defaults; a user with pomodoroBreakTag 7, for example,
        // keeps 7 and gains defaultHealthConnectTag NULL. Copying must come before the DROP, and
        // the rename needs the name freed, so the four statements cannot be reordered. Both column
        // lists must stay in the same order because INSERT ... SELECT maps by position.
        MigrationHelper.execAll(
                db,
                "CREATE TABLE IF NOT EXISTS `_new_users` (`serverId` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1, `enabledHealthConnectActivityCategories` TEXT NOT NULL DEFAULT '', `defaultHealthConnectTag` INTEGER, `defaultHealthConnectProject` INTEGER, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `hapticFeedbackEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `pomodoroFocusDuration` INTEGER NOT NULL, `pomodoroBreakDuration` INTEGER NOT NULL, `pomodoroLongerBreakDuration` INTEGER NOT NULL, `pomodoroRoundsBeforeLongerBreak` INTEGER NOT NULL, `pomodoroTrackBreakAsTimeEntry` INTEGER NOT NULL, `pomodoroBreakTag` INTEGER, `pomodoroBreakProject` INTEGER, `pomodoroBreakStartSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroFocusSound` TEXT NOT NULL DEFAULT 'Ticking', `pomodoroSessionStartSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroGlobalSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartSessionsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartBreaksEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroCountdownTimerEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroNotificationsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroPreventScreenLockEnabled` INTEGER NOT NULL DEFAULT 1, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `manualModeEnabled_current` INTEGER NOT NULL, `manualModeEnabled_backup` INTEGER NOT NULL, `manualModeEnabled_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER, `twentyFourHourClockEnabled_backup` INTEGER, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER, `groupSimilarTimeEntriesEnabled_backup` INTEGER, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT, `dateFormat_backup` TEXT, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT, `durationFormat_backup` TEXT, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`pomodoroBreakTag`) REFERENCES `tags`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`pomodoroBreakProject`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`defaultHealthConnectTag`) REFERENCES `tags`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`defaultHealthConnectProject`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )",
                "INSERT INTO `_new_users` (`serverId`,`cellSwipeActionsEnabled`,`showSuggestionsEnabled`,`calendarIntegrationEnabled`,`runningTimerNotificationEnabled`,`stoppedTimerNotificationEnabled`,`hapticFeedbackEnabled`,`calendarIds`,`pomodoroFocusDuration`,`pomodoroBreakDuration`,`pomodoroLongerBreakDuration`,`pomodoroRoundsBeforeLongerBreak`,`pomodoroTrackBreakAsTimeEntry`,`pomodoroBreakTag`,`pomodoroBreakProject`,`pomodoroBreakStartSoundEnabled`,`pomodoroFocusSound`,`pomodoroSessionStartSoundEnabled`,`pomodoroGlobalSoundEnabled`,`pomodoroAutoStartSessionsEnabled`,`pomodoroAutoStartBreaksEnabled`,`pomodoroCountdownTimerEnabled`,`pomodoroNotificationsEnabled`,`pomodoroPreventScreenLockEnabled`,`syncStatus`,`lastSyncErrorMessage`,`email_current`,`email_backup`,`email_status`,`name_current`,`name_backup`,`name_status`,`defaultWorkspaceId_current`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_status`,`manualModeEnabled_current`,`manualModeEnabled_backup`,`manualModeEnabled_status`,`twentyFourHourClockEnabled_current`,`twentyFourHourClockEnabled_backup`,`twentyFourHourClockEnabled_status`,`groupSimilarTimeEntriesEnabled_current`,`groupSimilarTimeEntriesEnabled_backup`,`groupSimilarTimeEntriesEnabled_status`,`dateFormat_current`,`dateFormat_backup`,`dateFormat_status`,`durationFormat_current`,`durationFormat_backup`,`durationFormat_status`,`firstDayOfTheWeek_current`,`firstDayOfTheWeek_backup`,`firstDayOfTheWeek_status`,`smartAlertsOption_current`,`smartAlertsOption_backup`,`smartAlertsOption_status`,`timezone_current`,`timezone_backup`,`timezone_status`) SELECT `serverId`,`cellSwipeActionsEnabled`,`showSuggestionsEnabled`,`calendarIntegrationEnabled`,`runningTimerNotificationEnabled`,`stoppedTimerNotificationEnabled`,`hapticFeedbackEnabled`,`calendarIds`,`pomodoroFocusDuration`,`pomodoroBreakDuration`,`pomodoroLongerBreakDuration`,`pomodoroRoundsBeforeLongerBreak`,`pomodoroTrackBreakAsTimeEntry`,`pomodoroBreakTag`,`pomodoroBreakProject`,`pomodoroBreakStartSoundEnabled`,`pomodoroFocusSound`,`pomodoroSessionStartSoundEnabled`,`pomodoroGlobalSoundEnabled`,`pomodoroAutoStartSessionsEnabled`,`pomodoroAutoStartBreaksEnabled`,`pomodoroCountdownTimerEnabled`,`pomodoroNotificationsEnabled`,`pomodoroPreventScreenLockEnabled`,`syncStatus`,`lastSyncErrorMessage`,`email_current`,`email_backup`,`email_status`,`name_current`,`name_backup`,`name_status`,`defaultWorkspaceId_current`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_status`,`manualModeEnabled_current`,`manualModeEnabled_backup`,`manualModeEnabled_status`,`twentyFourHourClockEnabled_current`,`twentyFourHourClockEnabled_backup`,`twentyFourHourClockEnabled_status`,`groupSimilarTimeEntriesEnabled_current`,`groupSimilarTimeEntriesEnabled_backup`,`groupSimilarTimeEntriesEnabled_status`,`dateFormat_current`,`dateFormat_backup`,`dateFormat_status`,`durationFormat_current`,`durationFormat_backup`,`durationFormat_status`,`firstDayOfTheWeek_current`,`firstDayOfTheWeek_backup`,`firstDayOfTheWeek_status`,`smartAlertsOption_current`,`smartAlertsOption_backup`,`smartAlertsOption_status`,`timezone_current`,`timezone_backup`,`timezone_status` FROM `users`",
                "DROP TABLE `users`",
                "ALTER TABLE `_new_users` RENAME TO `users`"
        );
        // The indexes vanished with the dropped table. Each foreign-key column gets its index back
        // here, created after the rename so it attaches to the final users table.
        MigrationHelper.execAll(
                db,
                "CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)",
                "CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakTag` ON `users` (`pomodoroBreakTag`)",
                "CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakProject` ON `users` (`pomodoroBreakProject`)",
                "CREATE INDEX IF NOT EXISTS `index_users_defaultHealthConnectTag` ON `users` (`defaultHealthConnectTag`)"
        );
        // The fifth index, for the new project reference, runs on its own but still before the
        // check and hook.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultHealthConnectProject` ON `users` (`defaultHealthConnectProject`)");
        // Throws if any row references a workspace, tag or project rawId that does not exist,
        // stopping the migration before the hook. The new Health Connect references are all NULL
        // at this point, so only the three copied references can fail.
        DBUtil.foreignKeyCheck(db, "users");
        // The hook works on the rebuilt, verified table, where every row's categories column holds
        // ''.
        postMigration.onPostMigrate(db);
    }
}
