/*
 * Reads one user row from a Room query cursor and turns it into a DatabaseUser, timing the read as
 * a Sentry child span when a parent span is active. UserCallable holds the DAO, whose db the query
 * runs against, and the prepared RoomSQLiteQuery. call() runs the query, resolves all 129 column
 * indexes by name, then converts only the first row. Twelve columns map to plain values, and 39
 * three-column groups named X_current, X_backup and X_status each become one sync property object.
 * The query is released only in finalize(), not at the end of call(), so call() may run more than
 * once on the same instance.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;

import app.timeentry2.Project;
import app.timeentry2.Tag;
import domain.User;
import app.timeentry2.Workspace;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.model.DatabaseUser;

import app.sync.IntPairSetting;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableEntityIdSyncProperty;
import app.sync.NullableEntityLocalIdSyncProperty;
import app.sync.NullableIntSyncProperty;
import app.sync.NullableProjectLocalIdSyncProperty;
import app.sync.NullableStringSyncProperty;
import sync.PropertySyncStatus;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;

import java.util.concurrent.Callable;

/**
 * Callable whose call() yields the user read by the query, or null when the query returns no row.
 * Both fields are public and final, so the DAO and the query are fixed at construction and are
 * read again on every call.
 */
public final class UserCallable implements Callable<DatabaseUser> {
    /**
     * DAO implementation that supplies the database; call() uses only its db field, which it
     * passes to DBUtil.query.
     */
    public final UserDaoImpl dao;
    /**
     * Prepared query with any arguments already bound. call() only reads through it and never
     * binds or releases it, so the same query object stays usable across repeated calls until
     * finalize() releases it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both collaborators exactly as given, with no null checks; a null dao or query only
     * fails later, when call() or finalize() first dereferences it.
     */
    public UserCallable(UserDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs when the JVM finalizes this instance and is the only place in the class that releases
     * the query. The query's release is therefore tied to this object becoming unreachable, not to
     * the number of times call() ran.
     */
    @Override
    public final void finalize() {
        query.release();
    }

    /**
     * Works in four phases: open the cursor, look up every column index by name, convert the first
     * row if there is one, then close the cursor and finish the span. Returns null for an empty
     * result. An exception during lookup or conversion marks the span INTERNAL_ERROR, closes the
     * cursor, finishes the span and is rethrown unchanged.
     */
    @Override
    public final DatabaseUser call() {
        // Traces the query as a child of the currently active Sentry span, if there is one.
        final ISpan parentSpan = Sentry.getSpan();
        // startChild gets "db.sql.room" as the operation and the DAO's qualified name as the
        // description. With no active parent, span stays null, each span call below is skipped by
        // its null check, and the query still runs without tracing.
        final ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.weltera.database.dao.UserDao") : null;
        // The false argument is DBUtil's copy option, so the cursor that comes back is read
        // directly rather than copied into memory first. This call sits before both try blocks, so
        // the handlers below close the cursor only after this call has returned it.
        var _cursor = DBUtil.query(dao.db, query, false);
        // Stays null unless a first row exists and its server ID converts to a non-null value.
        // That null is what call() returns when the query matched nothing.
        DatabaseUser _result = null;
        // The outer try catches Throwable, so an Error as well as an Exception closes the cursor
        // and finishes the span before it propagates.
        try {
            // The inner try catches only Exception. Its job is to tag the span with the error
            // status and the throwable before the outer handler closes the cursor and finishes the
            // span.
            try {
                // getColumnIndexOrThrow looks a column up by name and throws
                // IllegalArgumentException if the cursor lacks it. A query that leaves out any of
                // the 129 columns therefore fails here, before any row is read, and passes through
                // both catch handlers. Because each index is found by name, the SELECT can list
                // the columns in any order.
                var _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                var _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                var _cursorIndexOfEnabledHealthConnectActivityCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledHealthConnectActivityCategories");
                var _cursorIndexOfCalendarIntegrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIntegrationEnabled");
                var _cursorIndexOfCalendarIds = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarIds");
                // Row-level status, read later as a string and converted to SyncStatus. It is
                // separate from the 39 per-setting X_status columns looked up further down.
                var _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                var _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
                // The column literal here is spelled oAuthProviders, while the index variable uses
                // Oauth. Only the string literal is compared with the cursor's column names, so
                // that spelling is the one that has to match the schema.
                var _cursorIndexOfOauthProviders = CursorUtil.getColumnIndexOrThrow(_cursor, "oAuthProviders");
                var _cursorIndexOfAccountsId = CursorUtil.getColumnIndexOrThrow(_cursor, "togglAccountsId");
                var _cursorIndexOfIntercomHash = CursorUtil.getColumnIndexOrThrow(_cursor, "intercomHash");
                var _cursorIndexOfLastAuthorizationUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAuthorizationUpdateAt");
                var _cursorIndexOfCurrentAuthorizationUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAuthorizationUpdatedAt");
                // From here on, each setting takes three consecutive columns named X_current,
                // X_backup and X_status. There are 39 such groups, ending with showGoalsEnabled,
                // and each group is later packed into one sync property object.
                var _cursorIndexOfEmailCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "email_current");
                var _cursorIndexOfEmailBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "email_backup");
                var _cursorIndexOfEmailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "email_status");
                var _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
                var _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
                var _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
                // The workspace group's current and backup are read as nullable Longs later, so
                // each side can hold NULL independently of the other and of its status column.
                var _cursorIndexOfDefaultWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_current");
                var _cursorIndexOfDefaultWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_backup");
                var _cursorIndexOfDefaultWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWorkspaceId_status");
                var _cursorIndexOfCellSwipeActionsEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "cellSwipeActionsEnabled_current");
                var _cursorIndexOfCellSwipeActionsEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "cellSwipeActionsEnabled_backup");
                var _cursorIndexOfCellSwipeActionsEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cellSwipeActionsEnabled_status");
                var _cursorIndexOfShowSuggestionsEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "showSuggestionsEnabled_current");
                var _cursorIndexOfShowSuggestionsEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "showSuggestionsEnabled_backup");
                var _cursorIndexOfShowSuggestionsEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "showSuggestionsEnabled_status");
                var _cursorIndexOfPromptRunningTimeEntryOverrideModeCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "promptRunningTimeEntryOverrideMode_current");
                var _cursorIndexOfPromptRunningTimeEntryOverrideModeBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "promptRunningTimeEntryOverrideMode_backup");
                var _cursorIndexOfPromptRunningTimeEntryOverrideModeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "promptRunningTimeEntryOverrideMode_status");
                var _cursorIndexOfShowQRScannerCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "showQRScanner_current");
                var _cursorIndexOfShowQRScannerBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "showQRScanner_backup");
                var _cursorIndexOfShowQRScannerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "showQRScanner_status");
                var _cursorIndexOfTimeEntryItemDisplayStyleCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEntryItemDisplayStyle_current");
                var _cursorIndexOfTimeEntryItemDisplayStyleBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEntryItemDisplayStyle_backup");
                var _cursorIndexOfTimeEntryItemDisplayStyleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEntryItemDisplayStyle_status");
                // This tag group and the project group after it hold IDs stored as integers. The
                // later pomodoroBreakTag and pomodoroBreakProject groups use the same layout and
                // conversion steps.
                var _cursorIndexOfDefaultHealthConnectTagCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultHealthConnectTag_current");
                var _cursorIndexOfDefaultHealthConnectTagBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultHealthConnectTag_backup");
                var _cursorIndexOfDefaultHealthConnectTagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultHealthConnectTag_status");
                var _cursorIndexOfDefaultHealthConnectProjectCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultHealthConnectProject_current");
                var _cursorIndexOfDefaultHealthConnectProjectBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultHealthConnectProject_backup");
                var _cursorIndexOfDefaultHealthConnectProjectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultHealthConnectProject_status");
                var _cursorIndexOfTimeEntryInvitationsNotificationEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEntryInvitationsNotificationEnabled_current");
                var _cursorIndexOfTimeEntryInvitationsNotificationEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEntryInvitationsNotificationEnabled_backup");
                var _cursorIndexOfTimeEntryInvitationsNotificationEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEntryInvitationsNotificationEnabled_status");
                var _cursorIndexOfRunningTimerNotificationEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimerNotificationEnabled_current");
                var _cursorIndexOfRunningTimerNotificationEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimerNotificationEnabled_backup");
                var _cursorIndexOfRunningTimerNotificationEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTimerNotificationEnabled_status");
                var _cursorIndexOfStoppedTimerNotificationEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTimerNotificationEnabled_current");
                var _cursorIndexOfStoppedTimerNotificationEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTimerNotificationEnabled_backup");
                var _cursorIndexOfStoppedTimerNotificationEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stoppedTimerNotificationEnabled_status");
                var _cursorIndexOfHapticFeedbackEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "hapticFeedbackEnabled_current");
                var _cursorIndexOfHapticFeedbackEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "hapticFeedbackEnabled_backup");
                var _cursorIndexOfHapticFeedbackEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hapticFeedbackEnabled_status");
                // The three duration groups starting here store integers that toDuration converts
                // later. The unit is whatever that converter expects, so any code that writes
                // these columns has to use the same unit.
                var _cursorIndexOfPomodoroFocusDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusDuration_current");
                var _cursorIndexOfPomodoroFocusDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusDuration_backup");
                var _cursorIndexOfPomodoroFocusDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusDuration_status");
                var _cursorIndexOfPomodoroBreakDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakDuration_current");
                var _cursorIndexOfPomodoroBreakDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakDuration_backup");
                var _cursorIndexOfPomodoroBreakDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakDuration_status");
                var _cursorIndexOfPomodoroLongerBreakDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroLongerBreakDuration_current");
                var _cursorIndexOfPomodoroLongerBreakDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroLongerBreakDuration_backup");
                var _cursorIndexOfPomodoroLongerBreakDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroLongerBreakDuration_status");
                // The rounds group is the only one read as a nullable Integer and kept as a
                // number, not turned into a Boolean.
                var _cursorIndexOfPomodoroRoundsBeforeLongerBreakCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroRoundsBeforeLongerBreak_current");
                var _cursorIndexOfPomodoroRoundsBeforeLongerBreakBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroRoundsBeforeLongerBreak_backup");
                var _cursorIndexOfPomodoroRoundsBeforeLongerBreakStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroRoundsBeforeLongerBreak_status");
                var _cursorIndexOfPomodoroTrackBreakAsTimeEntryCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroTrackBreakAsTimeEntry_current");
                var _cursorIndexOfPomodoroTrackBreakAsTimeEntryBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroTrackBreakAsTimeEntry_backup");
                var _cursorIndexOfPomodoroTrackBreakAsTimeEntryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroTrackBreakAsTimeEntry_status");
                var _cursorIndexOfPomodoroBreakTagCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakTag_current");
                var _cursorIndexOfPomodoroBreakTagBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakTag_backup");
                var _cursorIndexOfPomodoroBreakTagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakTag_status");
                var _cursorIndexOfPomodoroBreakProjectCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakProject_current");
                var _cursorIndexOfPomodoroBreakProjectBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakProject_backup");
                var _cursorIndexOfPomodoroBreakProjectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakProject_status");
                var _cursorIndexOfPomodoroBreakStartSoundEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakStartSoundEnabled_current");
                var _cursorIndexOfPomodoroBreakStartSoundEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakStartSoundEnabled_backup");
                var _cursorIndexOfPomodoroBreakStartSoundEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroBreakStartSoundEnabled_status");
                var _cursorIndexOfPomodoroFocusSoundCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusSound_current");
                var _cursorIndexOfPomodoroFocusSoundBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusSound_backup");
                var _cursorIndexOfPomodoroFocusSoundStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroFocusSound_status");
                var _cursorIndexOfPomodoroSessionStartSoundEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroSessionStartSoundEnabled_current");
                var _cursorIndexOfPomodoroSessionStartSoundEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroSessionStartSoundEnabled_backup");
                var _cursorIndexOfPomodoroSessionStartSoundEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroSessionStartSoundEnabled_status");
                var _cursorIndexOfPomodoroGlobalSoundEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroGlobalSoundEnabled_current");
                var _cursorIndexOfPomodoroGlobalSoundEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroGlobalSoundEnabled_backup");
                var _cursorIndexOfPomodoroGlobalSoundEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroGlobalSoundEnabled_status");
                var _cursorIndexOfPomodoroAutoStartSessionsEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartSessionsEnabled_current");
                var _cursorIndexOfPomodoroAutoStartSessionsEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartSessionsEnabled_backup");
                var _cursorIndexOfPomodoroAutoStartSessionsEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartSessionsEnabled_status");
                var _cursorIndexOfPomodoroAutoStartBreaksEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartBreaksEnabled_current");
                var _cursorIndexOfPomodoroAutoStartBreaksEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartBreaksEnabled_backup");
                var _cursorIndexOfPomodoroAutoStartBreaksEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroAutoStartBreaksEnabled_status");
                var _cursorIndexOfPomodoroCountdownTimerEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroCountdownTimerEnabled_current");
                var _cursorIndexOfPomodoroCountdownTimerEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroCountdownTimerEnabled_backup");
                var _cursorIndexOfPomodoroCountdownTimerEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroCountdownTimerEnabled_status");
                var _cursorIndexOfPomodoroNotificationsEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroNotificationsEnabled_current");
                var _cursorIndexOfPomodoroNotificationsEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroNotificationsEnabled_backup");
                var _cursorIndexOfPomodoroNotificationsEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroNotificationsEnabled_status");
                var _cursorIndexOfPomodoroPreventScreenLockEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroPreventScreenLockEnabled_current");
                var _cursorIndexOfPomodoroPreventScreenLockEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroPreventScreenLockEnabled_backup");
                var _cursorIndexOfPomodoroPreventScreenLockEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pomodoroPreventScreenLockEnabled_status");
                var _cursorIndexOfTwentyFourHourClockEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_current");
                var _cursorIndexOfTwentyFourHourClockEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_backup");
                var _cursorIndexOfTwentyFourHourClockEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "twentyFourHourClockEnabled_status");
                var _cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_current");
                var _cursorIndexOfGroupSimilarTimeEntriesEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_backup");
                var _cursorIndexOfGroupSimilarTimeEntriesEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSimilarTimeEntriesEnabled_status");
                var _cursorIndexOfDateFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_current");
                var _cursorIndexOfDateFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_backup");
                var _cursorIndexOfDateFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat_status");
                var _cursorIndexOfDurationFormatCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_current");
                var _cursorIndexOfDurationFormatBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_backup");
                var _cursorIndexOfDurationFormatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormat_status");
                // firstDayOfTheWeek is the only group whose current and backup are read as
                // primitive ints, without isNull checks, into an IntPairSetting.
                var _cursorIndexOfFirstDayOfTheWeekCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_current");
                var _cursorIndexOfFirstDayOfTheWeekBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_backup");
                var _cursorIndexOfFirstDayOfTheWeekStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek_status");
                // Like email and name, smartAlertsOption has its current and backup read without
                // isNull checks, into a StringSyncProperty rather than one of the nullable
                // property types.
                var _cursorIndexOfSmartAlertsOptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_current");
                var _cursorIndexOfSmartAlertsOptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_backup");
                var _cursorIndexOfSmartAlertsOptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "smartAlertsOption_status");
                var _cursorIndexOfTimezoneCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_current");
                var _cursorIndexOfTimezoneBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_backup");
                var _cursorIndexOfTimezoneStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_status");
                var _cursorIndexOfShowAllEntriesCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "showAllEntries_current");
                var _cursorIndexOfShowAllEntriesBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "showAllEntries_backup");
                var _cursorIndexOfShowAllEntriesStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "showAllEntries_status");
                // Last lookup. Every index above is resolved before moveToFirst, so a missing
                // column fails even when the query would have returned no rows.
                var _cursorIndexOfShowGoalsEnabledCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "showGoalsEnabled_current");
                var _cursorIndexOfShowGoalsEnabledBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "showGoalsEnabled_backup");
                var _cursorIndexOfShowGoalsEnabledStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "showGoalsEnabled_status");
                // moveToFirst returns false on an empty cursor, so zero rows skip all conversion
                // and call() returns null. When the cursor has several rows, only the first is
                // converted and the rest are never read.
                if (_cursor.moveToFirst()) {
                    final Long _tmp;
                    // A boxed Long keeps SQL NULL apart from zero. A NULL serverId gives null
                    // here, while a stored 0 gives 0L, and the converter receives either one
                    // unchanged.
                    if (_cursor.isNull(_cursorIndexOfServerId)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfServerId);
                    }
                    final User.ServerId _tmpServerId;
                    // Whatever the converter returns for the raw value decides the next check. A
                    // null result aborts conversion of the whole row.
                    _tmpServerId = ValueConverters.toUserServerId(_tmp);
                    if (_tmpServerId == null) {
                        // Throwing here, instead of returning null, separates a row with no usable
                        // server ID from an empty result. The exception passes through the inner
                        // catch, which flags the span, and then the outer one, which closes the
                        // cursor and rethrows it.
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                    } else {
                        final Long _tmp_1;
                        // createdAt is read as a nullable Long and passed to toOffsetDateTime,
                        // which receives null when the column is NULL. The result becomes argument
                        // 5 of the DatabaseUser constructor even though it is the second column
                        // read.
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        final java.time.OffsetDateTime _tmpCreatedAt;
                        _tmpCreatedAt = ValueConverters.toOffsetDateTime(_tmp_1);
                        final java.util.Set _tmpEnabledHealthConnectActivityCategories;
                        final java.lang.String _strEnabledHealthConnectActivityCategories;
                        // Read with getString and no isNull check, then handed straight to
                        // toActivityCategories, which builds the Set. The Set becomes argument 11.
                        _strEnabledHealthConnectActivityCategories = _cursor.getString(_cursorIndexOfEnabledHealthConnectActivityCategories);
                        _tmpEnabledHealthConnectActivityCategories = ValueConverters.toActivityCategories(_strEnabledHealthConnectActivityCategories);
                        final boolean _tmpCalendarIntegrationEnabled;
                        final int _tmp_2;
                        // Read as a primitive int with no isNull check, unlike the nullable
                        // Boolean settings further down, so this flag is never represented as
                        // null. The result becomes argument 14.
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCalendarIntegrationEnabled);
                        // Any non-zero value counts as true: a stored 0 gives false, while 1, 2 or
                        // -1 all give true.
                        _tmpCalendarIntegrationEnabled = _tmp_2 != 0;
                        final java.util.List _tmpCalendarIds;
                        final java.lang.String _tmp_3;
                        // A NULL column gives toCalendarIds a null argument. Its return value
                        // becomes argument 19, so it is held well before the constructor needs it.
                        if (_cursor.isNull(_cursorIndexOfCalendarIds)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCalendarIds);
                        }
                        _tmpCalendarIds = ValueConverters.toCalendarIds(_tmp_3);
                        final SyncStatus _tmpSyncStatus;
                        final java.lang.String _strSyncStatus;
                        // The row-level status string is read without an isNull check and
                        // converted by toSyncStatus. It becomes argument 42, near the end of the
                        // constructor call, even though it is read early.
                        _strSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                        _tmpSyncStatus = ValueConverters.toSyncStatus(_strSyncStatus);
                        final java.lang.String _tmpLastSyncErrorMessage;
                        // Plain nullable string with no converter; a NULL column gives null for
                        // argument 44.
                        if (_cursor.isNull(_cursorIndexOfLastSyncErrorMessage)) {
                            _tmpLastSyncErrorMessage = null;
                        } else {
                            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
                        }
                        final java.util.ArrayList _tmpOAuthProviders;
                        final java.lang.String _strOauthProviders;
                        // Converted by toOAuthProviders into an ArrayList, with no isNull check on
                        // the raw string; the result becomes argument 45.
                        _strOauthProviders = _cursor.getString(_cursorIndexOfOauthProviders);
                        _tmpOAuthProviders = ValueConverters.toOAuthProviders(_strOauthProviders);
                        final java.lang.String _tmpAccountsId;
                        // This column and the next one are plain nullable strings with no
                        // converter. They become arguments 46 and 47, in the order they are read.
                        if (_cursor.isNull(_cursorIndexOfAccountsId)) {
                            _tmpAccountsId = null;
                        } else {
                            _tmpAccountsId = _cursor.getString(_cursorIndexOfAccountsId);
                        }
                        final java.lang.String _tmpIntercomHash;
                        if (_cursor.isNull(_cursorIndexOfIntercomHash)) {
                            _tmpIntercomHash = null;
                        } else {
                            _tmpIntercomHash = _cursor.getString(_cursorIndexOfIntercomHash);
                        }
                        final Long _tmp_4;
                        // Both authorization timestamps follow the nullable Long and
                        // toOffsetDateTime path used for createdAt. They become arguments 49 and
                        // 50, just before the last sync property.
                        if (_cursor.isNull(_cursorIndexOfLastAuthorizationUpdateAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfLastAuthorizationUpdateAt);
                        }
                        final java.time.OffsetDateTime _tmpLastAuthorizationUpdateAt;
                        _tmpLastAuthorizationUpdateAt = ValueConverters.toOffsetDateTime(_tmp_4);
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfCurrentAuthorizationUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfCurrentAuthorizationUpdatedAt);
                        }
                        final java.time.OffsetDateTime _tmpCurrentAuthorizationUpdatedAt;
                        _tmpCurrentAuthorizationUpdatedAt = ValueConverters.toOffsetDateTime(_tmp_5);
                        final java.lang.String _tmpCurrent;
                        // First three-column group. Email current and backup are read with
                        // getString and no isNull check, and the status string is converted. The
                        // three values are wrapped in a StringSyncProperty, which is passed as
                        // argument 2.
                        _tmpCurrent = _cursor.getString(_cursorIndexOfEmailCurrent);
                        final java.lang.String _tmpBackup;
                        _tmpBackup = _cursor.getString(_cursorIndexOfEmailBackup);
                        final PropertySyncStatus _tmpStatus;
                        final java.lang.String _strEmailStatus;
                        _strEmailStatus = _cursor.getString(_cursorIndexOfEmailStatus);
                        // toPropertySyncStatus converts all 39 per-setting status columns. Each
                        // status string is read with getString and no isNull check, so a NULL
                        // status reaches the converter as whatever getString returns.
                        _tmpStatus = ValueConverters.toPropertySyncStatus(_strEmailStatus);
                        final StringSyncProperty _tmpEmail;
                        _tmpEmail = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
                        final java.lang.String _tmpCurrent_1;
                        // Name follows the email steps exactly and becomes argument 3. The _1, _2
                        // suffixes on these locals keep the names unique within this one long
                        // method body.
                        _tmpCurrent_1 = _cursor.getString(_cursorIndexOfNameCurrent);
                        final java.lang.String _tmpBackup_1;
                        _tmpBackup_1 = _cursor.getString(_cursorIndexOfNameBackup);
                        final PropertySyncStatus _tmpStatus_1;
                        final java.lang.String _strNameStatus;
                        _strNameStatus = _cursor.getString(_cursorIndexOfNameStatus);
                        _tmpStatus_1 = ValueConverters.toPropertySyncStatus(_strNameStatus);
                        final StringSyncProperty _tmpName;
                        _tmpName = new StringSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
                        final Long _tmp_6;
                        // Current and backup workspace IDs each pass through a nullable Long and
                        // toWorkspaceLocalId. For example, current 12 with a NULL backup gives the
                        // converter 12 and null, and the resulting pair keeps that difference.
                        if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdCurrent)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdCurrent);
                        }
                        final Workspace.LocalId _tmpCurrent_2;
                        _tmpCurrent_2 = ValueConverters.toWorkspaceLocalId(_tmp_6);
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfDefaultWorkspaceIdBackup)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfDefaultWorkspaceIdBackup);
                        }
                        final Workspace.LocalId _tmpBackup_2;
                        _tmpBackup_2 = ValueConverters.toWorkspaceLocalId(_tmp_7);
                        final PropertySyncStatus _tmpStatus_2;
                        final java.lang.String _strDefaultWorkspaceIdStatus;
                        _strDefaultWorkspaceIdStatus = _cursor.getString(_cursorIndexOfDefaultWorkspaceIdStatus);
                        _tmpStatus_2 = ValueConverters.toPropertySyncStatus(_strDefaultWorkspaceIdStatus);
                        final NullableEntityLocalIdSyncProperty _tmpDefaultWorkspaceId;
                        // Every sync property constructor here takes current, backup and status in
                        // that order. Swapping the first two would exchange the live and backup
                        // values without any error. This property becomes argument 4.
                        _tmpDefaultWorkspaceId = new NullableEntityLocalIdSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
                        final java.lang.Boolean _tmpCurrent_3;
                        final java.lang.Integer _tmp_8;
                        // Nullable boolean steps used by 20 settings: isNull gives a null Integer,
                        // otherwise getInt. The Integer then maps null to null and any non-zero
                        // value to true, so stored NULL, 0 and 1 become null, false and true.
                        if (_cursor.isNull(_cursorIndexOfCellSwipeActionsEnabledCurrent)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfCellSwipeActionsEnabledCurrent);
                        }
                        if (_tmp_8 == null) {
                            _tmpCurrent_3 = null;
                        } else {
                            // The unboxing comparison runs only on the branch where the Integer is
                            // non-null, so a NULL column never reaches it.
                            _tmpCurrent_3 = _tmp_8 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_3;
                        final java.lang.Integer _tmp_9;
                        // Backup is read from its own column with the same null handling as
                        // current. For example, current 1 with a NULL backup is kept as true and
                        // null, not collapsed into one value.
                        if (_cursor.isNull(_cursorIndexOfCellSwipeActionsEnabledBackup)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfCellSwipeActionsEnabledBackup);
                        }
                        if (_tmp_9 == null) {
                            _tmpBackup_3 = null;
                        } else {
                            _tmpBackup_3 = _tmp_9 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_3;
                        final java.lang.String _strCellSwipeActionsEnabledStatus;
                        _strCellSwipeActionsEnabledStatus = _cursor.getString(_cursorIndexOfCellSwipeActionsEnabledStatus);
                        _tmpStatus_3 = ValueConverters.toPropertySyncStatus(_strCellSwipeActionsEnabledStatus);
                        final NullableBooleanSyncProperty _tmpCellSwipeActionsEnabled;
                        // Wrapped as argument 6; the property receives the current, backup and
                        // status objects exactly as they were converted above.
                        _tmpCellSwipeActionsEnabled = new NullableBooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
                        final java.lang.Boolean _tmpCurrent_4;
                        final java.lang.Integer _tmp_10;
                        // Suggestions setting, built with the nullable boolean steps and passed as
                        // argument 7.
                        if (_cursor.isNull(_cursorIndexOfShowSuggestionsEnabledCurrent)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getInt(_cursorIndexOfShowSuggestionsEnabledCurrent);
                        }
                        if (_tmp_10 == null) {
                            _tmpCurrent_4 = null;
                        } else {
                            _tmpCurrent_4 = _tmp_10 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_4;
                        final java.lang.Integer _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfShowSuggestionsEnabledBackup)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfShowSuggestionsEnabledBackup);
                        }
                        if (_tmp_11 == null) {
                            _tmpBackup_4 = null;
                        } else {
                            _tmpBackup_4 = _tmp_11 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_4;
                        final java.lang.String _strShowSuggestionsEnabledStatus;
                        _strShowSuggestionsEnabledStatus = _cursor.getString(_cursorIndexOfShowSuggestionsEnabledStatus);
                        _tmpStatus_4 = ValueConverters.toPropertySyncStatus(_strShowSuggestionsEnabledStatus);
                        final NullableBooleanSyncProperty _tmpShowSuggestionsEnabled;
                        _tmpShowSuggestionsEnabled = new NullableBooleanSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
                        final java.lang.String _tmpCurrent_5;
                        // Nullable string steps used by six settings: isNull gives null, otherwise
                        // getString, with no converter applied, and current and backup are read
                        // independently. This group becomes argument 8.
                        if (_cursor.isNull(_cursorIndexOfPromptRunningTimeEntryOverrideModeCurrent)) {
                            _tmpCurrent_5 = null;
                        } else {
                            _tmpCurrent_5 = _cursor.getString(_cursorIndexOfPromptRunningTimeEntryOverrideModeCurrent);
                        }
                        final java.lang.String _tmpBackup_5;
                        if (_cursor.isNull(_cursorIndexOfPromptRunningTimeEntryOverrideModeBackup)) {
                            _tmpBackup_5 = null;
                        } else {
                            _tmpBackup_5 = _cursor.getString(_cursorIndexOfPromptRunningTimeEntryOverrideModeBackup);
                        }
                        final PropertySyncStatus _tmpStatus_5;
                        final java.lang.String _strPromptRunningTimeEntryOverrideModeStatus;
                        _strPromptRunningTimeEntryOverrideModeStatus = _cursor.getString(_cursorIndexOfPromptRunningTimeEntryOverrideModeStatus);
                        _tmpStatus_5 = ValueConverters.toPropertySyncStatus(_strPromptRunningTimeEntryOverrideModeStatus);
                        final NullableStringSyncProperty _tmpPromptRunningTimeEntryOverrideMode;
                        _tmpPromptRunningTimeEntryOverrideMode = new NullableStringSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
                        final java.lang.Boolean _tmpCurrent_6;
                        final java.lang.Integer _tmp_12;
                        // QR scanner setting, built with the nullable boolean steps and wrapped as
                        // argument 9.
                        if (_cursor.isNull(_cursorIndexOfShowQRScannerCurrent)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfShowQRScannerCurrent);
                        }
                        if (_tmp_12 == null) {
                            _tmpCurrent_6 = null;
                        } else {
                            _tmpCurrent_6 = _tmp_12 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_6;
                        final java.lang.Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfShowQRScannerBackup)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfShowQRScannerBackup);
                        }
                        if (_tmp_13 == null) {
                            _tmpBackup_6 = null;
                        } else {
                            _tmpBackup_6 = _tmp_13 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_6;
                        final java.lang.String _strShowQRScannerStatus;
                        _strShowQRScannerStatus = _cursor.getString(_cursorIndexOfShowQRScannerStatus);
                        _tmpStatus_6 = ValueConverters.toPropertySyncStatus(_strShowQRScannerStatus);
                        final NullableBooleanSyncProperty _tmpShowQRScanner;
                        _tmpShowQRScanner = new NullableBooleanSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
                        final java.lang.String _tmpCurrent_7;
                        // Display style is a nullable string setting, passed as argument 10. Its
                        // text is stored exactly as read; nothing here parses it.
                        if (_cursor.isNull(_cursorIndexOfTimeEntryItemDisplayStyleCurrent)) {
                            _tmpCurrent_7 = null;
                        } else {
                            _tmpCurrent_7 = _cursor.getString(_cursorIndexOfTimeEntryItemDisplayStyleCurrent);
                        }
                        final java.lang.String _tmpBackup_7;
                        if (_cursor.isNull(_cursorIndexOfTimeEntryItemDisplayStyleBackup)) {
                            _tmpBackup_7 = null;
                        } else {
                            _tmpBackup_7 = _cursor.getString(_cursorIndexOfTimeEntryItemDisplayStyleBackup);
                        }
                        final PropertySyncStatus _tmpStatus_7;
                        final java.lang.String _strTimeEntryItemDisplayStyleStatus;
                        _strTimeEntryItemDisplayStyleStatus = _cursor.getString(_cursorIndexOfTimeEntryItemDisplayStyleStatus);
                        _tmpStatus_7 = ValueConverters.toPropertySyncStatus(_strTimeEntryItemDisplayStyleStatus);
                        final NullableStringSyncProperty _tmpTimeEntryItemDisplayStyle;
                        _tmpTimeEntryItemDisplayStyle = new NullableStringSyncProperty(_tmpCurrent_7,_tmpBackup_7,_tmpStatus_7);
                        final Long _tmp_14;
                        // Tag IDs are read as nullable Longs, turned into Tag.LocalId by
                        // toTagLocalId, and wrapped in a NullableEntityIdSyncProperty. This group
                        // becomes argument 12, and the break tag later repeats the same steps.
                        if (_cursor.isNull(_cursorIndexOfDefaultHealthConnectTagCurrent)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getLong(_cursorIndexOfDefaultHealthConnectTagCurrent);
                        }
                        final Tag.LocalId _tmpCurrent_8;
                        _tmpCurrent_8 = ValueConverters.toTagLocalId(_tmp_14);
                        final Long _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfDefaultHealthConnectTagBackup)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getLong(_cursorIndexOfDefaultHealthConnectTagBackup);
                        }
                        final Tag.LocalId _tmpBackup_8;
                        _tmpBackup_8 = ValueConverters.toTagLocalId(_tmp_15);
                        final PropertySyncStatus _tmpStatus_8;
                        final java.lang.String _strDefaultHealthConnectTagStatus;
                        _strDefaultHealthConnectTagStatus = _cursor.getString(_cursorIndexOfDefaultHealthConnectTagStatus);
                        _tmpStatus_8 = ValueConverters.toPropertySyncStatus(_strDefaultHealthConnectTagStatus);
                        final NullableEntityIdSyncProperty _tmpDefaultHealthConnectTag;
                        _tmpDefaultHealthConnectTag = new NullableEntityIdSyncProperty(_tmpCurrent_8,_tmpBackup_8,_tmpStatus_8);
                        final Long _tmp_16;
                        // Project IDs go through toProjectId into a
                        // NullableProjectLocalIdSyncProperty. This group becomes argument 13, and
                        // the break project group later follows the same steps.
                        if (_cursor.isNull(_cursorIndexOfDefaultHealthConnectProjectCurrent)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getLong(_cursorIndexOfDefaultHealthConnectProjectCurrent);
                        }
                        final Project.ProjectId _tmpCurrent_9;
                        _tmpCurrent_9 = ValueConverters.toProjectId(_tmp_16);
                        final Long _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfDefaultHealthConnectProjectBackup)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getLong(_cursorIndexOfDefaultHealthConnectProjectBackup);
                        }
                        final Project.ProjectId _tmpBackup_9;
                        _tmpBackup_9 = ValueConverters.toProjectId(_tmp_17);
                        final PropertySyncStatus _tmpStatus_9;
                        final java.lang.String _strDefaultHealthConnectProjectStatus;
                        _strDefaultHealthConnectProjectStatus = _cursor.getString(_cursorIndexOfDefaultHealthConnectProjectStatus);
                        _tmpStatus_9 = ValueConverters.toPropertySyncStatus(_strDefaultHealthConnectProjectStatus);
                        final NullableProjectLocalIdSyncProperty _tmpDefaultHealthConnectProject;
                        _tmpDefaultHealthConnectProject = new NullableProjectLocalIdSyncProperty(_tmpCurrent_9,_tmpBackup_9,_tmpStatus_9);
                        final java.lang.Boolean _tmpCurrent_10;
                        final java.lang.Integer _tmp_18;
                        // Invitation notifications flag, built with the nullable boolean steps;
                        // the property is argument 15.
                        if (_cursor.isNull(_cursorIndexOfTimeEntryInvitationsNotificationEnabledCurrent)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getInt(_cursorIndexOfTimeEntryInvitationsNotificationEnabledCurrent);
                        }
                        if (_tmp_18 == null) {
                            _tmpCurrent_10 = null;
                        } else {
                            _tmpCurrent_10 = _tmp_18 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_10;
                        final java.lang.Integer _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfTimeEntryInvitationsNotificationEnabledBackup)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getInt(_cursorIndexOfTimeEntryInvitationsNotificationEnabledBackup);
                        }
                        if (_tmp_19 == null) {
                            _tmpBackup_10 = null;
                        } else {
                            _tmpBackup_10 = _tmp_19 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_10;
                        final java.lang.String _strTimeEntryInvitationsNotificationEnabledStatus;
                        _strTimeEntryInvitationsNotificationEnabledStatus = _cursor.getString(_cursorIndexOfTimeEntryInvitationsNotificationEnabledStatus);
                        _tmpStatus_10 = ValueConverters.toPropertySyncStatus(_strTimeEntryInvitationsNotificationEnabledStatus);
                        final NullableBooleanSyncProperty _tmpTimeEntryInvitationsNotificationEnabled_1;
                        _tmpTimeEntryInvitationsNotificationEnabled_1 = new NullableBooleanSyncProperty(_tmpCurrent_10,_tmpBackup_10,_tmpStatus_10);
                        final NullableBooleanSyncProperty _tmpTimeEntryInvitationsNotificationEnabled_2;
                        // From here on, most properties get a second local that refers to the same
                        // object, such as the _2 here and the _1 names below. The constructor
                        // receives that alias, not a copy, so both names give the same instance.
                        _tmpTimeEntryInvitationsNotificationEnabled_2 = _tmpTimeEntryInvitationsNotificationEnabled_1;
                        final java.lang.Boolean _tmpCurrent_11;
                        final java.lang.Integer _tmp_20;
                        // Running timer notification flag, argument 16, built like the other
                        // nullable booleans.
                        if (_cursor.isNull(_cursorIndexOfRunningTimerNotificationEnabledCurrent)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getInt(_cursorIndexOfRunningTimerNotificationEnabledCurrent);
                        }
                        if (_tmp_20 == null) {
                            _tmpCurrent_11 = null;
                        } else {
                            _tmpCurrent_11 = _tmp_20 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_11;
                        final java.lang.Integer _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfRunningTimerNotificationEnabledBackup)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getInt(_cursorIndexOfRunningTimerNotificationEnabledBackup);
                        }
                        if (_tmp_21 == null) {
                            _tmpBackup_11 = null;
                        } else {
                            _tmpBackup_11 = _tmp_21 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_11;
                        final java.lang.String _strRunningTimerNotificationEnabledStatus;
                        _strRunningTimerNotificationEnabledStatus = _cursor.getString(_cursorIndexOfRunningTimerNotificationEnabledStatus);
                        _tmpStatus_11 = ValueConverters.toPropertySyncStatus(_strRunningTimerNotificationEnabledStatus);
                        final NullableBooleanSyncProperty _tmpRunningTimerNotificationEnabled;
                        _tmpRunningTimerNotificationEnabled = new NullableBooleanSyncProperty(_tmpCurrent_11,_tmpBackup_11,_tmpStatus_11);
                        final NullableBooleanSyncProperty _tmpRunningTimerNotificationEnabled_1;
                        _tmpRunningTimerNotificationEnabled_1 = _tmpRunningTimerNotificationEnabled;
                        final java.lang.Boolean _tmpCurrent_12;
                        final java.lang.Integer _tmp_22;
                        // Stopped timer notification flag, argument 17; same nullable boolean
                        // steps.
                        if (_cursor.isNull(_cursorIndexOfStoppedTimerNotificationEnabledCurrent)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getInt(_cursorIndexOfStoppedTimerNotificationEnabledCurrent);
                        }
                        if (_tmp_22 == null) {
                            _tmpCurrent_12 = null;
                        } else {
                            _tmpCurrent_12 = _tmp_22 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_12;
                        final java.lang.Integer _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfStoppedTimerNotificationEnabledBackup)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getInt(_cursorIndexOfStoppedTimerNotificationEnabledBackup);
                        }
                        if (_tmp_23 == null) {
                            _tmpBackup_12 = null;
                        } else {
                            _tmpBackup_12 = _tmp_23 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_12;
                        final java.lang.String _strStoppedTimerNotificationEnabledStatus;
                        _strStoppedTimerNotificationEnabledStatus = _cursor.getString(_cursorIndexOfStoppedTimerNotificationEnabledStatus);
                        _tmpStatus_12 = ValueConverters.toPropertySyncStatus(_strStoppedTimerNotificationEnabledStatus);
                        final NullableBooleanSyncProperty _tmpStoppedTimerNotificationEnabled;
                        _tmpStoppedTimerNotificationEnabled = new NullableBooleanSyncProperty(_tmpCurrent_12,_tmpBackup_12,_tmpStatus_12);
                        final NullableBooleanSyncProperty _tmpStoppedTimerNotificationEnabled_1;
                        _tmpStoppedTimerNotificationEnabled_1 = _tmpStoppedTimerNotificationEnabled;
                        final java.lang.Boolean _tmpCurrent_13;
                        final java.lang.Integer _tmp_24;
                        // Haptic feedback flag, argument 18. It is the last boolean read before
                        // the duration settings start.
                        if (_cursor.isNull(_cursorIndexOfHapticFeedbackEnabledCurrent)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getInt(_cursorIndexOfHapticFeedbackEnabledCurrent);
                        }
                        if (_tmp_24 == null) {
                            _tmpCurrent_13 = null;
                        } else {
                            _tmpCurrent_13 = _tmp_24 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_13;
                        final java.lang.Integer _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfHapticFeedbackEnabledBackup)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getInt(_cursorIndexOfHapticFeedbackEnabledBackup);
                        }
                        if (_tmp_25 == null) {
                            _tmpBackup_13 = null;
                        } else {
                            _tmpBackup_13 = _tmp_25 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_13;
                        final java.lang.String _strHapticFeedbackEnabledStatus;
                        _strHapticFeedbackEnabledStatus = _cursor.getString(_cursorIndexOfHapticFeedbackEnabledStatus);
                        _tmpStatus_13 = ValueConverters.toPropertySyncStatus(_strHapticFeedbackEnabledStatus);
                        final NullableBooleanSyncProperty _tmpHapticFeedbackEnabled;
                        _tmpHapticFeedbackEnabled = new NullableBooleanSyncProperty(_tmpCurrent_13,_tmpBackup_13,_tmpStatus_13);
                        final NullableBooleanSyncProperty _tmpHapticFeedbackEnabled_1;
                        _tmpHapticFeedbackEnabled_1 = _tmpHapticFeedbackEnabled;
                        final java.lang.Long _tmp_26;
                        // Durations are read as nullable Longs and converted by toDuration, which
                        // receives null when the column is NULL. The focus duration becomes
                        // argument 20.
                        if (_cursor.isNull(_cursorIndexOfPomodoroFocusDurationCurrent)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getLong(_cursorIndexOfPomodoroFocusDurationCurrent);
                        }
                        final java.time.Duration _tmpCurrent_14;
                        _tmpCurrent_14 = ValueConverters.toDuration(_tmp_26);
                        final java.lang.Long _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfPomodoroFocusDurationBackup)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getLong(_cursorIndexOfPomodoroFocusDurationBackup);
                        }
                        final java.time.Duration _tmpBackup_14;
                        _tmpBackup_14 = ValueConverters.toDuration(_tmp_27);
                        final PropertySyncStatus _tmpStatus_14;
                        final java.lang.String _strPomodoroFocusDurationStatus;
                        _strPomodoroFocusDurationStatus = _cursor.getString(_cursorIndexOfPomodoroFocusDurationStatus);
                        _tmpStatus_14 = ValueConverters.toPropertySyncStatus(_strPomodoroFocusDurationStatus);
                        final NullableDurationSyncProperty _tmpPomodoroFocusDuration;
                        // Wrapped as a NullableDurationSyncProperty, the type used by all three
                        // duration settings.
                        _tmpPomodoroFocusDuration = new NullableDurationSyncProperty(_tmpCurrent_14,_tmpBackup_14,_tmpStatus_14);
                        final NullableDurationSyncProperty _tmpPomodoroFocusDuration_1;
                        _tmpPomodoroFocusDuration_1 = _tmpPomodoroFocusDuration;
                        final java.lang.Long _tmp_28;
                        // Break duration, argument 21; same Long and toDuration steps as the focus
                        // duration.
                        if (_cursor.isNull(_cursorIndexOfPomodoroBreakDurationCurrent)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getLong(_cursorIndexOfPomodoroBreakDurationCurrent);
                        }
                        final java.time.Duration _tmpCurrent_15;
                        _tmpCurrent_15 = ValueConverters.toDuration(_tmp_28);
                        final java.lang.Long _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfPomodoroBreakDurationBackup)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getLong(_cursorIndexOfPomodoroBreakDurationBackup);
                        }
                        final java.time.Duration _tmpBackup_15;
                        _tmpBackup_15 = ValueConverters.toDuration(_tmp_29);
                        final PropertySyncStatus _tmpStatus_15;
                        final java.lang.String _strPomodoroBreakDurationStatus;
                        _strPomodoroBreakDurationStatus = _cursor.getString(_cursorIndexOfPomodoroBreakDurationStatus);
                        _tmpStatus_15 = ValueConverters.toPropertySyncStatus(_strPomodoroBreakDurationStatus);
                        final NullableDurationSyncProperty _tmpPomodoroBreakDuration;
                        _tmpPomodoroBreakDuration = new NullableDurationSyncProperty(_tmpCurrent_15,_tmpBackup_15,_tmpStatus_15);
                        final NullableDurationSyncProperty _tmpPomodoroBreakDuration_1;
                        _tmpPomodoroBreakDuration_1 = _tmpPomodoroBreakDuration;
                        final java.lang.Long _tmp_30;
                        // Longer break duration, argument 22; same steps again.
                        if (_cursor.isNull(_cursorIndexOfPomodoroLongerBreakDurationCurrent)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getLong(_cursorIndexOfPomodoroLongerBreakDurationCurrent);
                        }
                        final java.time.Duration _tmpCurrent_16;
                        _tmpCurrent_16 = ValueConverters.toDuration(_tmp_30);
                        final java.lang.Long _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfPomodoroLongerBreakDurationBackup)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getLong(_cursorIndexOfPomodoroLongerBreakDurationBackup);
                        }
                        final java.time.Duration _tmpBackup_16;
                        _tmpBackup_16 = ValueConverters.toDuration(_tmp_31);
                        final PropertySyncStatus _tmpStatus_16;
                        final java.lang.String _strPomodoroLongerBreakDurationStatus;
                        _strPomodoroLongerBreakDurationStatus = _cursor.getString(_cursorIndexOfPomodoroLongerBreakDurationStatus);
                        _tmpStatus_16 = ValueConverters.toPropertySyncStatus(_strPomodoroLongerBreakDurationStatus);
                        final NullableDurationSyncProperty _tmpPomodoroLongerBreakDuration;
                        _tmpPomodoroLongerBreakDuration = new NullableDurationSyncProperty(_tmpCurrent_16,_tmpBackup_16,_tmpStatus_16);
                        final NullableDurationSyncProperty _tmpPomodoroLongerBreakDuration_1;
                        _tmpPomodoroLongerBreakDuration_1 = _tmpPomodoroLongerBreakDuration;
                        final java.lang.Integer _tmpCurrent_17;
                        // The rounds count keeps the nullable Integer as is, with no boolean
                        // mapping and no converter: a stored 4 stays 4 and NULL stays null. It
                        // goes into a NullableIntSyncProperty as argument 23.
                        if (_cursor.isNull(_cursorIndexOfPomodoroRoundsBeforeLongerBreakCurrent)) {
                            _tmpCurrent_17 = null;
                        } else {
                            _tmpCurrent_17 = _cursor.getInt(_cursorIndexOfPomodoroRoundsBeforeLongerBreakCurrent);
                        }
                        final java.lang.Integer _tmpBackup_17;
                        if (_cursor.isNull(_cursorIndexOfPomodoroRoundsBeforeLongerBreakBackup)) {
                            _tmpBackup_17 = null;
                        } else {
                            _tmpBackup_17 = _cursor.getInt(_cursorIndexOfPomodoroRoundsBeforeLongerBreakBackup);
                        }
                        final PropertySyncStatus _tmpStatus_17;
                        final java.lang.String _strPomodoroRoundsBeforeLongerBreakStatus;
                        _strPomodoroRoundsBeforeLongerBreakStatus = _cursor.getString(_cursorIndexOfPomodoroRoundsBeforeLongerBreakStatus);
                        _tmpStatus_17 = ValueConverters.toPropertySyncStatus(_strPomodoroRoundsBeforeLongerBreakStatus);
                        final NullableIntSyncProperty _tmpPomodoroRoundsBeforeLongerBreak;
                        _tmpPomodoroRoundsBeforeLongerBreak = new NullableIntSyncProperty(_tmpCurrent_17,_tmpBackup_17,_tmpStatus_17);
                        final NullableIntSyncProperty _tmpPomodoroRoundsBeforeLongerBreak_1;
                        _tmpPomodoroRoundsBeforeLongerBreak_1 = _tmpPomodoroRoundsBeforeLongerBreak;
                        final java.lang.Boolean _tmpCurrent_18;
                        final java.lang.Integer _tmp_32;
                        // Track-break-as-entry flag, built with the nullable boolean steps;
                        // argument 24.
                        if (_cursor.isNull(_cursorIndexOfPomodoroTrackBreakAsTimeEntryCurrent)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getInt(_cursorIndexOfPomodoroTrackBreakAsTimeEntryCurrent);
                        }
                        if (_tmp_32 == null) {
                            _tmpCurrent_18 = null;
                        } else {
                            _tmpCurrent_18 = _tmp_32 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_18;
                        final java.lang.Integer _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfPomodoroTrackBreakAsTimeEntryBackup)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getInt(_cursorIndexOfPomodoroTrackBreakAsTimeEntryBackup);
                        }
                        if (_tmp_33 == null) {
                            _tmpBackup_18 = null;
                        } else {
                            _tmpBackup_18 = _tmp_33 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_18;
                        final java.lang.String _strPomodoroTrackBreakAsTimeEntryStatus;
                        _strPomodoroTrackBreakAsTimeEntryStatus = _cursor.getString(_cursorIndexOfPomodoroTrackBreakAsTimeEntryStatus);
                        _tmpStatus_18 = ValueConverters.toPropertySyncStatus(_strPomodoroTrackBreakAsTimeEntryStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroTrackBreakAsTimeEntry;
                        _tmpPomodoroTrackBreakAsTimeEntry = new NullableBooleanSyncProperty(_tmpCurrent_18,_tmpBackup_18,_tmpStatus_18);
                        final NullableBooleanSyncProperty _tmpPomodoroTrackBreakAsTimeEntry_1;
                        _tmpPomodoroTrackBreakAsTimeEntry_1 = _tmpPomodoroTrackBreakAsTimeEntry;
                        final java.lang.Long _tmp_34;
                        // Break tag: same nullable Long and toTagLocalId steps as the default tag,
                        // into a NullableEntityIdSyncProperty passed as argument 25.
                        if (_cursor.isNull(_cursorIndexOfPomodoroBreakTagCurrent)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getLong(_cursorIndexOfPomodoroBreakTagCurrent);
                        }
                        final Tag.LocalId _tmpCurrent_19;
                        _tmpCurrent_19 = ValueConverters.toTagLocalId(_tmp_34);
                        final java.lang.Long _tmp_35;
                        if (_cursor.isNull(_cursorIndexOfPomodoroBreakTagBackup)) {
                            _tmp_35 = null;
                        } else {
                            _tmp_35 = _cursor.getLong(_cursorIndexOfPomodoroBreakTagBackup);
                        }
                        final Tag.LocalId _tmpBackup_19;
                        _tmpBackup_19 = ValueConverters.toTagLocalId(_tmp_35);
                        final PropertySyncStatus _tmpStatus_19;
                        final java.lang.String _strPomodoroBreakTagStatus;
                        _strPomodoroBreakTagStatus = _cursor.getString(_cursorIndexOfPomodoroBreakTagStatus);
                        _tmpStatus_19 = ValueConverters.toPropertySyncStatus(_strPomodoroBreakTagStatus);
                        final NullableEntityIdSyncProperty _tmpPomodoroBreakTag;
                        _tmpPomodoroBreakTag = new NullableEntityIdSyncProperty(_tmpCurrent_19,_tmpBackup_19,_tmpStatus_19);
                        final NullableEntityIdSyncProperty _tmpPomodoroBreakTag_1;
                        _tmpPomodoroBreakTag_1 = _tmpPomodoroBreakTag;
                        final java.lang.Long _tmp_36;
                        // Break project: same steps as the default project group, passed as
                        // argument 26.
                        if (_cursor.isNull(_cursorIndexOfPomodoroBreakProjectCurrent)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getLong(_cursorIndexOfPomodoroBreakProjectCurrent);
                        }
                        final Project.ProjectId _tmpCurrent_20;
                        _tmpCurrent_20 = ValueConverters.toProjectId(_tmp_36);
                        final java.lang.Long _tmp_37;
                        if (_cursor.isNull(_cursorIndexOfPomodoroBreakProjectBackup)) {
                            _tmp_37 = null;
                        } else {
                            _tmp_37 = _cursor.getLong(_cursorIndexOfPomodoroBreakProjectBackup);
                        }
                        final Project.ProjectId _tmpBackup_20;
                        _tmpBackup_20 = ValueConverters.toProjectId(_tmp_37);
                        final PropertySyncStatus _tmpStatus_20;
                        final java.lang.String _strPomodoroBreakProjectStatus;
                        _strPomodoroBreakProjectStatus = _cursor.getString(_cursorIndexOfPomodoroBreakProjectStatus);
                        _tmpStatus_20 = ValueConverters.toPropertySyncStatus(_strPomodoroBreakProjectStatus);
                        final NullableProjectLocalIdSyncProperty _tmpPomodoroBreakProject;
                        _tmpPomodoroBreakProject = new NullableProjectLocalIdSyncProperty(_tmpCurrent_20,_tmpBackup_20,_tmpStatus_20);
                        final NullableProjectLocalIdSyncProperty _tmpPomodoroBreakProject_1;
                        _tmpPomodoroBreakProject_1 = _tmpPomodoroBreakProject;
                        final java.lang.Boolean _tmpCurrent_21;
                        final java.lang.Integer _tmp_38;
                        // Break start sound flag, argument 27; nullable boolean steps.
                        if (_cursor.isNull(_cursorIndexOfPomodoroBreakStartSoundEnabledCurrent)) {
                            _tmp_38 = null;
                        } else {
                            _tmp_38 = _cursor.getInt(_cursorIndexOfPomodoroBreakStartSoundEnabledCurrent);
                        }
                        if (_tmp_38 == null) {
                            _tmpCurrent_21 = null;
                        } else {
                            _tmpCurrent_21 = _tmp_38 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_21;
                        final java.lang.Integer _tmp_39;
                        if (_cursor.isNull(_cursorIndexOfPomodoroBreakStartSoundEnabledBackup)) {
                            _tmp_39 = null;
                        } else {
                            _tmp_39 = _cursor.getInt(_cursorIndexOfPomodoroBreakStartSoundEnabledBackup);
                        }
                        if (_tmp_39 == null) {
                            _tmpBackup_21 = null;
                        } else {
                            _tmpBackup_21 = _tmp_39 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_21;
                        final java.lang.String _strPomodoroBreakStartSoundEnabledStatus;
                        _strPomodoroBreakStartSoundEnabledStatus = _cursor.getString(_cursorIndexOfPomodoroBreakStartSoundEnabledStatus);
                        _tmpStatus_21 = ValueConverters.toPropertySyncStatus(_strPomodoroBreakStartSoundEnabledStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroBreakStartSoundEnabled;
                        _tmpPomodoroBreakStartSoundEnabled = new NullableBooleanSyncProperty(_tmpCurrent_21,_tmpBackup_21,_tmpStatus_21);
                        final NullableBooleanSyncProperty _tmpPomodoroBreakStartSoundEnabled_1;
                        _tmpPomodoroBreakStartSoundEnabled_1 = _tmpPomodoroBreakStartSoundEnabled;
                        final java.lang.String _tmpCurrent_22;
                        // Focus sound is a nullable string setting, argument 28; its stored text
                        // is passed on without parsing.
                        if (_cursor.isNull(_cursorIndexOfPomodoroFocusSoundCurrent)) {
                            _tmpCurrent_22 = null;
                        } else {
                            _tmpCurrent_22 = _cursor.getString(_cursorIndexOfPomodoroFocusSoundCurrent);
                        }
                        final java.lang.String _tmpBackup_22;
                        if (_cursor.isNull(_cursorIndexOfPomodoroFocusSoundBackup)) {
                            _tmpBackup_22 = null;
                        } else {
                            _tmpBackup_22 = _cursor.getString(_cursorIndexOfPomodoroFocusSoundBackup);
                        }
                        final PropertySyncStatus _tmpStatus_22;
                        final java.lang.String _strPomodoroFocusSoundStatus;
                        _strPomodoroFocusSoundStatus = _cursor.getString(_cursorIndexOfPomodoroFocusSoundStatus);
                        _tmpStatus_22 = ValueConverters.toPropertySyncStatus(_strPomodoroFocusSoundStatus);
                        final NullableStringSyncProperty _tmpPomodoroFocusSound;
                        _tmpPomodoroFocusSound = new NullableStringSyncProperty(_tmpCurrent_22,_tmpBackup_22,_tmpStatus_22);
                        final NullableStringSyncProperty _tmpPomodoroFocusSound_1;
                        _tmpPomodoroFocusSound_1 = _tmpPomodoroFocusSound;
                        final java.lang.Boolean _tmpCurrent_23;
                        final java.lang.Integer _tmp_40;
                        // Session start sound flag, argument 29.
                        if (_cursor.isNull(_cursorIndexOfPomodoroSessionStartSoundEnabledCurrent)) {
                            _tmp_40 = null;
                        } else {
                            _tmp_40 = _cursor.getInt(_cursorIndexOfPomodoroSessionStartSoundEnabledCurrent);
                        }
                        if (_tmp_40 == null) {
                            _tmpCurrent_23 = null;
                        } else {
                            _tmpCurrent_23 = _tmp_40 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_23;
                        final java.lang.Integer _tmp_41;
                        if (_cursor.isNull(_cursorIndexOfPomodoroSessionStartSoundEnabledBackup)) {
                            _tmp_41 = null;
                        } else {
                            _tmp_41 = _cursor.getInt(_cursorIndexOfPomodoroSessionStartSoundEnabledBackup);
                        }
                        if (_tmp_41 == null) {
                            _tmpBackup_23 = null;
                        } else {
                            _tmpBackup_23 = _tmp_41 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_23;
                        final java.lang.String _strPomodoroSessionStartSoundEnabledStatus;
                        _strPomodoroSessionStartSoundEnabledStatus = _cursor.getString(_cursorIndexOfPomodoroSessionStartSoundEnabledStatus);
                        _tmpStatus_23 = ValueConverters.toPropertySyncStatus(_strPomodoroSessionStartSoundEnabledStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroSessionStartSoundEnabled;
                        _tmpPomodoroSessionStartSoundEnabled = new NullableBooleanSyncProperty(_tmpCurrent_23,_tmpBackup_23,_tmpStatus_23);
                        final NullableBooleanSyncProperty _tmpPomodoroSessionStartSoundEnabled_1;
                        _tmpPomodoroSessionStartSoundEnabled_1 = _tmpPomodoroSessionStartSoundEnabled;
                        final java.lang.Boolean _tmpCurrent_24;
                        final java.lang.Integer _tmp_42;
                        // Global sound flag, argument 30.
                        if (_cursor.isNull(_cursorIndexOfPomodoroGlobalSoundEnabledCurrent)) {
                            _tmp_42 = null;
                        } else {
                            _tmp_42 = _cursor.getInt(_cursorIndexOfPomodoroGlobalSoundEnabledCurrent);
                        }
                        if (_tmp_42 == null) {
                            _tmpCurrent_24 = null;
                        } else {
                            _tmpCurrent_24 = _tmp_42 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_24;
                        final java.lang.Integer _tmp_43;
                        if (_cursor.isNull(_cursorIndexOfPomodoroGlobalSoundEnabledBackup)) {
                            _tmp_43 = null;
                        } else {
                            _tmp_43 = _cursor.getInt(_cursorIndexOfPomodoroGlobalSoundEnabledBackup);
                        }
                        if (_tmp_43 == null) {
                            _tmpBackup_24 = null;
                        } else {
                            _tmpBackup_24 = _tmp_43 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_24;
                        final java.lang.String _strPomodoroGlobalSoundEnabledStatus;
                        _strPomodoroGlobalSoundEnabledStatus = _cursor.getString(_cursorIndexOfPomodoroGlobalSoundEnabledStatus);
                        _tmpStatus_24 = ValueConverters.toPropertySyncStatus(_strPomodoroGlobalSoundEnabledStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroGlobalSoundEnabled;
                        _tmpPomodoroGlobalSoundEnabled = new NullableBooleanSyncProperty(_tmpCurrent_24,_tmpBackup_24,_tmpStatus_24);
                        final NullableBooleanSyncProperty _tmpPomodoroGlobalSoundEnabled_1;
                        _tmpPomodoroGlobalSoundEnabled_1 = _tmpPomodoroGlobalSoundEnabled;
                        final java.lang.Boolean _tmpCurrent_25;
                        final java.lang.Integer _tmp_44;
                        // Auto-start sessions flag, argument 31.
                        if (_cursor.isNull(_cursorIndexOfPomodoroAutoStartSessionsEnabledCurrent)) {
                            _tmp_44 = null;
                        } else {
                            _tmp_44 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartSessionsEnabledCurrent);
                        }
                        if (_tmp_44 == null) {
                            _tmpCurrent_25 = null;
                        } else {
                            _tmpCurrent_25 = _tmp_44 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_25;
                        final java.lang.Integer _tmp_45;
                        if (_cursor.isNull(_cursorIndexOfPomodoroAutoStartSessionsEnabledBackup)) {
                            _tmp_45 = null;
                        } else {
                            _tmp_45 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartSessionsEnabledBackup);
                        }
                        if (_tmp_45 == null) {
                            _tmpBackup_25 = null;
                        } else {
                            _tmpBackup_25 = _tmp_45 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_25;
                        final java.lang.String _strPomodoroAutoStartSessionsEnabledStatus;
                        _strPomodoroAutoStartSessionsEnabledStatus = _cursor.getString(_cursorIndexOfPomodoroAutoStartSessionsEnabledStatus);
                        _tmpStatus_25 = ValueConverters.toPropertySyncStatus(_strPomodoroAutoStartSessionsEnabledStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroAutoStartSessionsEnabled;
                        _tmpPomodoroAutoStartSessionsEnabled = new NullableBooleanSyncProperty(_tmpCurrent_25,_tmpBackup_25,_tmpStatus_25);
                        final NullableBooleanSyncProperty _tmpPomodoroAutoStartSessionsEnabled_1;
                        _tmpPomodoroAutoStartSessionsEnabled_1 = _tmpPomodoroAutoStartSessionsEnabled;
                        final java.lang.Boolean _tmpCurrent_26;
                        final java.lang.Integer _tmp_46;
                        // Auto-start breaks flag, argument 32.
                        if (_cursor.isNull(_cursorIndexOfPomodoroAutoStartBreaksEnabledCurrent)) {
                            _tmp_46 = null;
                        } else {
                            _tmp_46 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartBreaksEnabledCurrent);
                        }
                        if (_tmp_46 == null) {
                            _tmpCurrent_26 = null;
                        } else {
                            _tmpCurrent_26 = _tmp_46 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_26;
                        final java.lang.Integer _tmp_47;
                        if (_cursor.isNull(_cursorIndexOfPomodoroAutoStartBreaksEnabledBackup)) {
                            _tmp_47 = null;
                        } else {
                            _tmp_47 = _cursor.getInt(_cursorIndexOfPomodoroAutoStartBreaksEnabledBackup);
                        }
                        if (_tmp_47 == null) {
                            _tmpBackup_26 = null;
                        } else {
                            _tmpBackup_26 = _tmp_47 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_26;
                        final java.lang.String _strPomodoroAutoStartBreaksEnabledStatus;
                        _strPomodoroAutoStartBreaksEnabledStatus = _cursor.getString(_cursorIndexOfPomodoroAutoStartBreaksEnabledStatus);
                        _tmpStatus_26 = ValueConverters.toPropertySyncStatus(_strPomodoroAutoStartBreaksEnabledStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroAutoStartBreaksEnabled;
                        _tmpPomodoroAutoStartBreaksEnabled = new NullableBooleanSyncProperty(_tmpCurrent_26,_tmpBackup_26,_tmpStatus_26);
                        final NullableBooleanSyncProperty _tmpPomodoroAutoStartBreaksEnabled_1;
                        _tmpPomodoroAutoStartBreaksEnabled_1 = _tmpPomodoroAutoStartBreaksEnabled;
                        final java.lang.Boolean _tmpCurrent_27;
                        final java.lang.Integer _tmp_48;
                        // Countdown timer flag, argument 33.
                        if (_cursor.isNull(_cursorIndexOfPomodoroCountdownTimerEnabledCurrent)) {
                            _tmp_48 = null;
                        } else {
                            _tmp_48 = _cursor.getInt(_cursorIndexOfPomodoroCountdownTimerEnabledCurrent);
                        }
                        if (_tmp_48 == null) {
                            _tmpCurrent_27 = null;
                        } else {
                            _tmpCurrent_27 = _tmp_48 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_27;
                        final java.lang.Integer _tmp_49;
                        if (_cursor.isNull(_cursorIndexOfPomodoroCountdownTimerEnabledBackup)) {
                            _tmp_49 = null;
                        } else {
                            _tmp_49 = _cursor.getInt(_cursorIndexOfPomodoroCountdownTimerEnabledBackup);
                        }
                        if (_tmp_49 == null) {
                            _tmpBackup_27 = null;
                        } else {
                            _tmpBackup_27 = _tmp_49 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_27;
                        final java.lang.String _strPomodoroCountdownTimerEnabledStatus;
                        _strPomodoroCountdownTimerEnabledStatus = _cursor.getString(_cursorIndexOfPomodoroCountdownTimerEnabledStatus);
                        _tmpStatus_27 = ValueConverters.toPropertySyncStatus(_strPomodoroCountdownTimerEnabledStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroCountdownTimerEnabled;
                        _tmpPomodoroCountdownTimerEnabled = new NullableBooleanSyncProperty(_tmpCurrent_27,_tmpBackup_27,_tmpStatus_27);
                        final NullableBooleanSyncProperty _tmpPomodoroCountdownTimerEnabled_1;
                        _tmpPomodoroCountdownTimerEnabled_1 = _tmpPomodoroCountdownTimerEnabled;
                        final java.lang.Boolean _tmpCurrent_28;
                        final java.lang.Integer _tmp_50;
                        // Pomodoro notifications flag, argument 34.
                        if (_cursor.isNull(_cursorIndexOfPomodoroNotificationsEnabledCurrent)) {
                            _tmp_50 = null;
                        } else {
                            _tmp_50 = _cursor.getInt(_cursorIndexOfPomodoroNotificationsEnabledCurrent);
                        }
                        if (_tmp_50 == null) {
                            _tmpCurrent_28 = null;
                        } else {
                            _tmpCurrent_28 = _tmp_50 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_28;
                        final java.lang.Integer _tmp_51;
                        if (_cursor.isNull(_cursorIndexOfPomodoroNotificationsEnabledBackup)) {
                            _tmp_51 = null;
                        } else {
                            _tmp_51 = _cursor.getInt(_cursorIndexOfPomodoroNotificationsEnabledBackup);
                        }
                        if (_tmp_51 == null) {
                            _tmpBackup_28 = null;
                        } else {
                            _tmpBackup_28 = _tmp_51 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_28;
                        final java.lang.String _strPomodoroNotificationsEnabledStatus;
                        _strPomodoroNotificationsEnabledStatus = _cursor.getString(_cursorIndexOfPomodoroNotificationsEnabledStatus);
                        _tmpStatus_28 = ValueConverters.toPropertySyncStatus(_strPomodoroNotificationsEnabledStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroNotificationsEnabled;
                        _tmpPomodoroNotificationsEnabled = new NullableBooleanSyncProperty(_tmpCurrent_28,_tmpBackup_28,_tmpStatus_28);
                        final NullableBooleanSyncProperty _tmpPomodoroNotificationsEnabled_1;
                        _tmpPomodoroNotificationsEnabled_1 = _tmpPomodoroNotificationsEnabled;
                        final java.lang.Boolean _tmpCurrent_29;
                        final java.lang.Integer _tmp_52;
                        // Prevent screen lock flag, argument 35, the last of the pomodoro
                        // settings.
                        if (_cursor.isNull(_cursorIndexOfPomodoroPreventScreenLockEnabledCurrent)) {
                            _tmp_52 = null;
                        } else {
                            _tmp_52 = _cursor.getInt(_cursorIndexOfPomodoroPreventScreenLockEnabledCurrent);
                        }
                        if (_tmp_52 == null) {
                            _tmpCurrent_29 = null;
                        } else {
                            _tmpCurrent_29 = _tmp_52 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_29;
                        final java.lang.Integer _tmp_53;
                        if (_cursor.isNull(_cursorIndexOfPomodoroPreventScreenLockEnabledBackup)) {
                            _tmp_53 = null;
                        } else {
                            _tmp_53 = _cursor.getInt(_cursorIndexOfPomodoroPreventScreenLockEnabledBackup);
                        }
                        if (_tmp_53 == null) {
                            _tmpBackup_29 = null;
                        } else {
                            _tmpBackup_29 = _tmp_53 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_29;
                        final java.lang.String _strPomodoroPreventScreenLockEnabledStatus;
                        _strPomodoroPreventScreenLockEnabledStatus = _cursor.getString(_cursorIndexOfPomodoroPreventScreenLockEnabledStatus);
                        _tmpStatus_29 = ValueConverters.toPropertySyncStatus(_strPomodoroPreventScreenLockEnabledStatus);
                        final NullableBooleanSyncProperty _tmpPomodoroPreventScreenLockEnabled;
                        _tmpPomodoroPreventScreenLockEnabled = new NullableBooleanSyncProperty(_tmpCurrent_29,_tmpBackup_29,_tmpStatus_29);
                        final NullableBooleanSyncProperty _tmpPomodoroPreventScreenLockEnabled_1;
                        _tmpPomodoroPreventScreenLockEnabled_1 = _tmpPomodoroPreventScreenLockEnabled;
                        final java.lang.Boolean _tmpCurrent_30;
                        final java.lang.Integer _tmp_54;
                        // 24-hour clock flag, argument 36.
                        if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledCurrent)) {
                            _tmp_54 = null;
                        } else {
                            _tmp_54 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledCurrent);
                        }
                        if (_tmp_54 == null) {
                            _tmpCurrent_30 = null;
                        } else {
                            _tmpCurrent_30 = _tmp_54 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_30;
                        final java.lang.Integer _tmp_55;
                        if (_cursor.isNull(_cursorIndexOfTwentyFourHourClockEnabledBackup)) {
                            _tmp_55 = null;
                        } else {
                            _tmp_55 = _cursor.getInt(_cursorIndexOfTwentyFourHourClockEnabledBackup);
                        }
                        if (_tmp_55 == null) {
                            _tmpBackup_30 = null;
                        } else {
                            _tmpBackup_30 = _tmp_55 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_30;
                        final java.lang.String _strTwentyFourHourClockEnabledStatus;
                        _strTwentyFourHourClockEnabledStatus = _cursor.getString(_cursorIndexOfTwentyFourHourClockEnabledStatus);
                        _tmpStatus_30 = ValueConverters.toPropertySyncStatus(_strTwentyFourHourClockEnabledStatus);
                        final NullableBooleanSyncProperty _tmpTwentyFourHourClockEnabled;
                        _tmpTwentyFourHourClockEnabled = new NullableBooleanSyncProperty(_tmpCurrent_30,_tmpBackup_30,_tmpStatus_30);
                        final NullableBooleanSyncProperty _tmpTwentyFourHourClockEnabled_1;
                        _tmpTwentyFourHourClockEnabled_1 = _tmpTwentyFourHourClockEnabled;
                        final java.lang.Boolean _tmpCurrent_31;
                        final java.lang.Integer _tmp_56;
                        // Group similar entries flag, argument 37.
                        if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent)) {
                            _tmp_56 = null;
                        } else {
                            _tmp_56 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledCurrent);
                        }
                        if (_tmp_56 == null) {
                            _tmpCurrent_31 = null;
                        } else {
                            _tmpCurrent_31 = _tmp_56 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_31;
                        final java.lang.Integer _tmp_57;
                        if (_cursor.isNull(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup)) {
                            _tmp_57 = null;
                        } else {
                            _tmp_57 = _cursor.getInt(_cursorIndexOfGroupSimilarTimeEntriesEnabledBackup);
                        }
                        if (_tmp_57 == null) {
                            _tmpBackup_31 = null;
                        } else {
                            _tmpBackup_31 = _tmp_57 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_31;
                        final java.lang.String _strGroupSimilarTimeEntriesEnabledStatus;
                        _strGroupSimilarTimeEntriesEnabledStatus = _cursor.getString(_cursorIndexOfGroupSimilarTimeEntriesEnabledStatus);
                        _tmpStatus_31 = ValueConverters.toPropertySyncStatus(_strGroupSimilarTimeEntriesEnabledStatus);
                        final NullableBooleanSyncProperty _tmpGroupSimilarTimeEntriesEnabled;
                        _tmpGroupSimilarTimeEntriesEnabled = new NullableBooleanSyncProperty(_tmpCurrent_31,_tmpBackup_31,_tmpStatus_31);
                        final NullableBooleanSyncProperty _tmpGroupSimilarTimeEntriesEnabled_1;
                        _tmpGroupSimilarTimeEntriesEnabled_1 = _tmpGroupSimilarTimeEntriesEnabled;
                        final java.lang.String _tmpCurrent_32;
                        // Date format is a nullable string setting, argument 38, kept as raw text.
                        if (_cursor.isNull(_cursorIndexOfDateFormatCurrent)) {
                            _tmpCurrent_32 = null;
                        } else {
                            _tmpCurrent_32 = _cursor.getString(_cursorIndexOfDateFormatCurrent);
                        }
                        final java.lang.String _tmpBackup_32;
                        if (_cursor.isNull(_cursorIndexOfDateFormatBackup)) {
                            _tmpBackup_32 = null;
                        } else {
                            _tmpBackup_32 = _cursor.getString(_cursorIndexOfDateFormatBackup);
                        }
                        final PropertySyncStatus _tmpStatus_32;
                        final java.lang.String _strDateFormatStatus;
                        _strDateFormatStatus = _cursor.getString(_cursorIndexOfDateFormatStatus);
                        _tmpStatus_32 = ValueConverters.toPropertySyncStatus(_strDateFormatStatus);
                        final NullableStringSyncProperty _tmpDateFormat;
                        _tmpDateFormat = new NullableStringSyncProperty(_tmpCurrent_32,_tmpBackup_32,_tmpStatus_32);
                        final NullableStringSyncProperty _tmpDateFormat_1;
                        _tmpDateFormat_1 = _tmpDateFormat;
                        final java.lang.String _tmpCurrent_33;
                        // Duration format, a nullable string setting, argument 39.
                        if (_cursor.isNull(_cursorIndexOfDurationFormatCurrent)) {
                            _tmpCurrent_33 = null;
                        } else {
                            _tmpCurrent_33 = _cursor.getString(_cursorIndexOfDurationFormatCurrent);
                        }
                        final java.lang.String _tmpBackup_33;
                        if (_cursor.isNull(_cursorIndexOfDurationFormatBackup)) {
                            _tmpBackup_33 = null;
                        } else {
                            _tmpBackup_33 = _cursor.getString(_cursorIndexOfDurationFormatBackup);
                        }
                        final PropertySyncStatus _tmpStatus_33;
                        final java.lang.String _strDurationFormatStatus;
                        _strDurationFormatStatus = _cursor.getString(_cursorIndexOfDurationFormatStatus);
                        _tmpStatus_33 = ValueConverters.toPropertySyncStatus(_strDurationFormatStatus);
                        final NullableStringSyncProperty _tmpDurationFormat;
                        _tmpDurationFormat = new NullableStringSyncProperty(_tmpCurrent_33,_tmpBackup_33,_tmpStatus_33);
                        final NullableStringSyncProperty _tmpDurationFormat_1;
                        _tmpDurationFormat_1 = _tmpDurationFormat;
                        final int _tmpCurrent_34;
                        // Both values are primitive ints read without isNull checks, so this
                        // setting's current and backup are never null in the object built here.
                        _tmpCurrent_34 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekCurrent);
                        final int _tmpBackup_34;
                        _tmpBackup_34 = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeekBackup);
                        final PropertySyncStatus _tmpStatus_34;
                        final java.lang.String _strFirstDayOfTheWeekStatus;
                        _strFirstDayOfTheWeekStatus = _cursor.getString(_cursorIndexOfFirstDayOfTheWeekStatus);
                        _tmpStatus_34 = ValueConverters.toPropertySyncStatus(_strFirstDayOfTheWeekStatus);
                        final IntPairSetting _tmpFirstDayOfTheWeek;
                        // Wrapped in an IntPairSetting as argument 40, using the same current,
                        // backup, status order as the other properties.
                        _tmpFirstDayOfTheWeek = new IntPairSetting(_tmpCurrent_34,_tmpBackup_34,_tmpStatus_34);
                        final IntPairSetting _tmpFirstDayOfTheWeek_1;
                        _tmpFirstDayOfTheWeek_1 = _tmpFirstDayOfTheWeek;
                        final java.lang.String _tmpCurrent_35;
                        // Read without isNull checks like email and name, then wrapped in a
                        // StringSyncProperty as argument 41.
                        _tmpCurrent_35 = _cursor.getString(_cursorIndexOfSmartAlertsOptionCurrent);
                        final java.lang.String _tmpBackup_35;
                        _tmpBackup_35 = _cursor.getString(_cursorIndexOfSmartAlertsOptionBackup);
                        final PropertySyncStatus _tmpStatus_35;
                        final java.lang.String _strSmartAlertsOptionStatus;
                        _strSmartAlertsOptionStatus = _cursor.getString(_cursorIndexOfSmartAlertsOptionStatus);
                        _tmpStatus_35 = ValueConverters.toPropertySyncStatus(_strSmartAlertsOptionStatus);
                        final StringSyncProperty _tmpSmartAlertsOption;
                        _tmpSmartAlertsOption = new StringSyncProperty(_tmpCurrent_35,_tmpBackup_35,_tmpStatus_35);
                        final StringSyncProperty _tmpSmartAlertsOption_1;
                        _tmpSmartAlertsOption_1 = _tmpSmartAlertsOption;
                        final java.lang.String _tmpCurrent_36;
                        // Timezone is a nullable string setting stored as text with no conversion.
                        // It becomes argument 43, right after the row-level sync status.
                        if (_cursor.isNull(_cursorIndexOfTimezoneCurrent)) {
                            _tmpCurrent_36 = null;
                        } else {
                            _tmpCurrent_36 = _cursor.getString(_cursorIndexOfTimezoneCurrent);
                        }
                        final java.lang.String _tmpBackup_36;
                        if (_cursor.isNull(_cursorIndexOfTimezoneBackup)) {
                            _tmpBackup_36 = null;
                        } else {
                            _tmpBackup_36 = _cursor.getString(_cursorIndexOfTimezoneBackup);
                        }
                        final PropertySyncStatus _tmpStatus_36;
                        final java.lang.String _strTimezoneStatus;
                        _strTimezoneStatus = _cursor.getString(_cursorIndexOfTimezoneStatus);
                        _tmpStatus_36 = ValueConverters.toPropertySyncStatus(_strTimezoneStatus);
                        final NullableStringSyncProperty _tmpTimezone;
                        _tmpTimezone = new NullableStringSyncProperty(_tmpCurrent_36,_tmpBackup_36,_tmpStatus_36);
                        final NullableStringSyncProperty _tmpTimezone_1;
                        _tmpTimezone_1 = _tmpTimezone;
                        final java.lang.Boolean _tmpCurrent_37;
                        final java.lang.Integer _tmp_58;
                        // Show all entries flag, argument 48, placed between the two plain string
                        // columns and the authorization timestamps.
                        if (_cursor.isNull(_cursorIndexOfShowAllEntriesCurrent)) {
                            _tmp_58 = null;
                        } else {
                            _tmp_58 = _cursor.getInt(_cursorIndexOfShowAllEntriesCurrent);
                        }
                        if (_tmp_58 == null) {
                            _tmpCurrent_37 = null;
                        } else {
                            _tmpCurrent_37 = _tmp_58 != 0;
                        }
                        final java.lang.Boolean _tmpBackup_37;
                        final java.lang.Integer _tmp_59;
                        if (_cursor.isNull(_cursorIndexOfShowAllEntriesBackup)) {
                            _tmp_59 = null;
                        } else {
                            _tmp_59 = _cursor.getInt(_cursorIndexOfShowAllEntriesBackup);
                        }
                        if (_tmp_59 == null) {
                            _tmpBackup_37 = null;
                        } else {
                            _tmpBackup_37 = _tmp_59 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_37;
                        final java.lang.String _strShowAllEntriesStatus;
                        _strShowAllEntriesStatus = _cursor.getString(_cursorIndexOfShowAllEntriesStatus);
                        _tmpStatus_37 = ValueConverters.toPropertySyncStatus(_strShowAllEntriesStatus);
                        final NullableBooleanSyncProperty _tmpShowAllEntries;
                        _tmpShowAllEntries = new NullableBooleanSyncProperty(_tmpCurrent_37,_tmpBackup_37,_tmpStatus_37);
                        final NullableBooleanSyncProperty _tmpShowAllEntries_1;
                        _tmpShowAllEntries_1 = _tmpShowAllEntries;
                        final java.lang.Boolean _tmpCurrent_38;
                        final java.lang.Integer _tmp_60;
                        // Last group, the goals flag, passed as argument 51 with no alias local.
                        if (_cursor.isNull(_cursorIndexOfShowGoalsEnabledCurrent)) {
                            _tmp_60 = null;
                        } else {
                            _tmp_60 = _cursor.getInt(_cursorIndexOfShowGoalsEnabledCurrent);
                        }
                        if (_tmp_60 == null) {
                            _tmpCurrent_38 = null;
                        } else {
                            _tmpCurrent_38 = _tmp_60 != 0;
                        }
                        // Here the backup Integer is declared before its Boolean, unlike the
                        // groups above, but the steps and the results are the same.
                        final java.lang.Integer _tmp_61;
                        if (_cursor.isNull(_cursorIndexOfShowGoalsEnabledBackup)) {
                            _tmp_61 = null;
                        } else {
                            _tmp_61 = _cursor.getInt(_cursorIndexOfShowGoalsEnabledBackup);
                        }
                        final java.lang.Boolean _tmpBackup_38;
                        if (_tmp_61 == null) {
                            _tmpBackup_38 = null;
                        } else {
                            _tmpBackup_38 = _tmp_61 != 0;
                        }
                        final PropertySyncStatus _tmpStatus_38;
                        final java.lang.String _strShowGoalsEnabledStatus;
                        _strShowGoalsEnabledStatus = _cursor.getString(_cursorIndexOfShowGoalsEnabledStatus);
                        _tmpStatus_38 = ValueConverters.toPropertySyncStatus(_strShowGoalsEnabledStatus);
                        final NullableBooleanSyncProperty _tmpShowGoalsEnabled;
                        _tmpShowGoalsEnabled = new NullableBooleanSyncProperty(_tmpCurrent_38,_tmpBackup_38,_tmpStatus_38);
                        // The 51 arguments follow the DatabaseUser constructor's order, not the
                        // order in which the columns were read. For example, createdAt is read
                        // second but passed fifth, and the row-level sync status is passed 42nd.
                        // Adding a column means adding its index lookup, its read and its argument
                        // at the matching constructor position.
                        _result = new DatabaseUser(_tmpServerId,_tmpEmail,_tmpName,_tmpDefaultWorkspaceId,_tmpCreatedAt,_tmpCellSwipeActionsEnabled,_tmpShowSuggestionsEnabled,_tmpPromptRunningTimeEntryOverrideMode,_tmpShowQRScanner,_tmpTimeEntryItemDisplayStyle,_tmpEnabledHealthConnectActivityCategories,_tmpDefaultHealthConnectTag,_tmpDefaultHealthConnectProject,_tmpCalendarIntegrationEnabled,_tmpTimeEntryInvitationsNotificationEnabled_2,_tmpRunningTimerNotificationEnabled_1,_tmpStoppedTimerNotificationEnabled_1,_tmpHapticFeedbackEnabled_1,_tmpCalendarIds,_tmpPomodoroFocusDuration_1,_tmpPomodoroBreakDuration_1,_tmpPomodoroLongerBreakDuration_1,_tmpPomodoroRoundsBeforeLongerBreak_1,_tmpPomodoroTrackBreakAsTimeEntry_1,_tmpPomodoroBreakTag_1,_tmpPomodoroBreakProject_1,_tmpPomodoroBreakStartSoundEnabled_1,_tmpPomodoroFocusSound_1,_tmpPomodoroSessionStartSoundEnabled_1,_tmpPomodoroGlobalSoundEnabled_1,_tmpPomodoroAutoStartSessionsEnabled_1,_tmpPomodoroAutoStartBreaksEnabled_1,_tmpPomodoroCountdownTimerEnabled_1,_tmpPomodoroNotificationsEnabled_1,_tmpPomodoroPreventScreenLockEnabled_1,_tmpTwentyFourHourClockEnabled_1,_tmpGroupSimilarTimeEntriesEnabled_1,_tmpDateFormat_1,_tmpDurationFormat_1,_tmpFirstDayOfTheWeek_1,_tmpSmartAlertsOption_1,_tmpSyncStatus,_tmpTimezone_1,_tmpLastSyncErrorMessage,_tmpOAuthProviders,_tmpAccountsId,_tmpIntercomHash,_tmpShowAllEntries_1,_tmpLastAuthorizationUpdateAt,_tmpCurrentAuthorizationUpdatedAt,_tmpShowGoalsEnabled);
                    } // if (_tmpServerId == null)
                } // if (_cursor.moveToFirst())
            } catch (Exception e) {
                // Reached only for Exception subclasses. An Error skips this block and goes to the
                // outer handler, so the span's error status is never set by this code on that
                // path.
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                // Rethrows the same exception object, so callers see its original type and stack
                // trace.
                throw e;
            }
        } catch (Throwable e) {
            // The cursor is closed before the span is finished, so the span's duration includes
            // the close.
            _cursor.close();
            if (span != null) {
                // finish() is called here without a status argument, so this call does not replace
                // the INTERNAL_ERROR the inner handler set.
                span.finish();
            }
            // Rethrown after cleanup, so a failure never returns a partly built DatabaseUser;
            // _result is simply discarded.
            throw e;
        }
        // Normal path, reached after a converted row or an empty cursor. The cursor is closed
        // exactly once, because the failure path rethrows before reaching this line.
        _cursor.close();
        if (span != null) {
            // Marks the span OK even when _result is null, so an empty result is not recorded as
            // an error.
            span.finish(SpanStatus.OK);
        }
        // Returns the DatabaseUser built from the first row, or null when the query matched no
        // row.
        return _result;
    }
}
