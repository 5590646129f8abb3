/*
 * Upgrades a Room-managed SQLite database from schema version 45 to 46 by rebuilding four tables
 * one after another: time_entries, projects, users and time_entry_invitations. SQLite cannot
 * change a column's constraints, defaults or foreign keys in place, so each table goes through the
 * same steps. A `_new_` table is created with the target layout, every row is copied into it, the
 * old table is dropped, the new one is renamed into place, its indexes are recreated, and a
 * foreign-key check is run on it. Row ids are copied unchanged, so references between the tables
 * still match after each rebuild. Only the users copy moves data between differently named
 * columns; the other three copies list the same columns on both sides.
 */
package app.db.migrations;

import app.database.migration.MarkSettingsSyncNeededMigration;
import androidx.room.util.DBUtil;
import app.database.MigrationHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Rebuilds the time_entries, projects, users and time_entry_invitations tables
 * for schema version 46, copying the existing rows into the new layout.
 */
public final class Migration45To46 extends Migration {

    /**
     * These steps are shared with other migrations and run at the end of `migrate`.
     */
    public final MarkSettingsSyncNeededMigration postMigrationSteps = new MarkSettingsSyncNeededMigration();

    /**
     * Room chooses a migration by its start and end versions. Declaring 45 to 46 means Room runs
     * this only for a database at version 45, possibly as one step in a chain toward a later
     * version.
     */
    public Migration45To46() {
        super(45, 46);
    }

