/*
 * Moves the local users and pomodoro_info tables to a schema with richer pomodoro settings, or,
 * for any other selector value, only adds one users column. The constructor's separate version
 * value picks the branch. Branch 0 rebuilds each table the same way: create a `_new_` copy with
 * the target columns, copy the rows with INSERT ... SELECT, drop the old table, rename the copy,
 * then create the indexes again, because dropping a table also drops its indexes. Along the way it
 * adds one column to organizations.
 */
package app.database.migration

import java.time.Duration
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.MigrationHelper

/**
 * The version argument is independent of startVersion and endVersion and only selects which
 * statements migrate runs, so the same class can serve two different steps: 0 means the users and
 * pomodoro_info rebuild, and every other value, negatives included, means only the showAllEntries
 * column.
 */
class UserPomodoroMigration(
    startVersion: Int,
    endVersion: Int,
    val version: Int
) : Migration(startVersion, endVersion) {
    /**
     * Runs each statement directly on db with no checks of its own, so any SQL error propagates
     * out of migrate. Room compares the finished tables with the entity schema afterwards, so
     * column names, types, nullability and defaults here must match the entity definitions
     * exactly.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        when(version) {
            0 -> {
                // SQLite's ALTER TABLE cannot change column constraints or add foreign keys, so
                // the new users table is built beside the old one. trimMargin strips each line up
                // to its leading pipe so the SQL carries no Kotlin indentation. The defaults
                // matter for columns the copy below leaves out: pomodoroLongerBreakDuration gets
                // Duration.ofMinutes(20).seconds, that is 20 × 60 = 1200,
                // pomodoroRoundsBeforeLongerBreak gets 4, pomodoroTrackBreakAsTimeEntry gets 0,
                // and pomodoroBreakTag and pomodoroBreakProject stay NULL.
                db.execSQL("""CREATE TABLE IF NOT EXISTS `_new_users` 
            |(
            |`serverId` INTEGER NOT NULL, 
            |`themeMode` INTEGER NOT NULL, 
            |`cellSwipeActionsEnabled` INTEGER NOT NULL, 
            |`showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`calendarIntegrationEnabled` INTEGER NOT NULL, 
            |`runningTimerNotificationEnabled` INTEGER NOT NULL, 
            |`stoppedTimerNotificationEnabled` INTEGER NOT NULL, 
            |`hapticFeedbackEnabled` INTEGER NOT NULL, 
            |`calendarIds` TEXT NOT NULL, 
            |`pomodoroFocusDuration` INTEGER NOT NULL, 
            |`pomodoroBreakDuration` INTEGER NOT NULL, 
            |`pomodoroLongerBreakDuration` INTEGER NOT NULL DEFAULT ${Duration.ofMinutes(20).seconds}, 
            |`pomodoroRoundsBeforeLongerBreak` INTEGER NOT NULL DEFAULT 4, 
            |`pomodoroTrackBreakAsTimeEntry` INTEGER NOT NULL DEFAULT 0, 
            |`pomodoroBreakTag` INTEGER, 
            |`pomodoroBreakProject` INTEGER, 
            |`pomodoroBreakStartSoundEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`pomodoroFocusSound` TEXT NOT NULL DEFAULT 'Ticking', 
            |`pomodoroSessionStartSoundEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`pomodoroGlobalSoundEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`pomodoroAutoStartSessionsEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`pomodoroAutoStartBreaksEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`pomodoroCountdownTimerEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`pomodoroNotificationsEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`pomodoroPreventScreenLockEnabled` INTEGER NOT NULL DEFAULT 1, 
            |`syncStatus` TEXT NOT NULL, 
            |`lastSyncErrorMessage` TEXT, 
            |`email_current` TEXT NOT NULL, 
            |`email_backup` TEXT NOT NULL, 
            |`email_status` TEXT NOT NULL, 
            |`name_current` TEXT NOT NULL, 
            |`name_backup` TEXT NOT NULL, 
            |`name_status` TEXT NOT NULL, 
            |`defaultWorkspaceId_current` INTEGER, 
            |`defaultWorkspaceId_backup` INTEGER, 
            |`defaultWorkspaceId_status` TEXT NOT NULL, 
            |`manualModeEnabled_current` INTEGER NOT NULL, 
            |`manualModeEnabled_backup` INTEGER NOT NULL, 
            |`manualModeEnabled_status` TEXT NOT NULL, 
            |`twentyFourHourClockEnabled_current` INTEGER, 
            |`twentyFourHourClockEnabled_backup` INTEGER, 
            |`twentyFourHourClockEnabled_status` TEXT NOT NULL, 
            |`groupSimilarTimeEntriesEnabled_current` INTEGER, 
            |`groupSimilarTimeEntriesEnabled_backup` INTEGER, 
            |`groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, 
            |`dateFormat_current` TEXT, 
            |`dateFormat_backup` TEXT, 
            |`dateFormat_status` TEXT NOT NULL, 
            |`durationFormat_current` TEXT, 
            |`durationFormat_backup` TEXT, 
            |`durationFormat_status` TEXT NOT NULL, 
            |`firstDayOfTheWeek_current` INTEGER NOT NULL, 
            |`firstDayOfTheWeek_backup` INTEGER NOT NULL, 
            |`firstDayOfTheWeek_status` TEXT NOT NULL, 
            |`smartAlertsOption_current` TEXT NOT NULL, 
            |`smartAlertsOption_backup` TEXT NOT NULL, 
            |`smartAlertsOption_status` TEXT NOT NULL, 
            |`timezone_current` TEXT, 
            |`timezone_backup` TEXT, 
            |`timezone_status` TEXT NOT NULL, 
            |PRIMARY KEY(`serverId`), 
            |FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL
            |FOREIGN KEY(`pomodoroBreakTag`) REFERENCES `tags`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL
            |FOREIGN KEY(`pomodoroBreakProject`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL)
            """.trimMargin()
                )
                // The INSERT pairs columns by position, not by name, so both lists must keep the
                // same order. Three values are derived: pomodoroFocusSound becomes 'Ticking' when
                // the old pomodoroTickingSoundEnabled is 1 and 'None' for 0, NULL or anything
                // else, the old session-end flag fills pomodoroBreakStartSoundEnabled, and the old
                // break-end flag fills pomodoroSessionStartSoundEnabled. Old columns left out of
                // the SELECT are lost once `users` is dropped. The workspace index must be created
                // again after the rename because DROP TABLE removed it.
                MigrationHelper.execAll(
                    db,
                    """INSERT INTO `_new_users` 
(
`calendarIds`,
`lastSyncErrorMessage`,
`themeMode`,
`serverId`,
`manualModeEnabled_current`,
`pomodoroFocusSound`,
`pomodoroBreakStartSoundEnabled`,
`pomodoroSessionStartSoundEnabled`,
`pomodoroPreventScreenLockEnabled`,
`groupSimilarTimeEntriesEnabled_backup`,
`dateFormat_status`,
`manualModeEnabled_status`,
`smartAlertsOption_backup`,
`pomodoroFocusDuration`,
`name_backup`,
`firstDayOfTheWeek_backup`,
`twentyFourHourClockEnabled_backup`,
`name_current`,
`groupSimilarTimeEntriesEnabled_current`,
`defaultWorkspaceId_status`,`syncStatus`,
`calendarIntegrationEnabled`,
`pomodoroCountdownTimerEnabled`,
`stoppedTimerNotificationEnabled`,
`pomodoroBreakDuration`,          
`durationFormat_status`,
`manualModeEnabled_backup`,
`pomodoroAutoStartBreaksEnabled`,
`pomodoroNotificationsEnabled`,
`smartAlertsOption_status`,
`cellSwipeActionsEnabled`,
`email_backup`,
`timezone_backup`,
`pomodoroAutoStartSessionsEnabled`,
`dateFormat_backup`,
`groupSimilarTimeEntriesEnabled_status`,
`twentyFourHourClockEnabled_current`,
`email_current`,
`timezone_current`,
`durationFormat_backup`,
`hapticFeedbackEnabled`,
`pomodoroGlobalSoundEnabled`,
`firstDayOfTheWeek_current`,
`smartAlertsOption_current`,
`email_status`,
`timezone_status`,
`durationFormat_current`,
`twentyFourHourClockEnabled_status`,
`name_status`,
`defaultWorkspaceId_backup`,
`defaultWorkspaceId_current`,
`firstDayOfTheWeek_status`,
`dateFormat_current`,
`showSuggestionsEnabled`,
`runningTimerNotificationEnabled`
) 
SELECT `calendarIds`,
`lastSyncErrorMessage`,
`themeMode`,
`serverId`,
`manualModeEnabled_current`,
 CASE `pomodoroTickingSoundEnabled`
    WHEN 1 THEN 'Ticking'
    ELSE 'None'
 END,
`pomodoroSessionEndSoundEnabled`,
`pomodoroBreakEndSoundEnabled`,
`pomodoroPreventScreenLockEnabled`,
`groupSimilarTimeEntriesEnabled_backup`,
`dateFormat_status`,
`manualModeEnabled_status`,
`smartAlertsOption_backup`,
`pomodoroFocusDuration`,
`name_backup`,
`firstDayOfTheWeek_backup`,
`twentyFourHourClockEnabled_backup`,
`name_current`,
`groupSimilarTimeEntriesEnabled_current`,
`defaultWorkspaceId_status`,
`syncStatus`,
`calendarIntegrationEnabled`,
`pomodoroCountdownTimerEnabled`,
`stoppedTimerNotificationEnabled`,
`pomodoroBreakDuration`,
`durationFormat_status`,
`manualModeEnabled_backup`,
`pomodoroAutoStartBreaksEnabled`,
`pomodoroNotificationsEnabled`,
`smartAlertsOption_status`,
`cellSwipeActionsEnabled`,
`email_backup`,
`timezone_backup`,
`pomodoroAutoStartSessionsEnabled`,
`dateFormat_backup`,
`groupSimilarTimeEntriesEnabled_status`,
`twentyFourHourClockEnabled_current`,
`email_current`,
`timezone_current`,
`durationFormat_backup`,
`hapticFeedbackEnabled`,
`pomodoroGlobalSoundEnabled`,
`firstDayOfTheWeek_current`,
`smartAlertsOption_current`,
`email_status`,
`timezone_status`,
`durationFormat_current`,
`twentyFourHourClockEnabled_status`,
`name_status`,
`defaultWorkspaceId_backup`,
`defaultWorkspaceId_current`,
`firstDayOfTheWeek_status`,
`dateFormat_current`,
`showSuggestionsEnabled`,
`runningTimerNotificationEnabled`
 FROM `users`""",
                    "DROP TABLE `users`",
                    "ALTER TABLE `_new_users` RENAME TO `users`",
                    "CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)",
                )
                // These two indexes cover the new foreign-key columns on users. The organizations
                // column is added in place with DEFAULT 0, which SQLite requires for a NOT NULL
                // column added by ALTER TABLE, so every existing organization reads 0. The new
                // pomodoro_info splits the entry fields into focusTimeEntry_ and breakTimeEntry_
                // groups, each pointing at its own time entry, workspace, project and task with
                // cascading updates and deletes.
                MigrationHelper.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakTag` ON `users` (`pomodoroBreakTag`)",
                    "CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakProject` ON `users` (`pomodoroBreakProject`)",
                    "ALTER TABLE organizations ADD COLUMN isChargify INTEGER NOT NULL DEFAULT 0",
                    """CREATE TABLE IF NOT EXISTS `_new_pomodoro_info` 
(
`breakStartTime` INTEGER, 
`rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
`focusTimeEntry_rawId` INTEGER,
`focusTimeEntry_description` TEXT,
`focusTimeEntry_billable` INTEGER,
`focusTimeEntry_tagIds` TEXT,
`focusTimeEntry_workspace_rawId` INTEGER,
`focusTimeEntry_project_rawId` INTEGER,
`focusTimeEntry_task_rawId` INTEGER,
`breakTimeEntry_rawId` INTEGER,
`breakTimeEntry_description` TEXT,
`breakTimeEntry_billable` INTEGER,
`breakTimeEntry_tagIds` TEXT,
`breakTimeEntry_workspace_rawId` INTEGER,
`breakTimeEntry_project_rawId` INTEGER,
`breakTimeEntry_task_rawId` INTEGER,
FOREIGN KEY(`focusTimeEntry_rawId`) REFERENCES `time_entries`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE,
FOREIGN KEY(`focusTimeEntry_workspace_rawId`) REFERENCES `workspaces`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE,
FOREIGN KEY(`focusTimeEntry_project_rawId`) REFERENCES `projects`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE,
FOREIGN KEY(`focusTimeEntry_task_rawId`) REFERENCES `tasks`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE,
FOREIGN KEY(`breakTimeEntry_rawId`) REFERENCES `time_entries`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE,
FOREIGN KEY(`breakTimeEntry_workspace_rawId`) REFERENCES `workspaces`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE,
FOREIGN KEY(`breakTimeEntry_project_rawId`) REFERENCES `projects`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE,
FOREIGN KEY(`breakTimeEntry_task_rawId`) REFERENCES `tasks`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE )""",
                )
                // Each old row keeps its rawId and breakStartTime, and its old description,
                // billable, tagIds, workspace_rawId, project_rawId and task_rawId move into the
                // focusTimeEntry_ group. Every breakTimeEntry_ column of a migrated row is NULL.
                // For example, an old row with rawId 3 and project_rawId 7 comes out as rawId 3
                // with focusTimeEntry_project_rawId 7 and breakTimeEntry_project_rawId NULL.
                MigrationHelper.execAll(
                    db,
                    """INSERT INTO `_new_pomodoro_info`
(`rawId`,
`focusTimeEntry_rawId`,
`focusTimeEntry_description`,
`focusTimeEntry_billable`,
`focusTimeEntry_tagIds`,
`focusTimeEntry_workspace_rawId`,
`focusTimeEntry_project_rawId`,
`focusTimeEntry_task_rawId`,
`breakStartTime`)
SELECT `rawId`,
`focusTimeEntry_rawId`,
`description`,
`billable`,
`tagIds`,
`workspace_rawId`,
`project_rawId`,
`task_rawId`,
`breakStartTime`
FROM `pomodoro_info`""",
                    "DROP TABLE pomodoro_info",
                    "ALTER TABLE `_new_pomodoro_info` RENAME TO `pomodoro_info`",
                    "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_rawId` ON `pomodoro_info` (`focusTimeEntry_rawId`)",
                )
                // The indexes are created only after the rename, so they attach to the final
                // pomodoro_info table, with one index for each foreign-key column.
                MigrationHelper.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_workspace_rawId` ON `pomodoro_info` (`focusTimeEntry_workspace_rawId`)",
                    "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_project_rawId` ON `pomodoro_info` (`focusTimeEntry_project_rawId`)",
                    "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_task_rawId` ON `pomodoro_info` (`focusTimeEntry_task_rawId`)",
                    "CREATE INDEX IF NOT EXISTS `index_pomodoro_info_breakTimeEntry_rawId` ON `pomodoro_info` (`breakTimeEntry_rawId`)",
                )
                // These three break-entry indexes do not depend on one another, so their order is
                // free, but all of them must follow the rename above.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_breakTimeEntry_workspace_rawId` ON `pomodoro_info` (`breakTimeEntry_workspace_rawId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_breakTimeEntry_project_rawId` ON `pomodoro_info` (`breakTimeEntry_project_rawId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_breakTimeEntry_task_rawId` ON `pomodoro_info` (`breakTimeEntry_task_rawId`)")
            }
            else -> {
                // SQLite needs a non-null DEFAULT to add a NOT NULL column to a table that may
                // already hold rows, so DEFAULT 1 gives each existing user the value 1. Running
                // this branch twice on the same database fails because the column already exists.
                db.execSQL("ALTER TABLE `users` ADD COLUMN `showAllEntries` INTEGER NOT NULL DEFAULT 1")
            }
        }
    }
}
