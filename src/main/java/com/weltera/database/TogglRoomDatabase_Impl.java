/*
 * Backs the abstract Room database class with SQLite: createOpenHelper wraps a
 * RoomOpenHelper.Delegate in the open helper that every connection goes through, and the
 * delegate's callbacks carry control through the file's life. A new file gets createAllTables and
 * then onCreate; an older file is taken through the migrations registered in DatabaseModule, after
 * which onValidateSchema compares every table with what the entities expect. Every open then runs
 * onOpen, which switches foreign keys on. DAO fields are filled on first use and shared
 * afterwards, and clearAllTables empties every table in one transaction.
 */
package com.weltera.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weltera.database.dao.ClientDao;
import com.weltera.database.dao.ClientDao_Impl;
import com.weltera.database.dao.ExternalCalendarIntegrationDao;
import com.weltera.database.dao.ExternalCalendarIntegrationDao_Impl;
import com.weltera.database.dao.FavoriteDao;
import com.weltera.database.dao.FavoriteDao_Impl;
import app.database.dao.GoalDao;
import app.database.dao.GoalDao_Impl;
import com.weltera.database.dao.OrganizationDao;
import com.weltera.database.dao.OrganizationDao_Impl;
import com.weltera.database.dao.PomodoroInfoDao;
import com.weltera.database.dao.PomodoroInfoDao_Impl;
import com.weltera.database.dao.ProjectDao;
import com.weltera.database.dao.ProjectDao_Impl;
import com.weltera.database.dao.SyncDao;
import com.weltera.database.dao.SyncDao_Impl;
import com.weltera.database.dao.TagDao;
import com.weltera.database.dao.TagDao_Impl;
import com.weltera.database.dao.TaskDao;
import com.weltera.database.dao.TaskDao_Impl;
import com.weltera.database.dao.TimeEntryDao;
import com.weltera.database.dao.TimeEntryDao_Impl;
import com.weltera.database.dao.UserDao;
import com.weltera.database.dao.UserDao_Impl;
import com.weltera.database.dao.WorkspaceDao;
import com.weltera.database.dao.WorkspaceDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of TogglRoomDatabase at schema version 20: creates the tables, checks the
 * schema after a migration, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TogglRoomDatabase_Impl extends TogglRoomDatabase {
  // Each DAO field starts null and is set once by its accessor below. volatile ensures that a
  // thread taking the unlocked fast path sees a fully built DAO; without it, the reference could
  // become visible before the object's fields are written.
  private volatile TimeEntryDao _timeEntryDao;

  private volatile ProjectDao _projectDao;

  private volatile TaskDao _taskDao;

  private volatile UserDao _userDao;

  private volatile SyncDao _syncDao;

  private volatile OrganizationDao _organizationDao;

  private volatile PomodoroInfoDao _pomodoroInfoDao;

  private volatile WorkspaceDao _workspaceDao;

  private volatile ClientDao _clientDao;

  private volatile TagDao _tagDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile GoalDao _goalDao;

  private volatile ExternalCalendarIntegrationDao _externalCalendarIntegrationDao;

  // Called by the base class when it is set up from the builder's configuration; the helper
  // returned here is what every later read and write goes through. The helper class itself comes
  // from config.sqliteOpenHelperFactory, so this method only supplies the file name and the
  // callback.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 20 is the schema version this code expects. On open, the helper compares it with the version
    // stored in the file: a new file leads to createAllTables and onCreate, and a lower number
    // runs the registered migrations one step at a time. For example, a file at 18 runs 18 to 19
    // and then 19 to 20 before onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // users is keyed by serverId alone, so a user row cannot exist before its server id is
        // known, unlike most tables below, which carry their own AUTOINCREMENT rawId. Most
        // settings come as a _current, _backup and _status triple, and only the _current column
        // carries the foreign key, so SQLite checks the live value and not the backup. Deleting
        // workspace rawId 3 sets defaultWorkspaceId_current to NULL in every user row that held 3.
        // The key may name workspaces before that table exists, because SQLite resolves foreign
        // keys only when rows change.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`serverId` INTEGER NOT NULL, `themeMode` INTEGER NOT NULL, `cellSwipeActionsEnabled` INTEGER NOT NULL, `showSuggestionsEnabled` INTEGER NOT NULL DEFAULT 1, `calendarIntegrationEnabled` INTEGER NOT NULL, `runningTimerNotificationEnabled` INTEGER NOT NULL, `stoppedTimerNotificationEnabled` INTEGER NOT NULL, `hapticFeedbackEnabled` INTEGER NOT NULL, `calendarIds` TEXT NOT NULL, `pomodoroFocusDuration` INTEGER NOT NULL, `pomodoroBreakDuration` INTEGER NOT NULL, `pomodoroTickingSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroSessionEndSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroBreakEndSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroGlobalSoundEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartSessionsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroAutoStartBreaksEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroCountdownTimerEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroNotificationsEnabled` INTEGER NOT NULL DEFAULT 1, `pomodoroPreventScreenLockEnabled` INTEGER NOT NULL DEFAULT 1, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `email_current` TEXT NOT NULL, `email_backup` TEXT NOT NULL, `email_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `defaultWorkspaceId_current` INTEGER, `defaultWorkspaceId_backup` INTEGER, `defaultWorkspaceId_status` TEXT NOT NULL, `manualModeEnabled_current` INTEGER NOT NULL, `manualModeEnabled_backup` INTEGER NOT NULL, `manualModeEnabled_status` TEXT NOT NULL, `twentyFourHourClockEnabled_current` INTEGER, `twentyFourHourClockEnabled_backup` INTEGER, `twentyFourHourClockEnabled_status` TEXT NOT NULL, `groupSimilarTimeEntriesEnabled_current` INTEGER, `groupSimilarTimeEntriesEnabled_backup` INTEGER, `groupSimilarTimeEntriesEnabled_status` TEXT NOT NULL, `dateFormat_current` TEXT, `dateFormat_backup` TEXT, `dateFormat_status` TEXT NOT NULL, `durationFormat_current` TEXT, `durationFormat_backup` TEXT, `durationFormat_status` TEXT NOT NULL, `firstDayOfTheWeek_current` INTEGER NOT NULL, `firstDayOfTheWeek_backup` INTEGER NOT NULL, `firstDayOfTheWeek_status` TEXT NOT NULL, `smartAlertsOption_current` TEXT NOT NULL, `smartAlertsOption_backup` TEXT NOT NULL, `smartAlertsOption_status` TEXT NOT NULL, `timezone_current` TEXT, `timezone_backup` TEXT, `timezone_status` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`defaultWorkspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // SQLite looks up child rows by this column whenever a workspace is deleted or its rawId
        // changes; without the index, each such change scans all of users. The same reason holds
        // for every index below that is named after a foreign-key column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_defaultWorkspaceId_current` ON `users` (`defaultWorkspaceId_current`)");
        // serverId has only a non-unique index here, so the database does not stop two rows from
        // sharing a server id. rawId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses
        // an id after its row is deleted: if rawIds 1 to 5 existed and 5 was deleted, the next
        // insert still gets 6. SQLite keeps that counter in sqlite_sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `organizations` (`serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `isMultiWorkspace` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `pricingPlanId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `userCount` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trial` INTEGER NOT NULL, `trialAvailable` INTEGER NOT NULL, `trialEndDate` INTEGER, `nextPaymentDate` INTEGER, `lastPricingPlanId` INTEGER)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_organizations_serverId` ON `organizations` (`serverId`)");
        // organizationId is both the primary key and the foreign key, so each organization has at
        // most one subscription row, linked by the organization's local rawId and not its
        // serverId. Deleting the organization deletes the row. ON UPDATE NO ACTION means that
        // changing an organization's rawId is refused while a subscription still points at the old
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `organization_subscriptions` (`organizationId` INTEGER NOT NULL, `pricingPlanId` INTEGER NOT NULL, `lastPricingPlanId` INTEGER, `nextPaymentDate` INTEGER NOT NULL, `trialAvailable` INTEGER NOT NULL, `subscriptionPeriodId` INTEGER, `subscriptionId` INTEGER, `userCount` INTEGER, `trial` INTEGER, PRIMARY KEY(`organizationId`), FOREIGN KEY(`organizationId`) REFERENCES `organizations`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // serverId is nullable, so a workspace row can exist with only its local rawId. Deleting
        // an organization keeps its workspaces and sets their organizationId to NULL. name is the
        // only field kept as a _current, _backup and _status triple; isAdmin, features and the
        // rest are single columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workspaces` (`serverId` INTEGER, `organizationId` INTEGER, `isAdmin` INTEGER NOT NULL, `features` TEXT NOT NULL, `projectsBillableByDefault` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, FOREIGN KEY(`organizationId`) REFERENCES `organizations`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workspaces_serverId` ON `workspaces` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workspaces_organizationId` ON `workspaces` (`organizationId`)");
        // Clients hang off workspaceId_current with ON DELETE CASCADE. Deleting a client keeps its
        // projects and clears their clientId_current, as the projects table below declares.
        db.execSQL("CREATE TABLE IF NOT EXISTS `clients` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL, FOREIGN KEY(`workspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_clients_workspaceId_current` ON `clients` (`workspaceId_current`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_clients_serverId` ON `clients` (`serverId`)");
        // projects has two keys with different delete rules: removing its workspace deletes the
        // project, while removing its client only clears clientId_current. Deleting project rawId
        // 7 in turn deletes the tasks with projectId_current 7 and the pomodoro_info rows that
        // point at 7. It clears projectId_current in time_entries and projectId in favorites, and
        // it deletes privilege rows whose projectId equals the project's serverId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `color_current` TEXT NOT NULL, `color_backup` TEXT NOT NULL, `color_status` TEXT NOT NULL, `active_current` INTEGER NOT NULL, `active_backup` INTEGER NOT NULL, `active_status` TEXT NOT NULL, `isPrivate_current` INTEGER NOT NULL, `isPrivate_backup` INTEGER NOT NULL, `isPrivate_status` TEXT NOT NULL, `billable_current` INTEGER, `billable_backup` INTEGER, `billable_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL, `clientId_current` INTEGER, `clientId_backup` INTEGER, `clientId_status` TEXT NOT NULL, FOREIGN KEY(`workspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`clientId_current`) REFERENCES `clients`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_projects_workspaceId_current` ON `projects` (`workspaceId_current`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_projects_clientId_current` ON `projects` (`clientId_current`)");
        // UNIQUE lets at most one project hold a given serverId, while any number may hold NULL,
        // because SQLite treats NULLs as distinct in unique indexes: two local projects without
        // server ids can coexist, but a second row with serverId 42 is rejected. This index is
        // also what lets project_user_privileges reference projects(serverId), since SQLite
        // requires a foreign key's parent columns to be the primary key or covered by a unique
        // index, and reports a foreign key mismatch otherwise.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_projects_serverId` ON `projects` (`serverId`)");
        // Unlike the other child tables, this one links by the project's serverId, so a project
        // with no serverId yet cannot have privilege rows. The row's own serverId is its primary
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_user_privileges` (`serverId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `manager` INTEGER NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`projectId`) REFERENCES `projects`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on projectId, so a second privilege row for the same project is rejected; the
        // index also serves the cascade lookup when a project is deleted.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_project_user_privileges_projectId` ON `project_user_privileges` (`projectId`)");
        // tags follows the clients layout: a nullable serverId, a local rawId, name and workspace
        // triples, and deletion together with its workspace.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL, FOREIGN KEY(`workspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_workspaceId_current` ON `tags` (`workspaceId_current`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_serverId` ON `tags` (`serverId`)");
        // A task sits under both a project and a workspace and is deleted when either one goes.
        // userId is a nullable triple with no foreign key, so its values are never checked against
        // users.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `active_current` INTEGER NOT NULL, `active_backup` INTEGER NOT NULL, `active_status` TEXT NOT NULL, `projectId_current` INTEGER NOT NULL, `projectId_backup` INTEGER NOT NULL, `projectId_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL, `userId_current` INTEGER, `userId_backup` INTEGER, `userId_status` TEXT NOT NULL, FOREIGN KEY(`projectId_current`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`workspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tasks_projectId_current` ON `tasks` (`projectId_current`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tasks_workspaceId_current` ON `tasks` (`workspaceId_current`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tasks_serverId` ON `tasks` (`serverId`)");
        // Time entries outlive the project or task they point to: removing either clears
        // projectId_current or taskId_current and keeps the entry. isPomodoro is the only column
        // with a default, 0, which fills existing rows when the column is added by ALTER TABLE,
        // and onValidateSchema expects that same default. tagIds is TEXT, so an entry's tags sit
        // inside one value that no foreign key checks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `time_entries` (`serverId` INTEGER, `syncStatus` TEXT NOT NULL, `lastSyncErrorMessage` TEXT, `isPomodoro` INTEGER NOT NULL DEFAULT 0, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description_current` TEXT, `description_backup` TEXT, `description_status` TEXT NOT NULL, `startTime_current` INTEGER NOT NULL, `startTime_backup` INTEGER NOT NULL, `startTime_status` TEXT NOT NULL, `duration_current` INTEGER, `duration_backup` INTEGER, `duration_status` TEXT NOT NULL, `billable_current` INTEGER NOT NULL, `billable_backup` INTEGER NOT NULL, `billable_status` TEXT NOT NULL, `workspaceId_current` INTEGER NOT NULL, `workspaceId_backup` INTEGER NOT NULL, `workspaceId_status` TEXT NOT NULL, `projectId_current` INTEGER, `projectId_backup` INTEGER, `projectId_status` TEXT NOT NULL, `taskId_current` INTEGER, `taskId_backup` INTEGER, `taskId_status` TEXT NOT NULL, `isDeleted_current` INTEGER NOT NULL, `isDeleted_backup` INTEGER NOT NULL, `isDeleted_status` TEXT NOT NULL, `tagIds_current` TEXT NOT NULL, `tagIds_backup` TEXT NOT NULL, `tagIds_status` TEXT NOT NULL, FOREIGN KEY(`projectId_current`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`workspaceId_current`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`taskId_current`) REFERENCES `tasks`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_entries_projectId_current` ON `time_entries` (`projectId_current`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_entries_workspaceId_current` ON `time_entries` (`workspaceId_current`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_entries_taskId_current` ON `time_entries` (`taskId_current`)");
        // This index is non-unique, unlike index_projects_serverId, so the database itself does
        // not refuse two entries with the same serverId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_entries_serverId` ON `time_entries` (`serverId`)");
        // Keyed by serverId with no local rawId, so an integration row exists only once its server
        // id is known. No foreign key leads out of this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `external_calendar_integrations` (`serverId` INTEGER NOT NULL, `email` TEXT NOT NULL, `provider` TEXT NOT NULL, PRIMARY KEY(`serverId`))");
        // Calendars point at their integration by the integration's serverId. The colour and
        // default id columns are plain and nullable, with no foreign keys, so they are not checked
        // against workspaces, projects or tasks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `external_calendars` (`serverId` INTEGER NOT NULL, `calendarIntegrationId` INTEGER NOT NULL, `externalId` TEXT NOT NULL, `name` TEXT NOT NULL, `selected` INTEGER NOT NULL, `remindTracking` INTEGER NOT NULL, `defaultWorkspaceId` INTEGER, `defaultProjectId` INTEGER, `defaultPlannedTaskId` INTEGER, `foregroundColor` TEXT, `backgroundColor` TEXT, `needsSync` INTEGER NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`calendarIntegrationId`) REFERENCES `external_calendar_integrations`(`serverId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_external_calendars_calendarIntegrationId` ON `external_calendars` (`calendarIntegrationId`)");
        // Each event links to its calendar through calendarId and the calendar's serverId; like
        // the calendars, it uses a serverId as its own key and has no local rawId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `external_calendar_events` (`serverId` INTEGER NOT NULL, `calendarId` INTEGER NOT NULL, `externalId` TEXT NOT NULL, `htmlLink` TEXT, `iCalUid` TEXT NOT NULL, `title` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `foregroundColor` TEXT, `backgroundColor` TEXT, PRIMARY KEY(`serverId`), FOREIGN KEY(`calendarId`) REFERENCES `external_calendars`(`serverId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_external_calendar_events_calendarId` ON `external_calendar_events` (`calendarId`)");
        // pomodoro_info is the only table whose keys use ON UPDATE CASCADE as well as ON DELETE
        // CASCADE: if a time entry's rawId changed from 10 to 11, focusTimeEntry_rawId would
        // follow, and deleting that entry deletes the row. All four links are nullable, and the
        // row is removed when its time entry, workspace, project or task is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pomodoro_info` (`description` TEXT, `billable` INTEGER NOT NULL, `tagIds` TEXT NOT NULL, `breakStartTime` INTEGER, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `focusTimeEntry_rawId` INTEGER, `workspace_rawId` INTEGER, `project_rawId` INTEGER, `task_rawId` INTEGER, FOREIGN KEY(`focusTimeEntry_rawId`) REFERENCES `time_entries`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`workspace_rawId`) REFERENCES `workspaces`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`project_rawId`) REFERENCES `projects`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`task_rawId`) REFERENCES `tasks`(`rawId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // One index per link column; with ON UPDATE CASCADE, these indices serve changes to a
        // parent's rawId as well as deletes.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_focusTimeEntry_rawId` ON `pomodoro_info` (`focusTimeEntry_rawId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_workspace_rawId` ON `pomodoro_info` (`workspace_rawId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_project_rawId` ON `pomodoro_info` (`project_rawId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pomodoro_info_task_rawId` ON `pomodoro_info` (`task_rawId`)");
        // favorites use plain column names and no triples, so no backup or status is stored.
        // Deleting a project or task clears projectId or taskId and keeps the favorite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`serverId` INTEGER, `description` TEXT, `billable` INTEGER NOT NULL, `projectId` INTEGER, `taskId` INTEGER, `tagIds` TEXT NOT NULL, `workspaceId` INTEGER NOT NULL, `rawId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `projects`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`workspaceId`) REFERENCES `workspaces`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`taskId`) REFERENCES `tasks`(`rawId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_projectId` ON `favorites` (`projectId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_workspaceId` ON `favorites` (`workspaceId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_taskId` ON `favorites` (`taskId`)");
        // goals declares no foreign keys and no indexes, so workspaceId_current and the
        // projectIds, tagIds and taskIds lists are never checked against other tables, and
        // deleting a workspace leaves goals untouched. Its key is goalId rather than rawId, and
        // its server id column is the snake_case server_id, so queries cannot reuse the other
        // tables' column names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `goals` (`goalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER, `userId` INTEGER NOT NULL, `workspaceId_current` INTEGER, `workspaceId_backup` INTEGER, `workspaceId_status` TEXT NOT NULL, `teamGoal_current` INTEGER NOT NULL, `teamGoal_backup` INTEGER NOT NULL, `teamGoal_status` TEXT NOT NULL, `name_current` TEXT NOT NULL, `name_backup` TEXT NOT NULL, `name_status` TEXT NOT NULL, `icon_current` TEXT NOT NULL, `icon_backup` TEXT NOT NULL, `icon_status` TEXT NOT NULL, `streak` INTEGER NOT NULL, `targetDuration_current` INTEGER NOT NULL, `targetDuration_backup` INTEGER NOT NULL, `targetDuration_status` TEXT NOT NULL, `trackedDuration` INTEGER, `billable_current` INTEGER, `billable_backup` INTEGER, `billable_status` TEXT NOT NULL, `projectIds_current` TEXT NOT NULL, `projectIds_backup` TEXT NOT NULL, `projectIds_status` TEXT NOT NULL, `tagIds_current` TEXT NOT NULL, `tagIds_backup` TEXT NOT NULL, `tagIds_status` TEXT NOT NULL, `taskIds_current` TEXT NOT NULL, `taskIds_backup` TEXT NOT NULL, `taskIds_status` TEXT NOT NULL, `recurrence_current` TEXT NOT NULL, `recurrence_backup` TEXT NOT NULL, `recurrence_status` TEXT NOT NULL, `comparison_current` TEXT NOT NULL, `comparison_backup` TEXT NOT NULL, `comparison_status` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate_current` TEXT NOT NULL, `startDate_backup` TEXT NOT NULL, `startDate_status` TEXT NOT NULL, `endDate_current` TEXT, `endDate_backup` TEXT, `endDate_status` TEXT NOT NULL, `lastCompletedRecurrenceEndDate` TEXT, `lastNotifiedAt_current` INTEGER, `lastNotifiedAt_backup` INTEGER, `lastNotifiedAt_status` TEXT NOT NULL, `isDeleted_current` INTEGER NOT NULL, `isDeleted_backup` INTEGER NOT NULL, `isDeleted_status` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `permissions` TEXT NOT NULL, `error_message` TEXT, `sync_status` TEXT NOT NULL DEFAULT 'InSync')");
        // Room's own bookkeeping table, created in the same pass. It stores the schema's identity
        // hash, so a later open can tell whether the file was built for this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row and overwrites any older
        // hash. On later opens, RoomOpenHelper accepts the file only if this stored string equals
        // one of the two hashes passed to it below; otherwise Room refuses the file with an
        // IllegalStateException instead of using it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3e1c5d2b7f04e6c9d8b1a2f3c4e5d60')");
      }

      // Runs when Room falls back to a destructive migration: every table is dropped, then
      // RoomOpenHelper calls createAllTables, so the file starts empty at version 20.
      // room_master_table is not dropped here; createAllTables overwrites its row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a partly built file, for example one that never had a goals
        // table.
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `organizations`");
        db.execSQL("DROP TABLE IF EXISTS `organization_subscriptions`");
        db.execSQL("DROP TABLE IF EXISTS `workspaces`");
        db.execSQL("DROP TABLE IF EXISTS `clients`");
        db.execSQL("DROP TABLE IF EXISTS `projects`");
        db.execSQL("DROP TABLE IF EXISTS `project_user_privileges`");
        db.execSQL("DROP TABLE IF EXISTS `tags`");
        db.execSQL("DROP TABLE IF EXISTS `tasks`");
        db.execSQL("DROP TABLE IF EXISTS `time_entries`");
        db.execSQL("DROP TABLE IF EXISTS `external_calendar_integrations`");
        db.execSQL("DROP TABLE IF EXISTS `external_calendars`");
        db.execSQL("DROP TABLE IF EXISTS `external_calendar_events`");
        db.execSQL("DROP TABLE IF EXISTS `pomodoro_info`");
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
        db.execSQL("DROP TABLE IF EXISTS `goals`");
        // mCallbacks is read once into a local, so the null check and the loop see the same list.
        // Callbacks hear of the destructive migration after every table is dropped and before any
        // is recreated.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Reached only for a new file, right after createAllTables, so callbacks already find every
      // table. Foreign keys are still off at this point, because they are switched on in onOpen.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration. mDatabase is set before the
      // invalidation tracker and the callbacks run, so anything they call through the base class
      // finds the open database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before the first migration step and drops the triggers Room keeps for full-text
      // tables. This schema declares no FTS tables, and onPostMigrate below has nothing to
      // recreate, so it stays empty.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after migrations to check that they produced exactly the schema the entities
      // expect. For each table, it builds a TableInfo from the entity definitions, reads the live
      // one with TableInfo.read, and compares columns, foreign keys and indices. The first table
      // that differs ends the check, so one run reports one table. A false result makes Room throw
      // an IllegalStateException carrying the Expected and Found text, so a migration that leaves
      // out a column, index or default fails on the first open and not later in a query.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Sized for the 55 columns of users. The map is keyed by column name, so its order plays
        // no part; columns are compared by name, type affinity, NOT NULL, primary-key position
        // and, on the entity side, default value.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(55);
        // The arguments are name, declared type, NOT NULL, position in the primary key (0 for
        // none), default and source. serverId is the only key column of users, hence 1; in
        // organizations below, serverId has 0 and rawId has the 1.
        _columnsUsers.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("themeMode", new TableInfo.Column("themeMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("cellSwipeActionsEnabled", new TableInfo.Column("cellSwipeActionsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "1" is the SQL text expected from the file and matches DEFAULT 1 in
        // createAllTables. A migration that adds this column with another default, or none, fails
        // the check even if every stored value is the same.
        _columnsUsers.put("showSuggestionsEnabled", new TableInfo.Column("showSuggestionsEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("calendarIntegrationEnabled", new TableInfo.Column("calendarIntegrationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("runningTimerNotificationEnabled", new TableInfo.Column("runningTimerNotificationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("stoppedTimerNotificationEnabled", new TableInfo.Column("stoppedTimerNotificationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("hapticFeedbackEnabled", new TableInfo.Column("hapticFeedbackEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("calendarIds", new TableInfo.Column("calendarIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroFocusDuration", new TableInfo.Column("pomodoroFocusDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroBreakDuration", new TableInfo.Column("pomodoroBreakDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroTickingSoundEnabled", new TableInfo.Column("pomodoroTickingSoundEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroSessionEndSoundEnabled", new TableInfo.Column("pomodoroSessionEndSoundEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroBreakEndSoundEnabled", new TableInfo.Column("pomodoroBreakEndSoundEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroGlobalSoundEnabled", new TableInfo.Column("pomodoroGlobalSoundEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroAutoStartSessionsEnabled", new TableInfo.Column("pomodoroAutoStartSessionsEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroAutoStartBreaksEnabled", new TableInfo.Column("pomodoroAutoStartBreaksEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroCountdownTimerEnabled", new TableInfo.Column("pomodoroCountdownTimerEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroNotificationsEnabled", new TableInfo.Column("pomodoroNotificationsEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pomodoroPreventScreenLockEnabled", new TableInfo.Column("pomodoroPreventScreenLockEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        // syncStatus and lastSyncErrorMessage are single columns, not triples; only
        // lastSyncErrorMessage may be NULL, matching plain TEXT against TEXT NOT NULL in the DDL.
        _columnsUsers.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastSyncErrorMessage", new TableInfo.Column("lastSyncErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email_current", new TableInfo.Column("email_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email_backup", new TableInfo.Column("email_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email_status", new TableInfo.Column("email_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name_current", new TableInfo.Column("name_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name_backup", new TableInfo.Column("name_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name_status", new TableInfo.Column("name_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In every triple of users, the _status column is NOT NULL, while _current and _backup are
        // either both nullable, as here, or both NOT NULL, as for email.
        _columnsUsers.put("defaultWorkspaceId_current", new TableInfo.Column("defaultWorkspaceId_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("defaultWorkspaceId_backup", new TableInfo.Column("defaultWorkspaceId_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("defaultWorkspaceId_status", new TableInfo.Column("defaultWorkspaceId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("manualModeEnabled_current", new TableInfo.Column("manualModeEnabled_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("manualModeEnabled_backup", new TableInfo.Column("manualModeEnabled_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("manualModeEnabled_status", new TableInfo.Column("manualModeEnabled_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("twentyFourHourClockEnabled_current", new TableInfo.Column("twentyFourHourClockEnabled_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("twentyFourHourClockEnabled_backup", new TableInfo.Column("twentyFourHourClockEnabled_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("twentyFourHourClockEnabled_status", new TableInfo.Column("twentyFourHourClockEnabled_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("groupSimilarTimeEntriesEnabled_current", new TableInfo.Column("groupSimilarTimeEntriesEnabled_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("groupSimilarTimeEntriesEnabled_backup", new TableInfo.Column("groupSimilarTimeEntriesEnabled_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("groupSimilarTimeEntriesEnabled_status", new TableInfo.Column("groupSimilarTimeEntriesEnabled_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("dateFormat_current", new TableInfo.Column("dateFormat_current", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("dateFormat_backup", new TableInfo.Column("dateFormat_backup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("dateFormat_status", new TableInfo.Column("dateFormat_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("durationFormat_current", new TableInfo.Column("durationFormat_current", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("durationFormat_backup", new TableInfo.Column("durationFormat_backup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("durationFormat_status", new TableInfo.Column("durationFormat_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstDayOfTheWeek_current", new TableInfo.Column("firstDayOfTheWeek_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstDayOfTheWeek_backup", new TableInfo.Column("firstDayOfTheWeek_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstDayOfTheWeek_status", new TableInfo.Column("firstDayOfTheWeek_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("smartAlertsOption_current", new TableInfo.Column("smartAlertsOption_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("smartAlertsOption_backup", new TableInfo.Column("smartAlertsOption_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("smartAlertsOption_status", new TableInfo.Column("smartAlertsOption_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("timezone_current", new TableInfo.Column("timezone_current", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("timezone_backup", new TableInfo.Column("timezone_backup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("timezone_status", new TableInfo.Column("timezone_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns, in that order. The set holds exactly one key,
        // so a migration that adds a second key to users, or changes SET NULL to CASCADE, fails
        // the check.
        _foreignKeysUsers.add(new TableInfo.ForeignKey("workspaces", "SET NULL", "NO ACTION", Arrays.asList("defaultWorkspaceId_current"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and sort orders; the unique flag and the
        // column list are compared, so making this index UNIQUE in a migration fails the check.
        _indicesUsers.add(new TableInfo.Index("index_users_defaultWorkspaceId_current", false, Arrays.asList("defaultWorkspaceId_current"), Arrays.asList("ASC")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // TableInfo.read asks SQLite for the table as it now stands in the file: its columns,
        // foreign keys and indices. If a migration never created users, the read comes back with
        // no columns, and the comparison fails with an empty Found section.
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          // The message names the table and prints both sides; returning here leaves every later
          // table unchecked in this run.
          return new RoomOpenHelper.ValidationResult(false, "users(com.weltera.database).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // organizations is keyed on rawId, at position 1, while serverId is a plain NOT NULL
        // column at position 0 whose expected index is not unique.
        final HashMap<String, TableInfo.Column> _columnsOrganizations = new HashMap<String, TableInfo.Column>(14);
        _columnsOrganizations.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("isMultiWorkspace", new TableInfo.Column("isMultiWorkspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("pricingPlanId", new TableInfo.Column("pricingPlanId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("userCount", new TableInfo.Column("userCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("trial", new TableInfo.Column("trial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("trialAvailable", new TableInfo.Column("trialAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("trialEndDate", new TableInfo.Column("trialEndDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("nextPaymentDate", new TableInfo.Column("nextPaymentDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizations.put("lastPricingPlanId", new TableInfo.Column("lastPricingPlanId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the file's organizations table must have no foreign keys at all; one
        // added by a migration would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizations = new HashSet<TableInfo.Index>(1);
        _indicesOrganizations.add(new TableInfo.Index("index_organizations_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoOrganizations = new TableInfo("organizations", _columnsOrganizations, _foreignKeysOrganizations, _indicesOrganizations);
        final TableInfo _existingOrganizations = TableInfo.read(db, "organizations");
        if (!_infoOrganizations.equals(_existingOrganizations)) {
          return new RoomOpenHelper.ValidationResult(false, "organizations(com.weltera.database).\n"
                  + " Expected:\n" + _infoOrganizations + "\n"
                  + " Found:\n" + _existingOrganizations);
        }
        // Nine columns; organizationId is both the primary key, at position 1, and the child side
        // of the key into organizations. No separate index is expected, since the primary key
        // already covers lookups by organizationId.
        final HashMap<String, TableInfo.Column> _columnsOrganizationSubscriptions = new HashMap<String, TableInfo.Column>(9);
        _columnsOrganizationSubscriptions.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationSubscriptions.put("pricingPlanId", new TableInfo.Column("pricingPlanId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationSubscriptions.put("lastPricingPlanId", new TableInfo.Column("lastPricingPlanId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationSubscriptions.put("nextPaymentDate", new TableInfo.Column("nextPaymentDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationSubscriptions.put("trialAvailable", new TableInfo.Column("trialAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationSubscriptions.put("subscriptionPeriodId", new TableInfo.Column("subscriptionPeriodId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationSubscriptions.put("subscriptionId", new TableInfo.Column("subscriptionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationSubscriptions.put("userCount", new TableInfo.Column("userCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationSubscriptions.put("trial", new TableInfo.Column("trial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // CASCADE on delete and NO ACTION on update, the same pair the DDL declares for
        // organizationId.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationSubscriptions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrganizationSubscriptions.add(new TableInfo.ForeignKey("organizations", "CASCADE", "NO ACTION", Arrays.asList("organizationId"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesOrganizationSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationSubscriptions = new TableInfo("organization_subscriptions", _columnsOrganizationSubscriptions, _foreignKeysOrganizationSubscriptions, _indicesOrganizationSubscriptions);
        final TableInfo _existingOrganizationSubscriptions = TableInfo.read(db, "organization_subscriptions");
        if (!_infoOrganizationSubscriptions.equals(_existingOrganizationSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "organization_subscriptions(com.weltera.database).\n"
                  + " Expected:\n" + _infoOrganizationSubscriptions + "\n"
                  + " Found:\n" + _existingOrganizationSubscriptions);
        }
        // workspaces expects two non-unique indices, on organizationId and on serverId. They are
        // added in a different order than the CREATE INDEX statements, which does not matter
        // because sets compare without order.
        final HashMap<String, TableInfo.Column> _columnsWorkspaces = new HashMap<String, TableInfo.Column>(12);
        _columnsWorkspaces.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("projectsBillableByDefault", new TableInfo.Column("projectsBillableByDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("lastSyncErrorMessage", new TableInfo.Column("lastSyncErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("name_current", new TableInfo.Column("name_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("name_backup", new TableInfo.Column("name_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("name_status", new TableInfo.Column("name_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkspaces = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkspaces.add(new TableInfo.ForeignKey("organizations", "SET NULL", "NO ACTION", Arrays.asList("organizationId"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesWorkspaces = new HashSet<TableInfo.Index>(2);
        _indicesWorkspaces.add(new TableInfo.Index("index_workspaces_organizationId", false, Arrays.asList("organizationId"), Arrays.asList("ASC")));
        _indicesWorkspaces.add(new TableInfo.Index("index_workspaces_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        final TableInfo _infoWorkspaces = new TableInfo("workspaces", _columnsWorkspaces, _foreignKeysWorkspaces, _indicesWorkspaces);
        final TableInfo _existingWorkspaces = TableInfo.read(db, "workspaces");
        if (!_infoWorkspaces.equals(_existingWorkspaces)) {
          return new RoomOpenHelper.ValidationResult(false, "workspaces(com.weltera.database).\n"
                  + " Expected:\n" + _infoWorkspaces + "\n"
                  + " Found:\n" + _existingWorkspaces);
        }
        // clients expects one foreign key, cascading from workspaces on delete, and the same two
        // indices createAllTables makes.
        final HashMap<String, TableInfo.Column> _columnsClients = new HashMap<String, TableInfo.Column>(10);
        _columnsClients.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("lastSyncErrorMessage", new TableInfo.Column("lastSyncErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("name_current", new TableInfo.Column("name_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("name_backup", new TableInfo.Column("name_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("name_status", new TableInfo.Column("name_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("workspaceId_current", new TableInfo.Column("workspaceId_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("workspaceId_backup", new TableInfo.Column("workspaceId_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClients.put("workspaceId_status", new TableInfo.Column("workspaceId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClients = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysClients.add(new TableInfo.ForeignKey("workspaces", "CASCADE", "NO ACTION", Arrays.asList("workspaceId_current"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesClients = new HashSet<TableInfo.Index>(2);
        _indicesClients.add(new TableInfo.Index("index_clients_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesClients.add(new TableInfo.Index("index_clients_workspaceId_current", false, Arrays.asList("workspaceId_current"), Arrays.asList("ASC")));
        final TableInfo _infoClients = new TableInfo("clients", _columnsClients, _foreignKeysClients, _indicesClients);
        final TableInfo _existingClients = TableInfo.read(db, "clients");
        if (!_infoClients.equals(_existingClients)) {
          return new RoomOpenHelper.ValidationResult(false, "clients(com.weltera.database).\n"
                  + " Expected:\n" + _infoClients + "\n"
                  + " Found:\n" + _existingClients);
        }
        // projects expects 25 columns and two foreign keys with different delete actions, SET NULL
        // for the client and CASCADE for the workspace; swapping either in a migration fails the
        // check.
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(25);
        _columnsProjects.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("lastSyncErrorMessage", new TableInfo.Column("lastSyncErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("name_current", new TableInfo.Column("name_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("name_backup", new TableInfo.Column("name_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("name_status", new TableInfo.Column("name_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("color_current", new TableInfo.Column("color_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("color_backup", new TableInfo.Column("color_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("color_status", new TableInfo.Column("color_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("active_current", new TableInfo.Column("active_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("active_backup", new TableInfo.Column("active_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("active_status", new TableInfo.Column("active_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("isPrivate_current", new TableInfo.Column("isPrivate_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("isPrivate_backup", new TableInfo.Column("isPrivate_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("isPrivate_status", new TableInfo.Column("isPrivate_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("billable_current", new TableInfo.Column("billable_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("billable_backup", new TableInfo.Column("billable_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("billable_status", new TableInfo.Column("billable_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("workspaceId_current", new TableInfo.Column("workspaceId_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("workspaceId_backup", new TableInfo.Column("workspaceId_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("workspaceId_status", new TableInfo.Column("workspaceId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("clientId_current", new TableInfo.Column("clientId_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("clientId_backup", new TableInfo.Column("clientId_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("clientId_status", new TableInfo.Column("clientId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysProjects.add(new TableInfo.ForeignKey("clients", "SET NULL", "NO ACTION", Arrays.asList("clientId_current"), Arrays.asList("rawId")));
        _foreignKeysProjects.add(new TableInfo.ForeignKey("workspaces", "CASCADE", "NO ACTION", Arrays.asList("workspaceId_current"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(3);
        _indicesProjects.add(new TableInfo.Index("index_projects_clientId_current", false, Arrays.asList("clientId_current"), Arrays.asList("ASC")));
        // The only unique flag among the project indices: the file's index_projects_serverId must
        // be UNIQUE, which also keeps it a valid parent key for project_user_privileges.
        _indicesProjects.add(new TableInfo.Index("index_projects_serverId", true, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesProjects.add(new TableInfo.Index("index_projects_workspaceId_current", false, Arrays.asList("workspaceId_current"), Arrays.asList("ASC")));
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(db, "projects");
        if (!_infoProjects.equals(_existingProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "projects(com.weltera.database).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        // Three columns with serverId as the key; this table has no local rawId.
        final HashMap<String, TableInfo.Column> _columnsProjectUserPrivileges = new HashMap<String, TableInfo.Column>(3);
        _columnsProjectUserPrivileges.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectUserPrivileges.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectUserPrivileges.put("manager", new TableInfo.Column("manager", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectUserPrivileges = new HashSet<TableInfo.ForeignKey>(1);
        // The parent column is serverId, not rawId, so the check expects the link by server id,
        // and a migration must keep it pointing at projects.serverId.
        _foreignKeysProjectUserPrivileges.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesProjectUserPrivileges = new HashSet<TableInfo.Index>(1);
        _indicesProjectUserPrivileges.add(new TableInfo.Index("index_project_user_privileges_projectId", true, Arrays.asList("projectId"), Arrays.asList("ASC")));
        final TableInfo _infoProjectUserPrivileges = new TableInfo("project_user_privileges", _columnsProjectUserPrivileges, _foreignKeysProjectUserPrivileges, _indicesProjectUserPrivileges);
        final TableInfo _existingProjectUserPrivileges = TableInfo.read(db, "project_user_privileges");
        if (!_infoProjectUserPrivileges.equals(_existingProjectUserPrivileges)) {
          return new RoomOpenHelper.ValidationResult(false, "project_user_privileges(com.weltera.database).\n"
                  + " Expected:\n" + _infoProjectUserPrivileges + "\n"
                  + " Found:\n" + _existingProjectUserPrivileges);
        }
        // tags mirrors clients column for column, including the CASCADE key and both indices.
        final HashMap<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(10);
        _columnsTags.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("lastSyncErrorMessage", new TableInfo.Column("lastSyncErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("name_current", new TableInfo.Column("name_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("name_backup", new TableInfo.Column("name_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("name_status", new TableInfo.Column("name_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("workspaceId_current", new TableInfo.Column("workspaceId_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("workspaceId_backup", new TableInfo.Column("workspaceId_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("workspaceId_status", new TableInfo.Column("workspaceId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTags.add(new TableInfo.ForeignKey("workspaces", "CASCADE", "NO ACTION", Arrays.asList("workspaceId_current"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(2);
        _indicesTags.add(new TableInfo.Index("index_tags_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesTags.add(new TableInfo.Index("index_tags_workspaceId_current", false, Arrays.asList("workspaceId_current"), Arrays.asList("ASC")));
        final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final TableInfo _existingTags = TableInfo.read(db, "tags");
        if (!_infoTags.equals(_existingTags)) {
          return new RoomOpenHelper.ValidationResult(false, "tags(com.weltera.database).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        // tasks expects CASCADE from both workspaces and projects and no key on userId_current, so
        // userId values are not checked by the database.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(19);
        _columnsTasks.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("lastSyncErrorMessage", new TableInfo.Column("lastSyncErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("name_current", new TableInfo.Column("name_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("name_backup", new TableInfo.Column("name_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("name_status", new TableInfo.Column("name_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("active_current", new TableInfo.Column("active_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("active_backup", new TableInfo.Column("active_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("active_status", new TableInfo.Column("active_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("projectId_current", new TableInfo.Column("projectId_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("projectId_backup", new TableInfo.Column("projectId_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("projectId_status", new TableInfo.Column("projectId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("workspaceId_current", new TableInfo.Column("workspaceId_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("workspaceId_backup", new TableInfo.Column("workspaceId_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("workspaceId_status", new TableInfo.Column("workspaceId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("userId_current", new TableInfo.Column("userId_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("userId_backup", new TableInfo.Column("userId_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("userId_status", new TableInfo.Column("userId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTasks.add(new TableInfo.ForeignKey("workspaces", "CASCADE", "NO ACTION", Arrays.asList("workspaceId_current"), Arrays.asList("rawId")));
        _foreignKeysTasks.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("projectId_current"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(3);
        _indicesTasks.add(new TableInfo.Index("index_tasks_projectId_current", false, Arrays.asList("projectId_current"), Arrays.asList("ASC")));
        _indicesTasks.add(new TableInfo.Index("index_tasks_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesTasks.add(new TableInfo.Index("index_tasks_workspaceId_current", false, Arrays.asList("workspaceId_current"), Arrays.asList("ASC")));
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(db, "tasks");
        if (!_infoTasks.equals(_existingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.weltera.database).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        // time_entries expects 32 columns; isPomodoro is the only one with a default, so its
        // migration has to state that default exactly.
        final HashMap<String, TableInfo.Column> _columnsTimeEntries = new HashMap<String, TableInfo.Column>(32);
        _columnsTimeEntries.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("lastSyncErrorMessage", new TableInfo.Column("lastSyncErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default text "0" must equal what SQLite reports for the file's column, so a
        // migration must write DEFAULT 0 for the comparison to pass.
        _columnsTimeEntries.put("isPomodoro", new TableInfo.Column("isPomodoro", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("description_current", new TableInfo.Column("description_current", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("description_backup", new TableInfo.Column("description_backup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("description_status", new TableInfo.Column("description_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("startTime_current", new TableInfo.Column("startTime_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("startTime_backup", new TableInfo.Column("startTime_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("startTime_status", new TableInfo.Column("startTime_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("duration_current", new TableInfo.Column("duration_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("duration_backup", new TableInfo.Column("duration_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("duration_status", new TableInfo.Column("duration_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("billable_current", new TableInfo.Column("billable_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("billable_backup", new TableInfo.Column("billable_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("billable_status", new TableInfo.Column("billable_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("workspaceId_current", new TableInfo.Column("workspaceId_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("workspaceId_backup", new TableInfo.Column("workspaceId_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("workspaceId_status", new TableInfo.Column("workspaceId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("projectId_current", new TableInfo.Column("projectId_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("projectId_backup", new TableInfo.Column("projectId_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("projectId_status", new TableInfo.Column("projectId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("taskId_current", new TableInfo.Column("taskId_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("taskId_backup", new TableInfo.Column("taskId_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("taskId_status", new TableInfo.Column("taskId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("isDeleted_current", new TableInfo.Column("isDeleted_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("isDeleted_backup", new TableInfo.Column("isDeleted_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("isDeleted_status", new TableInfo.Column("isDeleted_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("tagIds_current", new TableInfo.Column("tagIds_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("tagIds_backup", new TableInfo.Column("tagIds_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeEntries.put("tagIds_status", new TableInfo.Column("tagIds_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Three keys, all SET NULL on delete and NO ACTION on update; the project and task keys
        // are what let an entry outlive its project or task.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeEntries = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysTimeEntries.add(new TableInfo.ForeignKey("tasks", "SET NULL", "NO ACTION", Arrays.asList("taskId_current"), Arrays.asList("rawId")));
        _foreignKeysTimeEntries.add(new TableInfo.ForeignKey("workspaces", "SET NULL", "NO ACTION", Arrays.asList("workspaceId_current"), Arrays.asList("rawId")));
        _foreignKeysTimeEntries.add(new TableInfo.ForeignKey("projects", "SET NULL", "NO ACTION", Arrays.asList("projectId_current"), Arrays.asList("rawId")));
        // Four expected indices, on the three link columns and on serverId, all non-unique.
        final HashSet<TableInfo.Index> _indicesTimeEntries = new HashSet<TableInfo.Index>(4);
        _indicesTimeEntries.add(new TableInfo.Index("index_time_entries_projectId_current", false, Arrays.asList("projectId_current"), Arrays.asList("ASC")));
        _indicesTimeEntries.add(new TableInfo.Index("index_time_entries_serverId", false, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesTimeEntries.add(new TableInfo.Index("index_time_entries_taskId_current", false, Arrays.asList("taskId_current"), Arrays.asList("ASC")));
        _indicesTimeEntries.add(new TableInfo.Index("index_time_entries_workspaceId_current", false, Arrays.asList("workspaceId_current"), Arrays.asList("ASC")));
        final TableInfo _infoTimeEntries = new TableInfo("time_entries", _columnsTimeEntries, _foreignKeysTimeEntries, _indicesTimeEntries);
        final TableInfo _existingTimeEntries = TableInfo.read(db, "time_entries");
        if (!_infoTimeEntries.equals(_existingTimeEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "time_entries(com.weltera.database).\n"
                  + " Expected:\n" + _infoTimeEntries + "\n"
                  + " Found:\n" + _existingTimeEntries);
        }
        // external_calendar_integrations expects no foreign keys and no indices; its serverId
        // primary key is its only lookup path.
        final HashMap<String, TableInfo.Column> _columnsExternalCalendarIntegrations = new HashMap<String, TableInfo.Column>(3);
        _columnsExternalCalendarIntegrations.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarIntegrations.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarIntegrations.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalCalendarIntegrations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExternalCalendarIntegrations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExternalCalendarIntegrations = new TableInfo("external_calendar_integrations", _columnsExternalCalendarIntegrations, _foreignKeysExternalCalendarIntegrations, _indicesExternalCalendarIntegrations);
        final TableInfo _existingExternalCalendarIntegrations = TableInfo.read(db, "external_calendar_integrations");
        if (!_infoExternalCalendarIntegrations.equals(_existingExternalCalendarIntegrations)) {
          return new RoomOpenHelper.ValidationResult(false, "external_calendar_integrations(com.weltera.database).\n"
                  + " Expected:\n" + _infoExternalCalendarIntegrations + "\n"
                  + " Found:\n" + _existingExternalCalendarIntegrations);
        }
        // external_calendars expects one SET NULL key from calendarIntegrationId to the
        // integration's serverId, plus the matching index.
        final HashMap<String, TableInfo.Column> _columnsExternalCalendars = new HashMap<String, TableInfo.Column>(12);
        _columnsExternalCalendars.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("calendarIntegrationId", new TableInfo.Column("calendarIntegrationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("remindTracking", new TableInfo.Column("remindTracking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("defaultWorkspaceId", new TableInfo.Column("defaultWorkspaceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("defaultProjectId", new TableInfo.Column("defaultProjectId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("defaultPlannedTaskId", new TableInfo.Column("defaultPlannedTaskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("foregroundColor", new TableInfo.Column("foregroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendars.put("needsSync", new TableInfo.Column("needsSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalCalendars = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExternalCalendars.add(new TableInfo.ForeignKey("external_calendar_integrations", "SET NULL", "NO ACTION", Arrays.asList("calendarIntegrationId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesExternalCalendars = new HashSet<TableInfo.Index>(1);
        _indicesExternalCalendars.add(new TableInfo.Index("index_external_calendars_calendarIntegrationId", false, Arrays.asList("calendarIntegrationId"), Arrays.asList("ASC")));
        final TableInfo _infoExternalCalendars = new TableInfo("external_calendars", _columnsExternalCalendars, _foreignKeysExternalCalendars, _indicesExternalCalendars);
        final TableInfo _existingExternalCalendars = TableInfo.read(db, "external_calendars");
        if (!_infoExternalCalendars.equals(_existingExternalCalendars)) {
          return new RoomOpenHelper.ValidationResult(false, "external_calendars(com.weltera.database).\n"
                  + " Expected:\n" + _infoExternalCalendars + "\n"
                  + " Found:\n" + _existingExternalCalendars);
        }
        // htmlLink, foregroundColor and backgroundColor are the only nullable columns of events;
        // all the others, including startTime and endTime, must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsExternalCalendarEvents = new HashMap<String, TableInfo.Column>(10);
        _columnsExternalCalendarEvents.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("calendarId", new TableInfo.Column("calendarId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("htmlLink", new TableInfo.Column("htmlLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("iCalUid", new TableInfo.Column("iCalUid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("foregroundColor", new TableInfo.Column("foregroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalCalendarEvents.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalCalendarEvents = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExternalCalendarEvents.add(new TableInfo.ForeignKey("external_calendars", "SET NULL", "NO ACTION", Arrays.asList("calendarId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesExternalCalendarEvents = new HashSet<TableInfo.Index>(1);
        _indicesExternalCalendarEvents.add(new TableInfo.Index("index_external_calendar_events_calendarId", false, Arrays.asList("calendarId"), Arrays.asList("ASC")));
        final TableInfo _infoExternalCalendarEvents = new TableInfo("external_calendar_events", _columnsExternalCalendarEvents, _foreignKeysExternalCalendarEvents, _indicesExternalCalendarEvents);
        final TableInfo _existingExternalCalendarEvents = TableInfo.read(db, "external_calendar_events");
        if (!_infoExternalCalendarEvents.equals(_existingExternalCalendarEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "external_calendar_events(com.weltera.database).\n"
                  + " Expected:\n" + _infoExternalCalendarEvents + "\n"
                  + " Found:\n" + _existingExternalCalendarEvents);
        }
        // pomodoro_info expects nine columns; only billable, tagIds and rawId are NOT NULL, and
        // every _rawId link may be NULL.
        final HashMap<String, TableInfo.Column> _columnsPomodoroInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsPomodoroInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPomodoroInfo.put("billable", new TableInfo.Column("billable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPomodoroInfo.put("tagIds", new TableInfo.Column("tagIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPomodoroInfo.put("breakStartTime", new TableInfo.Column("breakStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPomodoroInfo.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPomodoroInfo.put("focusTimeEntry_rawId", new TableInfo.Column("focusTimeEntry_rawId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPomodoroInfo.put("workspace_rawId", new TableInfo.Column("workspace_rawId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPomodoroInfo.put("project_rawId", new TableInfo.Column("project_rawId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPomodoroInfo.put("task_rawId", new TableInfo.Column("task_rawId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPomodoroInfo = new HashSet<TableInfo.ForeignKey>(4);
        // Both action strings are CASCADE, the only place in the schema where the ON UPDATE action
        // is not NO ACTION, so these keys must be recreated with both actions for the check to
        // pass.
        _foreignKeysPomodoroInfo.add(new TableInfo.ForeignKey("tasks", "CASCADE", "CASCADE", Arrays.asList("task_rawId"), Arrays.asList("rawId")));
        _foreignKeysPomodoroInfo.add(new TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_rawId"), Arrays.asList("rawId")));
        _foreignKeysPomodoroInfo.add(new TableInfo.ForeignKey("workspaces", "CASCADE", "CASCADE", Arrays.asList("workspace_rawId"), Arrays.asList("rawId")));
        _foreignKeysPomodoroInfo.add(new TableInfo.ForeignKey("time_entries", "CASCADE", "CASCADE", Arrays.asList("focusTimeEntry_rawId"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesPomodoroInfo = new HashSet<TableInfo.Index>(4);
        _indicesPomodoroInfo.add(new TableInfo.Index("index_pomodoro_info_focusTimeEntry_rawId", false, Arrays.asList("focusTimeEntry_rawId"), Arrays.asList("ASC")));
        _indicesPomodoroInfo.add(new TableInfo.Index("index_pomodoro_info_project_rawId", false, Arrays.asList("project_rawId"), Arrays.asList("ASC")));
        _indicesPomodoroInfo.add(new TableInfo.Index("index_pomodoro_info_task_rawId", false, Arrays.asList("task_rawId"), Arrays.asList("ASC")));
        _indicesPomodoroInfo.add(new TableInfo.Index("index_pomodoro_info_workspace_rawId", false, Arrays.asList("workspace_rawId"), Arrays.asList("ASC")));
        final TableInfo _infoPomodoroInfo = new TableInfo("pomodoro_info", _columnsPomodoroInfo, _foreignKeysPomodoroInfo, _indicesPomodoroInfo);
        final TableInfo _existingPomodoroInfo = TableInfo.read(db, "pomodoro_info");
        if (!_infoPomodoroInfo.equals(_existingPomodoroInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "pomodoro_info(com.weltera.database).\n"
                  + " Expected:\n" + _infoPomodoroInfo + "\n"
                  + " Found:\n" + _existingPomodoroInfo);
        }
        // favorites expects three SET NULL keys and one index on each referencing column, the same
        // links time_entries has but under plain column names.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(8);
        _columnsFavorites.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("billable", new TableInfo.Column("billable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("tagIds", new TableInfo.Column("tagIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("workspaceId", new TableInfo.Column("workspaceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("rawId", new TableInfo.Column("rawId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysFavorites.add(new TableInfo.ForeignKey("tasks", "SET NULL", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("rawId")));
        _foreignKeysFavorites.add(new TableInfo.ForeignKey("workspaces", "SET NULL", "NO ACTION", Arrays.asList("workspaceId"), Arrays.asList("rawId")));
        _foreignKeysFavorites.add(new TableInfo.ForeignKey("projects", "SET NULL", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("rawId")));
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(3);
        _indicesFavorites.add(new TableInfo.Index("index_favorites_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
        _indicesFavorites.add(new TableInfo.Index("index_favorites_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        _indicesFavorites.add(new TableInfo.Index("index_favorites_workspaceId", false, Arrays.asList("workspaceId"), Arrays.asList("ASC")));
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(db, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(com.weltera.database).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // goals joined at version 20 (app.model.DatabaseGoal, app.database.dao.GoalDao).
        final HashMap<String, TableInfo.Column> _columnsGoals = new HashMap<String, TableInfo.Column>(56);
        // goalId is the key at position 1. server_id is nullable, so a goal row can exist before
        // any server id is assigned; userId is NOT NULL and checked against no other table.
        _columnsGoals.put("goalId", new TableInfo.Column("goalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("workspaceId_current", new TableInfo.Column("workspaceId_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("workspaceId_backup", new TableInfo.Column("workspaceId_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("workspaceId_status", new TableInfo.Column("workspaceId_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("teamGoal_current", new TableInfo.Column("teamGoal_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("teamGoal_backup", new TableInfo.Column("teamGoal_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("teamGoal_status", new TableInfo.Column("teamGoal_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("name_current", new TableInfo.Column("name_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("name_backup", new TableInfo.Column("name_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("name_status", new TableInfo.Column("name_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("icon_current", new TableInfo.Column("icon_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("icon_backup", new TableInfo.Column("icon_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("icon_status", new TableInfo.Column("icon_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("streak", new TableInfo.Column("streak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("targetDuration_current", new TableInfo.Column("targetDuration_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("targetDuration_backup", new TableInfo.Column("targetDuration_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("targetDuration_status", new TableInfo.Column("targetDuration_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trackedDuration, like streak, is a single column without backup or status, unlike
        // targetDuration beside it.
        _columnsGoals.put("trackedDuration", new TableInfo.Column("trackedDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("billable_current", new TableInfo.Column("billable_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("billable_backup", new TableInfo.Column("billable_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("billable_status", new TableInfo.Column("billable_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("projectIds_current", new TableInfo.Column("projectIds_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("projectIds_backup", new TableInfo.Column("projectIds_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("projectIds_status", new TableInfo.Column("projectIds_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("tagIds_current", new TableInfo.Column("tagIds_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("tagIds_backup", new TableInfo.Column("tagIds_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("tagIds_status", new TableInfo.Column("tagIds_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("taskIds_current", new TableInfo.Column("taskIds_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("taskIds_backup", new TableInfo.Column("taskIds_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("taskIds_status", new TableInfo.Column("taskIds_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("recurrence_current", new TableInfo.Column("recurrence_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("recurrence_backup", new TableInfo.Column("recurrence_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("recurrence_status", new TableInfo.Column("recurrence_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("comparison_current", new TableInfo.Column("comparison_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("comparison_backup", new TableInfo.Column("comparison_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("comparison_status", new TableInfo.Column("comparison_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("startDate_current", new TableInfo.Column("startDate_current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("startDate_backup", new TableInfo.Column("startDate_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("startDate_status", new TableInfo.Column("startDate_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("endDate_current", new TableInfo.Column("endDate_current", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("endDate_backup", new TableInfo.Column("endDate_backup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("endDate_status", new TableInfo.Column("endDate_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("lastCompletedRecurrenceEndDate", new TableInfo.Column("lastCompletedRecurrenceEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("lastNotifiedAt_current", new TableInfo.Column("lastNotifiedAt_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("lastNotifiedAt_backup", new TableInfo.Column("lastNotifiedAt_backup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("lastNotifiedAt_status", new TableInfo.Column("lastNotifiedAt_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("isDeleted_current", new TableInfo.Column("isDeleted_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("isDeleted_backup", new TableInfo.Column("isDeleted_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("isDeleted_status", new TableInfo.Column("isDeleted_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoals.put("error_message", new TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the SQL literal with its single quotes, 'InSync', since that is
        // how SQLite reports a text default; a migration must write DEFAULT 'InSync' for the
        // comparison to pass.
        _columnsGoals.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, "'InSync'", TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the file's goals table must have neither foreign keys nor
        // indices; an index added by a migration would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoals = new TableInfo("goals", _columnsGoals, _foreignKeysGoals, _indicesGoals);
        final TableInfo _existingGoals = TableInfo.read(db, "goals");
        if (!_infoGoals.equals(_existingGoals)) {
          return new RoomOpenHelper.ValidationResult(false, "goals(app.model.DatabaseGoal).\n"
                  + " Expected:\n" + _infoGoals + "\n"
                  + " Found:\n" + _existingGoals);
        }
        // Reached only when all sixteen tables match. RoomOpenHelper then runs onPostMigrate,
        // writes this schema's identity hash into room_master_table, and goes on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3e1c5d2b7f04e6c9d8b1a2f3c4e5d60", "c0926d6bce64e15ebb4e4fee98bf6cde");
    // config.name is the file name given to the builder in DatabaseModule, and the callback is the
    // RoomOpenHelper built above, so every open of that file passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory decides the helper class; Room uses the framework SQLite helper unless the
    // builder was given another factory, and DatabaseModule sets none.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers such as Flow or LiveData queries register by table name, and only the sixteen tables
  // listed here can be observed; after a write, the tracker re-runs the queries whose tables
  // changed. The shadow-table and view maps are empty because the schema has no FTS tables and no
  // views. A table added to createAllTables must also be listed here before anything can observe
  // it.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "organizations", "organization_subscriptions", "workspaces", "clients", "projects", "project_user_privileges", "tags", "tasks", "time_entries", "external_calendar_integrations", "external_calendars", "external_calendar_events", "pomodoro_info", "favorites", "goals");
  }

  // Empties every table but keeps the schema, the version and room_master_table.
  // assertNotMainThread throws on the main thread unless the builder allowed main-thread queries,
  // because the deletes and the VACUUM below can block for a long time on a large file. All
  // deletes share one transaction, so a failure part way through rolls back to the full data.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, so the create or migration path
    // can run before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // DELETE removes rows only and leaves the AUTOINCREMENT counters in sqlite_sequence, so new
      // rows go on above the highest rawId ever used.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `organizations`");
      _db.execSQL("DELETE FROM `organization_subscriptions`");
      _db.execSQL("DELETE FROM `workspaces`");
      _db.execSQL("DELETE FROM `clients`");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `project_user_privileges`");
      _db.execSQL("DELETE FROM `tags`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `time_entries`");
      _db.execSQL("DELETE FROM `external_calendar_integrations`");
      _db.execSQL("DELETE FROM `external_calendars`");
      _db.execSQL("DELETE FROM `external_calendar_events`");
      _db.execSQL("DELETE FROM `pomodoro_info`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `goals`");
      // Marks the transaction for commit; if any DELETE throws, this line is skipped, and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, so the write-ahead log can be copied into the main file;
      // FULL blocks until every logged frame is copied. The cursor is closed at once because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, and endTransaction above closes only this method's
      // level; when a caller still holds an outer transaction, the file is left as it is instead
      // of throwing. Otherwise VACUUM rebuilds the file, so the freed pages go back to the system.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Every DAO maps to an empty list, so none needs a converter object passed to the builder with
  // addTypeConverter; Room checks this map against the builder's converters when the database is
  // created.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TimeEntryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProjectDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OrganizationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PomodoroInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WorkspaceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ClientDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GoalDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExternalCalendarIntegrationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, so every upgrade step comes from the migrations that
  // DatabaseModule adds; this method and getAutoMigrations both return new, empty collections.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: after the first call, the unlocked read returns the DAO at once. If
  // two threads both see null on a first call, one enters the synchronized block and builds
  // TimeEntryDao_Impl, and the other then finds the field set on the re-check and returns the same
  // object. The lock is the database itself, shared by every DAO accessor, so first calls to
  // different DAOs also wait for each other.
  @Override
  public TimeEntryDao timeEntryDao() {
    if (_timeEntryDao != null) {
      return _timeEntryDao;
    } else {
      synchronized(this) {
        if(_timeEntryDao == null) {
          // The DAO is built with this database, so its queries run through this instance's open
          // helper and are seen by its invalidation tracker.
          _timeEntryDao = new TimeEntryDao_Impl(this);
        }
        return _timeEntryDao;
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  // Same pattern: TaskDao_Impl is built at most once per database instance.
  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  // UserDao_Impl likewise; the field is never reset, so the DAO lives as long as the database.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public SyncDao syncDao() {
    if (_syncDao != null) {
      return _syncDao;
    } else {
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new SyncDao_Impl(this);
        }
        return _syncDao;
      }
    }
  }

  // DatabaseModule has no @Provides for this DAO, so callers reach it through TogglDatabase; it is
  // created lazily in the same way.
  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  // Like organizationDao, this one is not among the DAOs DatabaseModule provides, and it is built
  // on first use under the same lock.
  @Override
  public PomodoroInfoDao pomodoroInfoDao() {
    if (_pomodoroInfoDao != null) {
      return _pomodoroInfoDao;
    } else {
      synchronized(this) {
        if(_pomodoroInfoDao == null) {
          _pomodoroInfoDao = new PomodoroInfoDao_Impl(this);
        }
        return _pomodoroInfoDao;
      }
    }
  }

  @Override
  public WorkspaceDao workspaceDao() {
    if (_workspaceDao != null) {
      return _workspaceDao;
    } else {
      synchronized(this) {
        if(_workspaceDao == null) {
          _workspaceDao = new WorkspaceDao_Impl(this);
        }
        return _workspaceDao;
      }
    }
  }

  @Override
  public ClientDao clientDao() {
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao_Impl(this);
        }
        return _clientDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  // GoalDao_Impl comes from app.database.dao, while the other DAOs sit in
  // com.weltera.database.dao; the lazy, locked setup is the same.
  @Override
  public GoalDao goalDao() {
    if (_goalDao != null) {
      return _goalDao;
    } else {
      synchronized(this) {
        if(_goalDao == null) {
          _goalDao = new GoalDao_Impl(this);
        }
        return _goalDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  // The first call builds the DAO and later calls return the cached object; nothing sets the field
  // back to null, so it stays for the life of the database.
  @Override
  public ExternalCalendarIntegrationDao externalCalendarsIntegrationDao() {
    if (_externalCalendarIntegrationDao != null) {
      return _externalCalendarIntegrationDao;
    } else {
      synchronized(this) {
        if(_externalCalendarIntegrationDao == null) {
          _externalCalendarIntegrationDao = new ExternalCalendarIntegrationDao_Impl(this);
        }
        return _externalCalendarIntegrationDao;
      }
    }
  }
}