    /**
     * The order of the four rebuilds decides what each foreign-key check is tested against. When
     * time_entries is checked, projects is still the old table. When users is checked, projects
     * has already been rebuilt. Both give the same result because every rebuild keeps rawId
     * values. Any exception from a statement or a check leaves this method and fails the upgrade,
     * so a broken intermediate state is never reported as version 46.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // The INSERT names every column on both sides, so the copy does not depend on the old
        // table's column order. rawId is copied explicitly. Existing rows therefore keep the ids
        // that other tables store, and because rawId is AUTOINCREMENT, rows inserted later get ids
        // above the largest copied one. The DROP comes only after the copy, so the rows exist in
        // the new table before the old one is removed. In the new layout, project, workspace and
        // task references are set to NULL when the row they point to is deleted.
        MigrationHelper.execAll(database,
                """
                CREATE TABLE IF NOT EXISTS `_new_time_entries` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `isPomodoro` INTEGER NOT NULL DEFAULT 0, `permissions` TEXT NOT NULL DEFAULT '', `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description_current` TEXT, `description_backup` TEXT DEFAULT NULL, `description_status` TEXT NOT NULL DEFAULT 'InSync', `startTime_current` INTEGER NOT NULL, `startTime_backup` INTEGER NOT NULL, `startTime_status` TEXT NOT NULL, `duration_current` INTEGER, `duration_backup` INTEGER DEFAULT NULL, `duration_status` TEXT NOT NULL DEFAULT 'InSync', `billable_current` INTEGER NOT NULL, `billable_backup` INTEGER NOT NULL, `billable_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL, `projectId_current` INTEGER, `projectId_backup` INTEGER DEFAULT NULL, `projectId_status` TEXT NOT NULL DEFAULT 'InSync', `taskId_current` INTEGER, `taskId_backup` INTEGER, `taskId_status` TEXT NOT NULL, `isDeleted_current` INTEGER NOT NULL, `isDeleted_backup` INTEGER NOT NULL, `isDeleted_status` TEXT NOT NULL, `tagIds_current` TEXT NOT NULL, `tagIds_backup` TEXT NOT NULL, `tagIds_status` TEXT NOT NULL, `shared_with_current` TEXT NOT NULL DEFAULT '[]', `shared_with_backup` TEXT NOT NULL DEFAULT '[]', `shared_with_status` TEXT NOT NULL DEFAULT 'InSync', FOREIGN KEY(`projectId_current`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`workspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`taskId_current`) REFERENCES `tasks`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )""",
                """
                INSERT INTO `_new_time_entries` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`isPomodoro`,`permissions`,`rawId`,`description_current`,`description_backup`,`description_status`,`startTime_current`,`startTime_backup`,`startTime_status`,`duration_current`,`duration_backup`,`duration_status`,`billable_current`,`billable_backup`,`billable_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`projectId_current`,`projectId_backup`,`projectId_status`,`taskId_current`,`taskId_backup`,`taskId_status`,`isDeleted_current`,`isDeleted_backup`,`isDeleted_status`,`tagIds_current`,`tagIds_backup`,`tagIds_status`,`shared_with_current`,`shared_with_backup`,`shared_with_status`) SELECT `serverId`,`syncStatus`,`lastSyncErrorMessage`,`isPomodoro`,`permissions`,`rawId`,`description_current`,`description_backup`,`description_status`,`startTime_current`,`startTime_backup`,`startTime_status`,`duration_current`,`duration_backup`,`duration_status`,`billable_current`,`billable_backup`,`billable_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`projectId_current`,`projectId_backup`,`projectId_status`,`taskId_current`,`taskId_backup`,`taskId_status`,`isDeleted_current`,`isDeleted_backup`,`isDeleted_status`,`tagIds_current`,`tagIds_backup`,`tagIds_status`,`shared_with_current`,`shared_with_backup`,`shared_with_status` FROM `time_entries`""",
                """
                DROP TABLE `time_entries`""",
                """
                ALTER TABLE `_new_time_entries` RENAME TO `time_entries`"""
        );

        // Dropping the old time_entries also dropped its indexes, so each one is rebuilt on the
        // renamed table. Without this step, lookups on these columns would fall back to full
        // scans. The serverId index here is not UNIQUE. Several entries may share a serverId, or
        // all have NULL, without making this step fail; the serverId indexes built later for
        // projects and invitations are UNIQUE.
        MigrationHelper.execAll(database,
                """
                CREATE INDEX IF NOT EXISTS `index_time_entries_projectId_current` ON `time_entries` (`projectId_current`)""",
                """
                CREATE INDEX IF NOT EXISTS `index_time_entries_workspaceId_current` ON `time_entries` (`workspaceId_current`)""",
                """
                CREATE INDEX IF NOT EXISTS `index_time_entries_taskId_current` ON `time_entries` (`taskId_current`)""",
                """
                CREATE INDEX IF NOT EXISTS `index_time_entries_serverId` ON `time_entries` (`serverId`)"""
        );

        // Room's foreignKeyCheck runs SQLite's foreign_key_check on the table and throws if any
        // row points at a missing parent. For example, an entry whose projectId_current is 7 when
        // no projects row has rawId 7 makes the migration fail. Such a row is therefore never
        // carried into version 46.
        DBUtil.foreignKeyCheck(database, "time_entries");

        // Target layout for projects. Deleting a workspace cascades and deletes its projects,
        // while deleting a client only sets clientId_current to NULL. billable_current may be
        // NULL, and its backup and status columns have the defaults NULL and 'InSync'.
        database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `_new_projects` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `permissions` TEXT NOT NULL DEFAULT '', `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `color_current` TEXT NOT NULL, `color_backup` TEXT NOT NULL, `color_status` TEXT NOT NULL, `active_current` INTEGER NOT NULL, `active_backup` INTEGER NOT NULL, `active_status` TEXT NOT NULL, `isPrivate_current` INTEGER NOT NULL, `isPrivate_backup` INTEGER NOT NULL, `isPrivate_status` TEXT NOT NULL, `billable_current` INTEGER, `billable_backup` INTEGER DEFAULT NULL, `billable_status` TEXT NOT NULL DEFAULT 'InSync', `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL, `clientId_current` INTEGER, `clientId_backup` INTEGER, `clientId_status` TEXT NOT NULL, FOREIGN KEY(`workspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`clientId_current`) REFERENCES `clients`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )"""
        );

        // The same column names appear on both sides, so values move across unchanged. Keeping
        // rawId matters because time_entries.projectId_current and the project columns in users
        // hold these rawIds. They still find their rows after the rename.
        database.execSQL(
                """
                INSERT INTO `_new_projects` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`permissions`,`rawId`,`name_current`,`name_backup`,`name_status`,`color_current`,`color_backup`,`color_status`,`active_current`,`active_backup`,`active_status`,`isPrivate_current`,`isPrivate_backup`,`isPrivate_status`,`billable_current`,`billable_backup`,`billable_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`clientId_current`,`clientId_backup`,`clientId_status`) SELECT `serverId`,`syncStatus`,`lastSyncErrorMessage`,`permissions`,`rawId`,`name_current`,`name_backup`,`name_status`,`color_current`,`color_backup`,`color_status`,`active_current`,`active_backup`,`active_status`,`isPrivate_current`,`isPrivate_backup`,`isPrivate_status`,`billable_current`,`billable_backup`,`billable_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`clientId_current`,`clientId_backup`,`clientId_status` FROM `projects`"""
        );

        // The drop runs only after the copy has finished. Dropping also removes the old table's
        // indexes, which frees names such as index_projects_serverId. The IF NOT EXISTS statements
        // that follow then build new indexes on the renamed table instead of being skipped.
        database.execSQL(
                """
                DROP TABLE `projects`"""
        );

        // The indexes must be created after the rename, because they name the table `projects`.
        // SQLite treats NULLs as distinct in a unique index, so any number of projects with a NULL
        // serverId are accepted. Two projects that share a non-null serverId, for example both 42,
        // make the unique index creation fail and abort the upgrade.
        MigrationHelper.execAll(database,
                """
                ALTER TABLE `_new_projects` RENAME TO `projects`""",
                """
                CREATE INDEX IF NOT EXISTS `index_projects_workspaceId_current` ON `projects` (`workspaceId_current`)""",
                """
                CREATE INDEX IF NOT EXISTS `index_projects_clientId_current` ON `projects` (`clientId_current`)""",
                """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_projects_serverId` ON `projects` (`serverId`)"""
        );

        // Verifies workspaceId_current against workspaces and clientId_current against clients.
        // Projects keep their rawIds, so the time_entries rows checked earlier still point at
        // existing projects.
        DBUtil.foreignKeyCheck(database, "projects");

        // Users are keyed by a NOT NULL serverId rather than an autoincrement rawId. Almost every
        // tracked setting has a _backup column defaulting to NULL and a _status column defaulting
        // to 'InSync'. The copy below fills only the _current side of settings that used to be
        // plain columns, so these defaults fill the other two. For example, an old row with
        // hapticFeedbackEnabled = 1 ends up with hapticFeedbackEnabled_current = 1,
        // hapticFeedbackEnabled_backup = NULL and hapticFeedbackEnabled_status = 'InSync'.
        // Settings that were already split, such as timezone or dateFormat, copy all three of
        // their columns.
        database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `_new_users` (`serverId` INTEGER NOT NULL, `enabledHealthConnectActivityCategories` TEXT NOT NULL DEFAULT '', `calendarIntegrationEnabled` INTEGER NOT NULL, `timeEntryInvitationsNotificationEnabled` INTEGER NOT NULL DEFAULT 0, `calendarIds` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `oAuthProviders` TEXT NOT NULL DEFAULT '', `togglAccountsId` TEXT DEFAULT NULL, `intercomHash` TEXT DEFAULT NULL, `lastAuthorizationUpdateAt` INTEGER DEFAULT NULL, `currentAuthorizationUpdatedAt` INTEGER DEFAULT NULL, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `cellSwipeActionsEnabled_current` INTEGER, `cellSwipeActionsEnabled_backup` INTEGER DEFAULT NULL, `cellSwipeActionsEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `showSuggestionsEnabled_current` INTEGER, `showSuggestionsEnabled_backup` INTEGER DEFAULT NULL, `showSuggestionsEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `promptRunningTimeEntryOverrideMode_current` TEXT, `promptRunningTimeEntryOverrideMode_backup` TEXT DEFAULT NULL, `promptRunningTimeEntryOverrideMode_status` TEXT NOT NULL DEFAULT 'InSync', `showQRScanner_current` INTEGER, `showQRScanner_backup` INTEGER DEFAULT NULL, `showQRScanner_status` TEXT NOT NULL DEFAULT 'InSync', `timeEntryItemDisplayStyle_current` TEXT, `timeEntryItemDisplayStyle_backup` TEXT DEFAULT NULL, `timeEntryItemDisplayStyle_status` TEXT NOT NULL DEFAULT 'InSync', `defaultHealthConnectTag_current` INTEGER, `defaultHealthConnectTag_backup` INTEGER DEFAULT NULL, `defaultHealthConnectTag_status` TEXT NOT NULL DEFAULT 'InSync', `defaultHealthConnectProject_current` INTEGER, `defaultHealthConnectProject_backup` INTEGER DEFAULT NULL, `defaultHealthConnectProject_status` TEXT NOT NULL DEFAULT 'InSync', `runningTimerNotificationEnabled_current` INTEGER, `runningTimerNotificationEnabled_backup` INTEGER DEFAULT NULL, `runningTimerNotificationEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `stoppedTimerNotificationEnabled_current` INTEGER, `stoppedTimerNotificationEnabled_backup` INTEGER DEFAULT NULL, `stoppedTimerNotificationEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `hapticFeedbackEnabled_current` INTEGER, `hapticFeedbackEnabled_backup` INTEGER DEFAULT NULL, `hapticFeedbackEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroFocusDuration_current` INTEGER, `pomodoroFocusDuration_backup` INTEGER DEFAULT NULL, `pomodoroFocusDuration_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroBreakDuration_current` INTEGER, `pomodoroBreakDuration_backup` INTEGER DEFAULT NULL, `pomodoroBreakDuration_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroLongerBreakDuration_current` INTEGER, `pomodoroLongerBreakDuration_backup` INTEGER DEFAULT NULL, `pomodoroLongerBreakDuration_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroRoundsBeforeLongerBreak_current` INTEGER, `pomodoroRoundsBeforeLongerBreak_backup` INTEGER DEFAULT NULL, `pomodoroRoundsBeforeLongerBreak_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroTrackBreakAsTimeEntry_current` INTEGER, `pomodoroTrackBreakAsTimeEntry_backup` INTEGER DEFAULT NULL, `pomodoroTrackBreakAsTimeEntry_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroBreakTag_current` INTEGER, `pomodoroBreakTag_backup` INTEGER DEFAULT NULL, `pomodoroBreakTag_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroBreakProject_current` INTEGER, `pomodoroBreakProject_backup` INTEGER DEFAULT NULL, `pomodoroBreakProject_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroBreakStartSoundEnabled_current` INTEGER, `pomodoroBreakStartSoundEnabled_backup` INTEGER DEFAULT NULL, `pomodoroBreakStartSoundEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroFocusSound_current` TEXT, `pomodoroFocusSound_backup` TEXT DEFAULT NULL, `pomodoroFocusSound_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroSessionStartSoundEnabled_current` INTEGER, `pomodoroSessionStartSoundEnabled_backup` INTEGER DEFAULT NULL, `pomodoroSessionStartSoundEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroGlobalSoundEnabled_current` INTEGER, `pomodoroGlobalSoundEnabled_backup` INTEGER DEFAULT NULL, `pomodoroGlobalSoundEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroAutoStartSessionsEnabled_current` INTEGER, `pomodoroAutoStartSessionsEnabled_backup` INTEGER DEFAULT NULL, `pomodoroAutoStartSessionsEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroAutoStartBreaksEnabled_current` INTEGER, `pomodoroAutoStartBreaksEnabled_backup` INTEGER DEFAULT NULL, `pomodoroAutoStartBreaksEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroCountdownTimerEnabled_current` INTEGER, `pomodoroCountdownTimerEnabled_backup` INTEGER DEFAULT NULL, `pomodoroCountdownTimerEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroNotificationsEnabled_current` INTEGER, `pomodoroNotificationsEnabled_backup` INTEGER DEFAULT NULL, `pomodoroNotificationsEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `pomodoroPreventScreenLockEnabled_current` INTEGER, `pomodoroPreventScreenLockEnabled_backup` INTEGER DEFAULT NULL, `pomodoroPreventScreenLockEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `twentyFourHourClockEnabled_current` INTEGER, `twentyFourHourClockEnabled_backup` INTEGER DEFAULT NULL, `twentyFourHourClockEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `groupSimilarTimeEntriesEnabled_current` INTEGER, `groupSimilarTimeEntriesEnabled_backup` INTEGER DEFAULT NULL, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL DEFAULT 'InSync', `dateFormat_current` TEXT, `dateFormat_backup` TEXT DEFAULT NULL, `dateFormat_status` TEXT NOT NULL DEFAULT 'InSync', `durationFormat_current` TEXT, `durationFormat_backup` TEXT DEFAULT NULL, `durationFormat_status` TEXT NOT NULL DEFAULT 'InSync', `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL DEFAULT 0, `firstDayOfTheWeek_status` TEXT NOT NULL DEFAULT 'InSync', `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT DEFAULT NULL, `timezone_status` TEXT NOT NULL DEFAULT 'InSync', `showAllEntries_current` INTEGER, `showAllEntries_backup` INTEGER DEFAULT NULL, `showAllEntries_status` TEXT NOT NULL DEFAULT 'InSync', PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`pomodoroBreakTag_current`) REFERENCES `tags`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`pomodoroBreakProject_current`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`defaultHealthConnectTag_current`) REFERENCES `tags`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`defaultHealthConnectProject_current`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )"""
        );

        // The old plain setting columns are copied into the new *_current columns.
        database.execSQL(
                """
                INSERT INTO `_new_users` (`serverId`,`enabledHealthConnectActivityCategories`,`calendarIntegrationEnabled`,`timeEntryInvitationsNotificationEnabled`,`calendarIds`,`syncStatus`,`lastSyncErrorMessage`,`oAuthProviders`,`togglAccountsId`,`intercomHash`,`lastAuthorizationUpdateAt`,`currentAuthorizationUpdatedAt`,`email_current`,`email_backup`,`email_status`,`name_current`,`name_backup`,`name_status`,`defaultWorkspaceId_current`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_status`,`cellSwipeActionsEnabled_current`,`showSuggestionsEnabled_current`,`promptRunningTimeEntryOverrideMode_current`,`showQRScanner_current`,`timeEntryItemDisplayStyle_current`,`defaultHealthConnectTag_current`,`defaultHealthConnectProject_current`,`runningTimerNotificationEnabled_current`,`stoppedTimerNotificationEnabled_current`,`hapticFeedbackEnabled_current`,`pomodoroFocusDuration_current`,`pomodoroBreakDuration_current`,`pomodoroLongerBreakDuration_current`,`pomodoroRoundsBeforeLongerBreak_current`,`pomodoroTrackBreakAsTimeEntry_current`,`pomodoroBreakTag_current`,`pomodoroBreakProject_current`,`pomodoroBreakStartSoundEnabled_current`,`pomodoroFocusSound_current`,`pomodoroSessionStartSoundEnabled_current`,`pomodoroGlobalSoundEnabled_current`,`pomodoroAutoStartSessionsEnabled_current`,`pomodoroAutoStartBreaksEnabled_current`,`pomodoroCountdownTimerEnabled_current`,`pomodoroNotificationsEnabled_current`,`pomodoroPreventScreenLockEnabled_current`,`twentyFourHourClockEnabled_current`,`twentyFourHourClockEnabled_backup`,`twentyFourHourClockEnabled_status`,`groupSimilarTimeEntriesEnabled_current`,`groupSimilarTimeEntriesEnabled_backup`,`groupSimilarTimeEntriesEnabled_status`,`dateFormat_current`,`dateFormat_backup`,`dateFormat_status`,`durationFormat_current`,`durationFormat_backup`,`durationFormat_status`,`firstDayOfTheWeek_current`,`firstDayOfTheWeek_backup`,`firstDayOfTheWeek_status`,`smartAlertsOption_current`,`smartAlertsOption_backup`,`smartAlertsOption_status`,`timezone_current`,`timezone_backup`,`timezone_status`,`showAllEntries_current`) SELECT `serverId`,`enabledHealthConnectActivityCategories`,`calendarIntegrationEnabled`,`timeEntryInvitationsNotificationEnabled`,`calendarIds`,`syncStatus`,`lastSyncErrorMessage`,`oAuthProviders`,`togglAccountsId`,`intercomHash`,`lastAuthorizationUpdateAt`,`currentAuthorizationUpdatedAt`,`email_current`,`email_backup`,`email_status`,`name_current`,`name_backup`,`name_status`,`defaultWorkspaceId_current`,`defaultWorkspaceId_backup`,`defaultWorkspaceId_status`,`cellSwipeActionsEnabled`,`showSuggestionsEnabled`,`promptRunningTimeEntryOverrideMode`,`showQRScanner`,`timeEntryItemDisplayStyle`,`defaultHealthConnectTag`,`defaultHealthConnectProject`,`runningTimerNotificationEnabled`,`stoppedTimerNotificationEnabled`,`hapticFeedbackEnabled`,`pomodoroFocusDuration`,`pomodoroBreakDuration`,`pomodoroLongerBreakDuration`,`pomodoroRoundsBeforeLongerBreak`,`pomodoroTrackBreakAsTimeEntry`,`pomodoroBreakTag`,`pomodoroBreakProject`,`pomodoroBreakStartSoundEnabled`,`pomodoroFocusSound`,`pomodoroSessionStartSoundEnabled`,`pomodoroGlobalSoundEnabled`,`pomodoroAutoStartSessionsEnabled`,`pomodoroAutoStartBreaksEnabled`,`pomodoroCountdownTimerEnabled`,`pomodoroNotificationsEnabled`,`pomodoroPreventScreenLockEnabled`,`twentyFourHourClockEnabled_current`,`twentyFourHourClockEnabled_backup`,`twentyFourHourClockEnabled_status`,`groupSimilarTimeEntriesEnabled_current`,`groupSimilarTimeEntriesEnabled_backup`,`groupSimilarTimeEntriesEnabled_status`,`dateFormat_current`,`dateFormat_backup`,`dateFormat_status`,`durationFormat_current`,`durationFormat_backup`,`durationFormat_status`,`firstDayOfTheWeek_current`,`firstDayOfTheWeek_backup`,`firstDayOfTheWeek_status`,`smartAlertsOption_current`,`smartAlertsOption_backup`,`smartAlertsOption_status`,`timezone_current`,`timezone_backup`,`timezone_status`,`showAllEntries` FROM `users`"""
        );

        // The users table is dropped only after its rows are in the new table. As with the other
        // tables, this also removes the old users indexes, so the creates that follow rebuild
        // them.
        database.execSQL(
                """
                DROP TABLE `users`"""
        );

        // Each of the five foreign-key columns in users gets its own non-unique index. Three are
        // created here and two in the next statements. SQLite needs an index on a child column to
        // find the referencing users rows quickly when a parent row is deleted and ON DELETE SET
        // NULL applies.
        MigrationHelper.execAll(database,
                """
                ALTER TABLE `_new_users` RENAME TO `users`""",
                """
                CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)""",
                """
                CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakTag_current` ON `users` (`pomodoroBreakTag_current`)""",
                """
                CREATE INDEX IF NOT EXISTS `index_users_pomodoroBreakProject_current` ON `users` (`pomodoroBreakProject_current`)"""
        );

        // This index covers defaultHealthConnectTag_current. When a tags row is deleted, the users
        // rows that point at it can be found without a full scan before they are set to NULL.
        database.execSQL(
                """
                CREATE INDEX IF NOT EXISTS `index_users_defaultHealthConnectTag_current` ON `users` (`defaultHealthConnectTag_current`)"""
        );

        // This index covers defaultHealthConnectProject_current and is the fifth of the users
        // indexes. It pairs with the project foreign key declared in the new table.
        database.execSQL(
                """
                CREATE INDEX IF NOT EXISTS `index_users_defaultHealthConnectProject_current` ON `users` (`defaultHealthConnectProject_current`)"""
        );

        // Verifies the five users references against workspaces, tags and the already rebuilt
        // projects. For example, a pomodoroBreakTag_current value with no matching tags rawId
        // throws here and aborts the upgrade.
        DBUtil.foreignKeyCheck(database, "users");

        // The time_entry_invitations table is rebuilt in the same order: create, copy, drop,
        // rename. Its only foreign key is timeEntry_workspaceId. If a workspaces rawId changes,
        // the value follows it because of ON UPDATE CASCADE, and deleting the workspace deletes
        // the invitation. timeEntry_projectId and timeEntry_taskId carry no foreign key, so the
        // check below does not test them. rawId is copied for the same reason as in the other
        // tables.
        MigrationHelper.execAll(database,
                """
                CREATE TABLE IF NOT EXISTS `_new_time_entry_invitations` (`serverId` INTEGER NOT NULL, `sharedById` INTEGER NOT NULL, `sharedByName` TEXT NOT NULL, `notificationDismissed` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accepted_current` INTEGER, `accepted_backup` INTEGER DEFAULT NULL, `accepted_status` TEXT NOT NULL DEFAULT 'InSync', `timeEntry_description` TEXT NOT NULL, `timeEntry_billable` INTEGER NOT NULL, `timeEntry_at` INTEGER, `timeEntry_start` INTEGER NOT NULL, `timeEntry_duration` INTEGER, `timeEntry_workspaceId` INTEGER NOT NULL, `timeEntry_projectId` INTEGER, `timeEntry_taskId` INTEGER, `timeEntry_tagIds` TEXT, `timeEntry_sharedWith` TEXT NOT NULL, FOREIGN KEY(`timeEntry_workspaceId`) REFERENCES `workspaces`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE )""",
                """
                INSERT INTO `_new_time_entry_invitations` (`serverId`,`sharedById`,`sharedByName`,`notificationDismissed`,`rawId`,`accepted_current`,`accepted_backup`,`accepted_status`,`timeEntry_description`,`timeEntry_billable`,`timeEntry_at`,`timeEntry_start`,`timeEntry_duration`,`timeEntry_workspaceId`,`timeEntry_projectId`,`timeEntry_taskId`,`timeEntry_tagIds`,`timeEntry_sharedWith`) SELECT `serverId`,`sharedById`,`sharedByName`,`notificationDismissed`,`rawId`,`accepted_current`,`accepted_backup`,`accepted_status`,`timeEntry_description`,`timeEntry_billable`,`timeEntry_at`,`timeEntry_start`,`timeEntry_duration`,`timeEntry_workspaceId`,`timeEntry_projectId`,`timeEntry_taskId`,`timeEntry_tagIds`,`timeEntry_sharedWith` FROM `time_entry_invitations`""",
                """
                DROP TABLE `time_entry_invitations`""",
                """
                ALTER TABLE `_new_time_entry_invitations` RENAME TO `time_entry_invitations`"""
        );

        // This index supports the cascading workspace foreign key on the rebuilt table. It has to
        // be recreated because dropping the old table removed the previous one.
        database.execSQL(
                """
                CREATE INDEX IF NOT EXISTS `index_time_entry_invitations_timeEntry_workspaceId` ON `time_entry_invitations` (`timeEntry_workspaceId`)"""
        );

        // serverId is NOT NULL in this table, so every invitation must carry a distinct value. Two
        // invitations with the same serverId make this unique index fail and abort the upgrade.
        database.execSQL(
                """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_time_entry_invitations_serverId` ON `time_entry_invitations` (`serverId`)"""
        );

        // Verifies timeEntry_workspaceId against workspaces, the one foreign key on this table.
        DBUtil.foreignKeyCheck(database, "time_entry_invitations");

        // These steps run last, after all four tables have been renamed into place and passed
        // their checks, so they see only version 46 layouts. An exception here also leaves migrate
        // and fails the upgrade.
        postMigrationSteps.onPostMigrate(database);
    }
}
