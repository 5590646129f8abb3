/*
 * Runs after Room's generated schema changes for 27 user settings, each kept as a _current,
 * _backup and _status column on users. It first copies every _current value into its _backup, then
 * sets every _status to 'SyncNeeded'. No statement has a WHERE clause, so each one touches all
 * users rows. Adding a setting here means adding a line to both lists.
 */
package app.database.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class MarkSettingsSyncNeededMigration : AutoMigrationSpec {

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Each copy makes backup equal to current; if a column named here does not exist after the
        // schema changes, execSQL throws and the migration fails.
        db.execSQL("UPDATE users SET defaultHealthConnectTag_backup = defaultHealthConnectTag_current");
        db.execSQL("UPDATE users SET defaultHealthConnectProject_backup = defaultHealthConnectProject_current");
        db.execSQL("UPDATE users SET pomodoroBreakTag_backup = pomodoroBreakTag_current");
        db.execSQL("UPDATE users SET pomodoroBreakProject_backup = pomodoroBreakProject_current");
        // Example: a row with showAllEntries_current = 1 and showAllEntries_backup = 0 ends with
        // both at 1.
        db.execSQL("UPDATE users SET showAllEntries_backup = showAllEntries_current");
        db.execSQL("UPDATE users SET cellSwipeActionsEnabled_backup = cellSwipeActionsEnabled_current");
        db.execSQL("UPDATE users SET showSuggestionsEnabled_backup = showSuggestionsEnabled_current");
        db.execSQL("UPDATE users SET showQRScanner_backup = showQRScanner_current");
        db.execSQL("UPDATE users SET runningTimerNotificationEnabled_backup = runningTimerNotificationEnabled_current");
        db.execSQL("UPDATE users SET stoppedTimerNotificationEnabled_backup = stoppedTimerNotificationEnabled_current");
        db.execSQL("UPDATE users SET hapticFeedbackEnabled_backup = hapticFeedbackEnabled_current");
        db.execSQL("UPDATE users SET pomodoroBreakStartSoundEnabled_backup = pomodoroBreakStartSoundEnabled_current");
        db.execSQL("UPDATE users SET pomodoroSessionStartSoundEnabled_backup = pomodoroSessionStartSoundEnabled_current");
        db.execSQL("UPDATE users SET pomodoroGlobalSoundEnabled_backup = pomodoroGlobalSoundEnabled_current");
        db.execSQL("UPDATE users SET pomodoroAutoStartSessionsEnabled_backup = pomodoroAutoStartSessionsEnabled_current");
        db.execSQL("UPDATE users SET pomodoroAutoStartBreaksEnabled_backup = pomodoroAutoStartBreaksEnabled_current");
        db.execSQL("UPDATE users SET pomodoroCountdownTimerEnabled_backup = pomodoroCountdownTimerEnabled_current");
        db.execSQL("UPDATE users SET pomodoroNotificationsEnabled_backup = pomodoroNotificationsEnabled_current");
        db.execSQL("UPDATE users SET pomodoroPreventScreenLockEnabled_backup = pomodoroPreventScreenLockEnabled_current");
        db.execSQL("UPDATE users SET pomodoroTrackBreakAsTimeEntry_backup = pomodoroTrackBreakAsTimeEntry_current");
        db.execSQL("UPDATE users SET promptRunningTimeEntryOverrideMode_backup = promptRunningTimeEntryOverrideMode_current");
        db.execSQL("UPDATE users SET timeEntryItemDisplayStyle_backup = timeEntryItemDisplayStyle_current");
        db.execSQL("UPDATE users SET pomodoroFocusSound_backup = pomodoroFocusSound_current");
        // Non-boolean settings such as durations and sounds are copied the same way, value for
        // value, whatever their column type.
        db.execSQL("UPDATE users SET pomodoroFocusDuration_backup = pomodoroFocusDuration_current");
        db.execSQL("UPDATE users SET pomodoroBreakDuration_backup = pomodoroBreakDuration_current");
        db.execSQL("UPDATE users SET pomodoroLongerBreakDuration_backup = pomodoroLongerBreakDuration_current");
        // The 27 backup copies follow the same order as the 27 status updates below, so a setting
        // missing from one list stands out.
        db.execSQL("UPDATE users SET pomodoroRoundsBeforeLongerBreak_backup = pomodoroRoundsBeforeLongerBreak_current");

        // Statuses are set in a second pass after all backups; the two passes write different
        // columns, so their order does not change the result.
        db.execSQL("UPDATE users SET defaultHealthConnectTag_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET defaultHealthConnectProject_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroBreakTag_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroBreakProject_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET showAllEntries_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET cellSwipeActionsEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET showSuggestionsEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET showQRScanner_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET runningTimerNotificationEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET stoppedTimerNotificationEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET hapticFeedbackEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroBreakStartSoundEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroSessionStartSoundEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroGlobalSoundEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroAutoStartSessionsEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroAutoStartBreaksEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroCountdownTimerEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroNotificationsEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroPreventScreenLockEnabled_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroTrackBreakAsTimeEntry_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET promptRunningTimeEntryOverrideMode_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET timeEntryItemDisplayStyle_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroFocusSound_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroFocusDuration_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroBreakDuration_status = 'SyncNeeded'");
        db.execSQL("UPDATE users SET pomodoroLongerBreakDuration_status = 'SyncNeeded'");
        // With N users rows, each of these 54 statements updates all N rows, so every user ends
        // with every listed setting marked SyncNeeded.
        db.execSQL("UPDATE users SET pomodoroRoundsBeforeLongerBreak_status = 'SyncNeeded'");
    }
}
