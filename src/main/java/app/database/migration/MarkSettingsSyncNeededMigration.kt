package app.database.migration

import e5.a_2
import app.sqlite.b_2

/**
 * Puts every listed setting into the unsynced state so it is sent to the server again.
 */
class MarkSettingsSyncNeededMigration : a_2 {

    /**
     * Each backup is set to the current value first, so the saved value matches what will be sent
     * and no change is lost. Every row in users is updated, with no WHERE clause. A setting added
     * here needs both its backup copy and its status line, otherwise it is either not sent or has
     * no value to fall back on.
     */
    override fun a(db: b_2) {
        authentication.C("UPDATE users SET defaultHealthConnectTag_backup = defaultHealthConnectTag_current");
        authentication.C("UPDATE users SET defaultHealthConnectProject_backup = defaultHealthConnectProject_current");
        authentication.C("UPDATE users SET pomodoroBreakTag_backup = pomodoroBreakTag_current");
        authentication.C("UPDATE users SET pomodoroBreakProject_backup = pomodoroBreakProject_current");
        authentication.C("UPDATE users SET showAllEntries_backup = showAllEntries_current");
        authentication.C("UPDATE users SET cellSwipeActionsEnabled_backup = cellSwipeActionsEnabled_current");
        authentication.C("UPDATE users SET showSuggestionsEnabled_backup = showSuggestionsEnabled_current");
        authentication.C("UPDATE users SET showQRScanner_backup = showQRScanner_current");
        authentication.C("UPDATE users SET runningTimerNotificationEnabled_backup = runningTimerNotificationEnabled_current");
        authentication.C("UPDATE users SET stoppedTimerNotificationEnabled_backup = stoppedTimerNotificationEnabled_current");
        authentication.C("UPDATE users SET hapticFeedbackEnabled_backup = hapticFeedbackEnabled_current");
        authentication.C("UPDATE users SET pomodoroBreakStartSoundEnabled_backup = pomodoroBreakStartSoundEnabled_current");
        authentication.C("UPDATE users SET pomodoroSessionStartSoundEnabled_backup = pomodoroSessionStartSoundEnabled_current");
        authentication.C("UPDATE users SET pomodoroGlobalSoundEnabled_backup = pomodoroGlobalSoundEnabled_current");
        authentication.C("UPDATE users SET pomodoroAutoStartSessionsEnabled_backup = pomodoroAutoStartSessionsEnabled_current");
        authentication.C("UPDATE users SET pomodoroAutoStartBreaksEnabled_backup = pomodoroAutoStartBreaksEnabled_current");
        authentication.C("UPDATE users SET pomodoroCountdownTimerEnabled_backup = pomodoroCountdownTimerEnabled_current");
        authentication.C("UPDATE users SET pomodoroNotificationsEnabled_backup = pomodoroNotificationsEnabled_current");
        authentication.C("UPDATE users SET pomodoroPreventScreenLockEnabled_backup = pomodoroPreventScreenLockEnabled_current");
        authentication.C("UPDATE users SET pomodoroTrackBreakAsTimeEntry_backup = pomodoroTrackBreakAsTimeEntry_current");
        authentication.C("UPDATE users SET promptRunningTimeEntryOverrideMode_backup = promptRunningTimeEntryOverrideMode_current");
        authentication.C("UPDATE users SET timeEntryItemDisplayStyle_backup = timeEntryItemDisplayStyle_current");
        authentication.C("UPDATE users SET pomodoroFocusSound_backup = pomodoroFocusSound_current");
        authentication.C("UPDATE users SET pomodoroFocusDuration_backup = pomodoroFocusDuration_current");
        authentication.C("UPDATE users SET pomodoroBreakDuration_backup = pomodoroBreakDuration_current");
        authentication.C("UPDATE users SET pomodoroLongerBreakDuration_backup = pomodoroLongerBreakDuration_current");
        authentication.C("UPDATE users SET pomodoroRoundsBeforeLongerBreak_backup = pomodoroRoundsBeforeLongerBreak_current");

        // 'SyncNeeded' must match the stored name of the sync status that the sync code reads; any
        // other spelling leaves the setting unsent. These run after all the backup copies, so
        // every marked setting already has its backup set.
        authentication.C("UPDATE users SET defaultHealthConnectTag_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET defaultHealthConnectProject_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroBreakTag_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroBreakProject_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET showAllEntries_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET cellSwipeActionsEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET showSuggestionsEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET showQRScanner_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET runningTimerNotificationEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET stoppedTimerNotificationEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET hapticFeedbackEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroBreakStartSoundEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroSessionStartSoundEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroGlobalSoundEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroAutoStartSessionsEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroAutoStartBreaksEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroCountdownTimerEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroNotificationsEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroPreventScreenLockEnabled_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroTrackBreakAsTimeEntry_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET promptRunningTimeEntryOverrideMode_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET timeEntryItemDisplayStyle_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroFocusSound_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroFocusDuration_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroBreakDuration_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroLongerBreakDuration_status = 'SyncNeeded'");
        authentication.C("UPDATE users SET pomodoroRoundsBeforeLongerBreak_status = 'SyncNeeded'");
    }
}
