/*
 * Runs one prepared Room query and turns the first row of its cursor into a DatabaseUser, or
 * returns null when the cursor has no rows. The caller supplies the DAO, whose database field the
 * query runs against, and the prepared statement. call() resolves all 129 expected column indexes
 * up front, reads twelve plain columns, then groups 39 settings into triplets of current value,
 * backup value and status, each wrapped in a typed sync-property object. When a Sentry span is
 * active, the read is timed as a child span ending as OK or INTERNAL_ERROR. On success and on
 * failure the cursor is closed, the span finished and the statement released, in that order.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import domain.User;
import app.timeentry2.Workspace;
import app.model.DatabaseUser;
import app.sync.IntPairSetting;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableEntityIdSyncProperty;
import app.sync.NullableEntityLocalIdSyncProperty;
import app.sync.NullableIntSyncProperty;
import app.sync.NullableStringSyncProperty;
import sync.NullableWorkspaceIdSyncProperty;
import sync.PropertySyncStatus;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

/**
 * As a Callable, the read runs wherever the caller schedules it and returns its result or throws.
 * Each instance holds one statement, and call() releases that statement on every exit path. An
 * instance is therefore good for a single call; a second call would work with a statement that has
 * already been released.
 */
public final class UserQueryCallable implements Callable<DatabaseUser> {
    /**
     * Supplies the RoomDatabase through its db field and the argument to the static getConverters
     * lookup that guards each conversion. It is read but never modified by this class.
     */
    public final UserDao_Impl dao;
    /**
     * Prepared query whose result set must contain every column looked up in call(). Because
     * call() releases it on both success and failure, the caller hands over responsibility for it
     * when constructing this object.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores both references exactly as given, with no null checks. A null DAO or statement shows
     * up only later, when call() dereferences it.
     */
    public UserQueryCallable(UserDao_Impl userDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userDao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Builds at most one DatabaseUser from the query result. It returns null when the query yields
     * no rows. It throws, after cleanup, when a column name is absent, when the server id converts
     * to null, or when any read or conversion fails. Null is a normal result here, so callers must
     * handle it alongside a built user.
     */
    @Override
    public final DatabaseUser call() {
        // Sentry.getSpan gives the span active on the current scope, or null when nothing is being
        // traced. Tracing is optional: the rest of the method behaves the same either way.
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        // A child span is opened only under an existing parent. With tracing off, span stays null,
        // and each later span call is skipped by its own null check.
        if (parentSpan != null) {
            // The operation name db.sql.room labels this as a Room database call. The description
            // names the DAO class rather than this particular query, so all of that DAO's queries
            // share one label in traces.
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.UserDao");
        } else {
            span = null;
        }
        // Local copies of the two fields. The local dao is also the argument passed to
        // getConverters before every conversion below.
        UserDao_Impl dao = this.dao;
        RoomDatabase db = dao.db;
        RoomSQLiteQuery statement = this.statement;
        // The false argument tells DBUtil not to copy the cursor into memory, so c stays a live
        // database cursor that must be closed. The query runs before either try block opens, so
        // the cleanup handlers below cover only work done after the cursor exists.
        Cursor c = DBUtil.query(db, statement, false);
        DatabaseUser databaseUser;
        // The outer try catches any Throwable, including Errors that the inner handler lets
        // through. It closes the cursor, finishes the span and releases the statement before
        // rethrowing.
        try {
            // The inner try marks the span as failed, but only for Exceptions, and leaves all
            // cleanup to the outer handler. The two blocks must stay nested this way round so that
            // a failure is recorded on the span before the span is finished.
            try {
                // All indexes are resolved before any row is read. getColumnIndexOrThrow throws
                // when a name is absent, so a query missing any one of these columns fails even
                // when it would match no rows. Index values come from the result set itself, so
                // the order of columns in the SELECT does not matter.
                int serverIdColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "serverId");
                int createdAtColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "createdAt");
                // Twelve plain columns come first, each read once. The triplet columns further
                // down follow their own naming pattern.
                int enabledHealthConnectActivityCategoriesColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "enabledHealthConnectActivityCategories");
                int calendarIntegrationEnabledColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "calendarIntegrationEnabled");
                // The calendar id column holds a single text value that is later split into a
                // list. It is looked up here like any other column.
                int calendarIdsColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "calendarIds");
                // The overall sync status of the row is a single column, separate from the
                // per-setting _status columns below.
                int syncStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "syncStatus");
                int lastSyncErrorMessageColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "lastSyncErrorMessage");
                int oAuthProvidersColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "oAuthProviders");
                // The column name in this string differs from the local variable's name. The value
                // read from it is later stored in accountsId, so renaming the column means editing
                // the string, not the variable.
                int accountsIdColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "togglAccountsId");
                int intercomHashColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "intercomHash");
                int lastAuthorizationUpdateAtColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "lastAuthorizationUpdateAt");
                int currentAuthorizationUpdatedAtColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "currentAuthorizationUpdatedAt");
                // From here on, each setting takes three columns, suffixed _current, _backup and
                // _status, always looked up as a group of three. Adding a setting means adding all
                // three names here, reading all three below, and adding the new wrapper to the
                // constructor call.
                int emailCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "email_current");
                int emailBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "email_backup");
                int emailStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "email_status");
                int nameCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "name_current");
                int nameBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "name_backup");
                int nameStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "name_status");
                // Id-valued settings use the same triplet layout. Their _current and _backup
                // columns hold numbers that are turned into id wrapper types while the row is
                // read.
                int defaultWorkspaceIdCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultWorkspaceId_current");
                int defaultWorkspaceIdBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultWorkspaceId_backup");
                int defaultWorkspaceIdStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultWorkspaceId_status");
                int cellSwipeActionsEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "cellSwipeActionsEnabled_current");
                int cellSwipeActionsEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "cellSwipeActionsEnabled_backup");
                int cellSwipeActionsEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "cellSwipeActionsEnabled_status");
                int showSuggestionsEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showSuggestionsEnabled_current");
                int showSuggestionsEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showSuggestionsEnabled_backup");
                int showSuggestionsEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showSuggestionsEnabled_status");
                int promptRunningTimeEntryOverrideModeCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "promptRunningTimeEntryOverrideMode_current");
                int promptRunningTimeEntryOverrideModeBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "promptRunningTimeEntryOverrideMode_backup");
                int promptRunningTimeEntryOverrideModeStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "promptRunningTimeEntryOverrideMode_status");
                int showQRScannerCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showQRScanner_current");
                int showQRScannerBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showQRScanner_backup");
                int showQRScannerStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showQRScanner_status");
                int timeEntryItemDisplayStyleCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timeEntryItemDisplayStyle_current");
                int timeEntryItemDisplayStyleBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timeEntryItemDisplayStyle_backup");
                int timeEntryItemDisplayStyleStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timeEntryItemDisplayStyle_status");
                int defaultHealthConnectTagCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultHealthConnectTag_current");
                int defaultHealthConnectTagBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultHealthConnectTag_backup");
                int defaultHealthConnectTagStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultHealthConnectTag_status");
                int defaultHealthConnectProjectCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultHealthConnectProject_current");
                int defaultHealthConnectProjectBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultHealthConnectProject_backup");
                int defaultHealthConnectProjectStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "defaultHealthConnectProject_status");
                int timeEntryInvitationsNotificationEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timeEntryInvitationsNotificationEnabled_current");
                int timeEntryInvitationsNotificationEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timeEntryInvitationsNotificationEnabled_backup");
                int timeEntryInvitationsNotificationEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timeEntryInvitationsNotificationEnabled_status");
                int runningTimerNotificationEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "runningTimerNotificationEnabled_current");
                int runningTimerNotificationEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "runningTimerNotificationEnabled_backup");
                int runningTimerNotificationEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "runningTimerNotificationEnabled_status");
                int stoppedTimerNotificationEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "stoppedTimerNotificationEnabled_current");
                int stoppedTimerNotificationEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "stoppedTimerNotificationEnabled_backup");
                int stoppedTimerNotificationEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "stoppedTimerNotificationEnabled_status");
                int hapticFeedbackEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "hapticFeedbackEnabled_current");
                int hapticFeedbackEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "hapticFeedbackEnabled_backup");
                int hapticFeedbackEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "hapticFeedbackEnabled_status");
                // Duration settings keep their _current and _backup values as numbers. The
                // Duration objects are produced by toDuration during row reading, not at lookup
                // time.
                int pomodoroFocusDurationCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroFocusDuration_current");
                int pomodoroFocusDurationBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroFocusDuration_backup");
                int pomodoroFocusDurationStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroFocusDuration_status");
                int pomodoroBreakDurationCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakDuration_current");
                int pomodoroBreakDurationBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakDuration_backup");
                int pomodoroBreakDurationStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakDuration_status");
                int pomodoroLongerBreakDurationCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroLongerBreakDuration_current");
                int pomodoroLongerBreakDurationBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroLongerBreakDuration_backup");
                int pomodoroLongerBreakDurationStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroLongerBreakDuration_status");
                // The round-count columns are the one triplet whose values are kept as raw
                // integers, with no converter applied.
                int pomodoroRoundsBeforeLongerBreakCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroRoundsBeforeLongerBreak_current");
                int pomodoroRoundsBeforeLongerBreakBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroRoundsBeforeLongerBreak_backup");
                int pomodoroRoundsBeforeLongerBreakStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroRoundsBeforeLongerBreak_status");
                int pomodoroTrackBreakAsTimeEntryCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroTrackBreakAsTimeEntry_current");
                int pomodoroTrackBreakAsTimeEntryBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroTrackBreakAsTimeEntry_backup");
                int pomodoroTrackBreakAsTimeEntryStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroTrackBreakAsTimeEntry_status");
                int pomodoroBreakTagCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakTag_current");
                int pomodoroBreakTagBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakTag_backup");
                int pomodoroBreakTagStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakTag_status");
                int pomodoroBreakProjectCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakProject_current");
                int pomodoroBreakProjectBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakProject_backup");
                int pomodoroBreakProjectStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakProject_status");
                int pomodoroBreakStartSoundEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakStartSoundEnabled_current");
                int pomodoroBreakStartSoundEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakStartSoundEnabled_backup");
                int pomodoroBreakStartSoundEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroBreakStartSoundEnabled_status");
                int pomodoroFocusSoundCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroFocusSound_current");
                int pomodoroFocusSoundBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroFocusSound_backup");
                int pomodoroFocusSoundStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroFocusSound_status");
                int pomodoroSessionStartSoundEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroSessionStartSoundEnabled_current");
                int pomodoroSessionStartSoundEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroSessionStartSoundEnabled_backup");
                int pomodoroSessionStartSoundEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroSessionStartSoundEnabled_status");
                int pomodoroGlobalSoundEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroGlobalSoundEnabled_current");
                int pomodoroGlobalSoundEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroGlobalSoundEnabled_backup");
                int pomodoroGlobalSoundEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroGlobalSoundEnabled_status");
                int pomodoroAutoStartSessionsEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroAutoStartSessionsEnabled_current");
                int pomodoroAutoStartSessionsEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroAutoStartSessionsEnabled_backup");
                int pomodoroAutoStartSessionsEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroAutoStartSessionsEnabled_status");
                int pomodoroAutoStartBreaksEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroAutoStartBreaksEnabled_current");
                int pomodoroAutoStartBreaksEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroAutoStartBreaksEnabled_backup");
                int pomodoroAutoStartBreaksEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroAutoStartBreaksEnabled_status");
                int pomodoroCountdownTimerEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroCountdownTimerEnabled_current");
                int pomodoroCountdownTimerEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroCountdownTimerEnabled_backup");
                int pomodoroCountdownTimerEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroCountdownTimerEnabled_status");
                int pomodoroNotificationsEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroNotificationsEnabled_current");
                int pomodoroNotificationsEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroNotificationsEnabled_backup");
                int pomodoroNotificationsEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroNotificationsEnabled_status");
                int pomodoroPreventScreenLockEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroPreventScreenLockEnabled_current");
                int pomodoroPreventScreenLockEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroPreventScreenLockEnabled_backup");
                int pomodoroPreventScreenLockEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "pomodoroPreventScreenLockEnabled_status");
                int twentyFourHourClockEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "twentyFourHourClockEnabled_current");
                int twentyFourHourClockEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "twentyFourHourClockEnabled_backup");
                int twentyFourHourClockEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "twentyFourHourClockEnabled_status");
                int groupSimilarTimeEntriesEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "groupSimilarTimeEntriesEnabled_current");
                int groupSimilarTimeEntriesEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "groupSimilarTimeEntriesEnabled_backup");
                int groupSimilarTimeEntriesEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "groupSimilarTimeEntriesEnabled_status");
                // The date and duration format settings both store nullable text in their two
                // value columns.
                int dateFormatCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "dateFormat_current");
                int dateFormatBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "dateFormat_backup");
                int dateFormatStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "dateFormat_status");
                int durationFormatCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "durationFormat_current");
                int durationFormatBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "durationFormat_backup");
                int durationFormatStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "durationFormat_status");
                // The first-day-of-week value columns are read later with getInt and no null
                // check, unlike most other triplet value columns.
                int firstDayOfTheWeekCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "firstDayOfTheWeek_current");
                int firstDayOfTheWeekBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "firstDayOfTheWeek_backup");
                int firstDayOfTheWeekStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "firstDayOfTheWeek_status");
                // The smart alerts value columns are read without null guards and go into the
                // non-nullable StringSyncProperty.
                int smartAlertsOptionCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "smartAlertsOption_current");
                int smartAlertsOptionBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "smartAlertsOption_backup");
                int smartAlertsOptionStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "smartAlertsOption_status");
                // The timezone setting is nullable text. Like the format settings, it gets no
                // conversion beyond the null check.
                int timezoneCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timezone_current");
                int timezoneBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timezone_backup");
                int timezoneStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "timezone_status");
                int showAllEntriesCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showAllEntries_current");
                int showAllEntriesBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showAllEntries_backup");
                int showAllEntriesStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showAllEntries_status");
                int showGoalsEnabledCurrentColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showGoalsEnabled_current");
                int showGoalsEnabledBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showGoalsEnabled_backup");
                // This is the last of 129 lookups: 12 plain columns plus 39 triplets. Together
                // they become 51 constructor arguments.
                int showGoalsEnabledStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "showGoalsEnabled_status");
                // moveToFirst returns false on an empty result, which makes the method return
                // null. When the query yields several rows, only the first one is read and the
                // rest are ignored.
                if (c.moveToFirst()) {
                    // isNull is checked before getLong, so a NULL column becomes a null Long and
                    // stays distinct from a stored 0. The converter then decides what a null input
                    // becomes.
                    Long serverIdValue = c.isNull(serverIdColumnIndex) ? null : Long.valueOf(c.getLong(serverIdColumnIndex));
                    // The result of getConverters(dao) is discarded. Its only effect is that
                    // getClass() throws NullPointerException if the lookup returns null. The
                    // conversion itself is a static call on ValueConverters. The same guard comes
                    // before each ValueConverters call in this method.
                    UserDao_Impl.getConverters(dao).getClass();
                    // The server id is the only value whose null result aborts the read. The read
                    // stops whether the column itself was NULL or the converter mapped a stored
                    // number to null.
                    User.ServerId serverId = ValueConverters.toUserServerId(serverIdValue);
                    // The IllegalStateException passes through both catch blocks. The span
                    // therefore records it as INTERNAL_ERROR, and the cursor and statement are
                    // still released before it reaches the caller.
                    if (serverId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                    }
                    // createdAt uses the same nullable-long read as the server id. Unlike the
                    // server id, a null result from toOffsetDateTime is passed on without any
                    // check.
                    Long createdAtValue = c.isNull(createdAtColumnIndex) ? null : Long.valueOf(c.getLong(createdAtColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    OffsetDateTime createdAt = ValueConverters.toOffsetDateTime(createdAtValue);
                    // This column is read with getString and no isNull guard. Whatever the cursor
                    // returns for NULL reaches parseUnknownFilteredSet unchanged.
                    String enabledHealthConnectActivityCategoriesValue = c.getString(enabledHealthConnectActivityCategoriesColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    // The result is a raw Set. Its element type is fixed by
                    // parseUnknownFilteredSet, not by this code, and the set goes straight into
                    // the constructor.
                    Set enabledHealthConnectActivityCategories = ValueConverters.parseUnknownFilteredSet(enabledHealthConnectActivityCategoriesValue);
                    // The flag is stored as an integer: 0 gives false and any other value gives
                    // true, so both 1 and 2 read as true. There is no isNull check and the result
                    // is a primitive, so this flag has no null state, unlike the three-state
                    // settings below.
                    boolean calendarIntegrationEnabled = c.getInt(calendarIntegrationEnabledColumnIndex) != 0;
                    // The null guard turns a NULL column into null before splitCommaList runs. The
                    // List that splitCommaList returns is what the constructor receives.
                    String calendarIdsValue = c.isNull(calendarIdsColumnIndex) ? null : c.getString(calendarIdsColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    List calendarIdsList = ValueConverters.splitCommaList(calendarIdsValue);
                    // This row-level status is read as text without a null guard and converted by
                    // toSyncStatus. The per-setting statuses use toPropertySyncStatus instead.
                    String syncStatusValue = c.getString(syncStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    SyncStatus syncStatus = ValueConverters.toSyncStatus(syncStatusValue);
                    // Plain nullable text with no converter. The variable is null exactly when the
                    // column is NULL.
                    String lastSyncErrorMessage = c.isNull(lastSyncErrorMessageColumnIndex) ? null : c.getString(lastSyncErrorMessageColumnIndex);
                    // Read without a null guard and turned into an ArrayList by
                    // toOAuthProviderList. That list is handed to DatabaseUser as returned.
                    String oAuthProvidersValue = c.getString(oAuthProvidersColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    ArrayList oAuthProviders = ValueConverters.toOAuthProviderList(oAuthProvidersValue);
                    // Both this column and the next are optional text, kept as the raw strings
                    // read from the cursor.
                    String accountsId = c.isNull(accountsIdColumnIndex) ? null : c.getString(accountsIdColumnIndex);
                    String intercomHash = c.isNull(intercomHashColumnIndex) ? null : c.getString(intercomHashColumnIndex);
                    // The two authorization timestamps follow createdAt's path. A NULL column
                    // becomes a null Long, which goes to toOffsetDateTime, and the result is
                    // passed on unchecked.
                    Long lastAuthorizationUpdateAtValue = c.isNull(lastAuthorizationUpdateAtColumnIndex) ? null : Long.valueOf(c.getLong(lastAuthorizationUpdateAtColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    OffsetDateTime lastAuthorizationUpdateAt = ValueConverters.toOffsetDateTime(lastAuthorizationUpdateAtValue);
                    Long currentAuthorizationUpdatedAtValue = c.isNull(currentAuthorizationUpdatedAtColumnIndex) ? null : Long.valueOf(c.getLong(currentAuthorizationUpdatedAtColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    OffsetDateTime currentAuthorizationUpdatedAt = ValueConverters.toOffsetDateTime(currentAuthorizationUpdatedAtValue);

                    // Email is the first triplet. It uses StringSyncProperty, the non-nullable
                    // string variant, so both value columns are read without null guards, unlike
                    // the Nullable properties further down.
                    String emailCurrent = c.getString(emailCurrentColumnIndex);
                    String emailBackup = c.getString(emailBackupColumnIndex);
                    // Each _status column in this method is read as text with no null guard. Each
                    // is converted by toPropertySyncStatus before being wrapped.
                    String emailStatusValue = c.getString(emailStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus emailStatus = ValueConverters.toPropertySyncStatus(emailStatusValue);
                    // The wrapper constructors take current, backup and status in that order. Each
                    // triplet below, including IntPairSetting, is built with the same order.
                    StringSyncProperty emailProperty = new StringSyncProperty(emailCurrent, emailBackup, emailStatus);

                    // The name triplet repeats the email pattern exactly. A change to how
                    // non-nullable string settings are read has to be made here, in the email
                    // block and in the smart alerts block.
                    String nameCurrent = c.getString(nameCurrentColumnIndex);
                    String nameBackup = c.getString(nameBackupColumnIndex);
                    String nameStatusValue = c.getString(nameStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus nameStatus = ValueConverters.toPropertySyncStatus(nameStatusValue);
                    StringSyncProperty nameProperty = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);

                    // Workspace ids go through the nullable-long read, so a NULL column gives null
                    // before toWorkspaceLocalId is called.
                    Long defaultWorkspaceIdCurrentValue = c.isNull(defaultWorkspaceIdCurrentColumnIndex) ? null : Long.valueOf(c.getLong(defaultWorkspaceIdCurrentColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    // The current and backup values are both converted to Workspace.LocalId, so
                    // the two halves of the pair hold the same kind of id.
                    Workspace.LocalId defaultWorkspaceIdCurrent = ValueConverters.toWorkspaceLocalId(defaultWorkspaceIdCurrentValue);
                    Long defaultWorkspaceIdBackupValue = c.isNull(defaultWorkspaceIdBackupColumnIndex) ? null : Long.valueOf(c.getLong(defaultWorkspaceIdBackupColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Workspace.LocalId defaultWorkspaceIdBackup = ValueConverters.toWorkspaceLocalId(defaultWorkspaceIdBackupValue);
                    // The status string is converted like every other setting's status, with no
                    // null guard.
                    String defaultWorkspaceIdStatusValue = c.getString(defaultWorkspaceIdStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus defaultWorkspaceIdStatus = ValueConverters.toPropertySyncStatus(defaultWorkspaceIdStatusValue);
                    // This wrapper and PropertySyncStatus are imported from the sync package,
                    // while the other wrappers come from app.sync. Which class is used is decided
                    // only by those imports.
                    NullableWorkspaceIdSyncProperty defaultWorkspaceIdProperty = new NullableWorkspaceIdSyncProperty(defaultWorkspaceIdCurrent, defaultWorkspaceIdBackup, defaultWorkspaceIdStatus);

                    // Nullable flags are read in two steps. A NULL column becomes a null Integer,
                    // then a null Integer stays null and any number becomes true when non-zero.
                    // For example, NULL gives null, 0 gives FALSE and 1 gives TRUE.
                    Integer cellSwipeActionsEnabledCurrentInt = c.isNull(cellSwipeActionsEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(cellSwipeActionsEnabledCurrentColumnIndex));
                    Boolean cellSwipeActionsEnabledCurrent = cellSwipeActionsEnabledCurrentInt == null ? null : Boolean.valueOf(cellSwipeActionsEnabledCurrentInt.intValue() != 0);
                    Integer cellSwipeActionsEnabledBackupInt = c.isNull(cellSwipeActionsEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(cellSwipeActionsEnabledBackupColumnIndex));
                    Boolean cellSwipeActionsEnabledBackup = cellSwipeActionsEnabledBackupInt == null ? null : Boolean.valueOf(cellSwipeActionsEnabledBackupInt.intValue() != 0);
                    // The status is read after both values and converted like the other settings'
                    // statuses.
                    String cellSwipeActionsEnabledStatusValue = c.getString(cellSwipeActionsEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus cellSwipeActionsEnabledStatus = ValueConverters.toPropertySyncStatus(cellSwipeActionsEnabledStatusValue);
                    // NullableBooleanSyncProperty holds three states for each value: null, true
                    // and false. calendarIntegrationEnabled, by contrast, can only be true or
                    // false.
                    NullableBooleanSyncProperty cellSwipeActionsEnabledProperty = new NullableBooleanSyncProperty(cellSwipeActionsEnabledCurrent, cellSwipeActionsEnabledBackup, cellSwipeActionsEnabledStatus);

                    // Read the same way as the swipe flag. A backup column holding 5, for
                    // instance, yields TRUE, because only zero maps to FALSE.
                    Integer showSuggestionsEnabledCurrentInt = c.isNull(showSuggestionsEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(showSuggestionsEnabledCurrentColumnIndex));
                    Boolean showSuggestionsEnabledCurrent = showSuggestionsEnabledCurrentInt == null ? null : Boolean.valueOf(showSuggestionsEnabledCurrentInt.intValue() != 0);
                    Integer showSuggestionsEnabledBackupInt = c.isNull(showSuggestionsEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(showSuggestionsEnabledBackupColumnIndex));
                    Boolean showSuggestionsEnabledBackup = showSuggestionsEnabledBackupInt == null ? null : Boolean.valueOf(showSuggestionsEnabledBackupInt.intValue() != 0);
                    String showSuggestionsEnabledStatusValue = c.getString(showSuggestionsEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus showSuggestionsEnabledStatus = ValueConverters.toPropertySyncStatus(showSuggestionsEnabledStatusValue);
                    NullableBooleanSyncProperty showSuggestionsEnabledProperty = new NullableBooleanSyncProperty(showSuggestionsEnabledCurrent, showSuggestionsEnabledBackup, showSuggestionsEnabledStatus);

                    // Nullable text settings skip conversion entirely. NULL gives null, and
                    // anything else is passed on exactly as read.
                    String promptRunningTimeEntryOverrideModeCurrent = c.isNull(promptRunningTimeEntryOverrideModeCurrentColumnIndex) ? null : c.getString(promptRunningTimeEntryOverrideModeCurrentColumnIndex);
                    String promptRunningTimeEntryOverrideModeBackup = c.isNull(promptRunningTimeEntryOverrideModeBackupColumnIndex) ? null : c.getString(promptRunningTimeEntryOverrideModeBackupColumnIndex);
                    String promptRunningTimeEntryOverrideModeStatusValue = c.getString(promptRunningTimeEntryOverrideModeStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus promptRunningTimeEntryOverrideModeStatus = ValueConverters.toPropertySyncStatus(promptRunningTimeEntryOverrideModeStatusValue);
                    // The raw mode strings are wrapped as they are. Nothing here checks their
                    // contents against any set of allowed values.
                    NullableStringSyncProperty promptRunningTimeEntryOverrideModeProperty = new NullableStringSyncProperty(promptRunningTimeEntryOverrideModeCurrent, promptRunningTimeEntryOverrideModeBackup, promptRunningTimeEntryOverrideModeStatus);

                    // With current stored as 0 and backup as NULL, this flag reads as current
                    // FALSE and backup null. That is a different state from both values being
                    // null.
                    Integer showQRScannerCurrentInt = c.isNull(showQRScannerCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(showQRScannerCurrentColumnIndex));
                    Boolean showQRScannerCurrent = showQRScannerCurrentInt == null ? null : Boolean.valueOf(showQRScannerCurrentInt.intValue() != 0);
                    Integer showQRScannerBackupInt = c.isNull(showQRScannerBackupColumnIndex) ? null : Integer.valueOf(c.getInt(showQRScannerBackupColumnIndex));
                    Boolean showQRScannerBackup = showQRScannerBackupInt == null ? null : Boolean.valueOf(showQRScannerBackupInt.intValue() != 0);
                    String showQRScannerStatusValue = c.getString(showQRScannerStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus showQRScannerStatus = ValueConverters.toPropertySyncStatus(showQRScannerStatusValue);
                    NullableBooleanSyncProperty showQRScannerProperty = new NullableBooleanSyncProperty(showQRScannerCurrent, showQRScannerBackup, showQRScannerStatus);

                    // The display style is free text, null-guarded in both value columns, with no
                    // converter.
                    String timeEntryItemDisplayStyleCurrent = c.isNull(timeEntryItemDisplayStyleCurrentColumnIndex) ? null : c.getString(timeEntryItemDisplayStyleCurrentColumnIndex);
                    String timeEntryItemDisplayStyleBackup = c.isNull(timeEntryItemDisplayStyleBackupColumnIndex) ? null : c.getString(timeEntryItemDisplayStyleBackupColumnIndex);
                    String timeEntryItemDisplayStyleStatusValue = c.getString(timeEntryItemDisplayStyleStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus timeEntryItemDisplayStyleStatus = ValueConverters.toPropertySyncStatus(timeEntryItemDisplayStyleStatusValue);
                    NullableStringSyncProperty timeEntryItemDisplayStyleProperty = new NullableStringSyncProperty(timeEntryItemDisplayStyleCurrent, timeEntryItemDisplayStyleBackup, timeEntryItemDisplayStyleStatus);

                    // Tag ids are read as nullable longs and converted by toTagLocalId into
                    // Tag.LocalId values.
                    Long defaultHealthConnectTagCurrentValue = c.isNull(defaultHealthConnectTagCurrentColumnIndex) ? null : Long.valueOf(c.getLong(defaultHealthConnectTagCurrentColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Tag.LocalId defaultHealthConnectTagCurrent = ValueConverters.toTagLocalId(defaultHealthConnectTagCurrentValue);
                    Long defaultHealthConnectTagBackupValue = c.isNull(defaultHealthConnectTagBackupColumnIndex) ? null : Long.valueOf(c.getLong(defaultHealthConnectTagBackupColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Tag.LocalId defaultHealthConnectTagBackup = ValueConverters.toTagLocalId(defaultHealthConnectTagBackupValue);
                    String defaultHealthConnectTagStatusValue = c.getString(defaultHealthConnectTagStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus defaultHealthConnectTagStatus = ValueConverters.toPropertySyncStatus(defaultHealthConnectTagStatusValue);
                    // Tag ids go into NullableEntityLocalIdSyncProperty, while project ids below
                    // go into NullableEntityIdSyncProperty. Each converter must stay paired with
                    // its matching wrapper when settings are added or moved.
                    NullableEntityLocalIdSyncProperty defaultHealthConnectTagProperty = new NullableEntityLocalIdSyncProperty(defaultHealthConnectTagCurrent, defaultHealthConnectTagBackup, defaultHealthConnectTagStatus);

                    // Project ids go through toProjectId and become Project.ProjectId values, not
                    // a local-id type like the tags.
                    Long defaultHealthConnectProjectCurrentValue = c.isNull(defaultHealthConnectProjectCurrentColumnIndex) ? null : Long.valueOf(c.getLong(defaultHealthConnectProjectCurrentColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Project.ProjectId defaultHealthConnectProjectCurrent = ValueConverters.toProjectId(defaultHealthConnectProjectCurrentValue);
                    Long defaultHealthConnectProjectBackupValue = c.isNull(defaultHealthConnectProjectBackupColumnIndex) ? null : Long.valueOf(c.getLong(defaultHealthConnectProjectBackupColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Project.ProjectId defaultHealthConnectProjectBackup = ValueConverters.toProjectId(defaultHealthConnectProjectBackupValue);
                    String defaultHealthConnectProjectStatusValue = c.getString(defaultHealthConnectProjectStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus defaultHealthConnectProjectStatus = ValueConverters.toPropertySyncStatus(defaultHealthConnectProjectStatusValue);
                    // The project id pair and its status are wrapped in the same current, backup,
                    // status order as the other settings.
                    NullableEntityIdSyncProperty defaultHealthConnectProjectProperty = new NullableEntityIdSyncProperty(defaultHealthConnectProjectCurrent, defaultHealthConnectProjectBackup, defaultHealthConnectProjectStatus);

                    // This notification flag is three-state, like the other nullable booleans. A
                    // NULL in either value column stays null rather than becoming false.
                    Integer timeEntryInvitationsNotificationEnabledCurrentInt = c.isNull(timeEntryInvitationsNotificationEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(timeEntryInvitationsNotificationEnabledCurrentColumnIndex));
                    Boolean timeEntryInvitationsNotificationEnabledCurrent = timeEntryInvitationsNotificationEnabledCurrentInt == null ? null : Boolean.valueOf(timeEntryInvitationsNotificationEnabledCurrentInt.intValue() != 0);
                    Integer timeEntryInvitationsNotificationEnabledBackupInt = c.isNull(timeEntryInvitationsNotificationEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(timeEntryInvitationsNotificationEnabledBackupColumnIndex));
                    Boolean timeEntryInvitationsNotificationEnabledBackup = timeEntryInvitationsNotificationEnabledBackupInt == null ? null : Boolean.valueOf(timeEntryInvitationsNotificationEnabledBackupInt.intValue() != 0);
                    String timeEntryInvitationsNotificationEnabledStatusValue = c.getString(timeEntryInvitationsNotificationEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus timeEntryInvitationsNotificationEnabledStatus = ValueConverters.toPropertySyncStatus(timeEntryInvitationsNotificationEnabledStatusValue);
                    NullableBooleanSyncProperty timeEntryInvitationsNotificationEnabledProperty = new NullableBooleanSyncProperty(timeEntryInvitationsNotificationEnabledCurrent, timeEntryInvitationsNotificationEnabledBackup, timeEntryInvitationsNotificationEnabledStatus);

                    // The running-timer and stopped-timer notification flags are read identically.
                    // They differ only in the column indexes looked up earlier.
                    Integer runningTimerNotificationEnabledCurrentInt = c.isNull(runningTimerNotificationEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(runningTimerNotificationEnabledCurrentColumnIndex));
                    Boolean runningTimerNotificationEnabledCurrent = runningTimerNotificationEnabledCurrentInt == null ? null : Boolean.valueOf(runningTimerNotificationEnabledCurrentInt.intValue() != 0);
                    Integer runningTimerNotificationEnabledBackupInt = c.isNull(runningTimerNotificationEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(runningTimerNotificationEnabledBackupColumnIndex));
                    Boolean runningTimerNotificationEnabledBackup = runningTimerNotificationEnabledBackupInt == null ? null : Boolean.valueOf(runningTimerNotificationEnabledBackupInt.intValue() != 0);
                    String runningTimerNotificationEnabledStatusValue = c.getString(runningTimerNotificationEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus runningTimerNotificationEnabledStatus = ValueConverters.toPropertySyncStatus(runningTimerNotificationEnabledStatusValue);
                    NullableBooleanSyncProperty runningTimerNotificationEnabledProperty = new NullableBooleanSyncProperty(runningTimerNotificationEnabledCurrent, runningTimerNotificationEnabledBackup, runningTimerNotificationEnabledStatus);

                    // A stored 1 in current with a stored 0 in backup reads as TRUE and FALSE;
                    // both columns are read independently.
                    Integer stoppedTimerNotificationEnabledCurrentInt = c.isNull(stoppedTimerNotificationEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(stoppedTimerNotificationEnabledCurrentColumnIndex));
                    Boolean stoppedTimerNotificationEnabledCurrent = stoppedTimerNotificationEnabledCurrentInt == null ? null : Boolean.valueOf(stoppedTimerNotificationEnabledCurrentInt.intValue() != 0);
                    Integer stoppedTimerNotificationEnabledBackupInt = c.isNull(stoppedTimerNotificationEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(stoppedTimerNotificationEnabledBackupColumnIndex));
                    Boolean stoppedTimerNotificationEnabledBackup = stoppedTimerNotificationEnabledBackupInt == null ? null : Boolean.valueOf(stoppedTimerNotificationEnabledBackupInt.intValue() != 0);
                    String stoppedTimerNotificationEnabledStatusValue = c.getString(stoppedTimerNotificationEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus stoppedTimerNotificationEnabledStatus = ValueConverters.toPropertySyncStatus(stoppedTimerNotificationEnabledStatusValue);
                    NullableBooleanSyncProperty stoppedTimerNotificationEnabledProperty = new NullableBooleanSyncProperty(stoppedTimerNotificationEnabledCurrent, stoppedTimerNotificationEnabledBackup, stoppedTimerNotificationEnabledStatus);

                    // A stored 0 in current gives FALSE here, not null. Only an actual NULL column
                    // produces null.
                    Integer hapticFeedbackEnabledCurrentInt = c.isNull(hapticFeedbackEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(hapticFeedbackEnabledCurrentColumnIndex));
                    Boolean hapticFeedbackEnabledCurrent = hapticFeedbackEnabledCurrentInt == null ? null : Boolean.valueOf(hapticFeedbackEnabledCurrentInt.intValue() != 0);
                    Integer hapticFeedbackEnabledBackupInt = c.isNull(hapticFeedbackEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(hapticFeedbackEnabledBackupColumnIndex));
                    Boolean hapticFeedbackEnabledBackup = hapticFeedbackEnabledBackupInt == null ? null : Boolean.valueOf(hapticFeedbackEnabledBackupInt.intValue() != 0);
                    String hapticFeedbackEnabledStatusValue = c.getString(hapticFeedbackEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus hapticFeedbackEnabledStatus = ValueConverters.toPropertySyncStatus(hapticFeedbackEnabledStatusValue);
                    NullableBooleanSyncProperty hapticFeedbackEnabledProperty = new NullableBooleanSyncProperty(hapticFeedbackEnabledCurrent, hapticFeedbackEnabledBackup, hapticFeedbackEnabledStatus);

                    // Durations are read as nullable longs and converted by toDuration, which
                    // decides the unit. This code passes only the raw Long or null.
                    Long pomodoroFocusDurationCurrentValue = c.isNull(pomodoroFocusDurationCurrentColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroFocusDurationCurrentColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Duration pomodoroFocusDurationCurrent = ValueConverters.toDuration(pomodoroFocusDurationCurrentValue);
                    Long pomodoroFocusDurationBackupValue = c.isNull(pomodoroFocusDurationBackupColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroFocusDurationBackupColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Duration pomodoroFocusDurationBackup = ValueConverters.toDuration(pomodoroFocusDurationBackupValue);
                    String pomodoroFocusDurationStatusValue = c.getString(pomodoroFocusDurationStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroFocusDurationStatus = ValueConverters.toPropertySyncStatus(pomodoroFocusDurationStatusValue);
                    // The focus duration values and their status become one
                    // NullableDurationSyncProperty.
                    NullableDurationSyncProperty pomodoroFocusDurationProperty = new NullableDurationSyncProperty(pomodoroFocusDurationCurrent, pomodoroFocusDurationBackup, pomodoroFocusDurationStatus);

                    // The break duration uses the same read-and-convert path as the focus
                    // duration, with its own three columns.
                    Long pomodoroBreakDurationCurrentValue = c.isNull(pomodoroBreakDurationCurrentColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroBreakDurationCurrentColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Duration pomodoroBreakDurationCurrent = ValueConverters.toDuration(pomodoroBreakDurationCurrentValue);
                    Long pomodoroBreakDurationBackupValue = c.isNull(pomodoroBreakDurationBackupColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroBreakDurationBackupColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Duration pomodoroBreakDurationBackup = ValueConverters.toDuration(pomodoroBreakDurationBackupValue);
                    String pomodoroBreakDurationStatusValue = c.getString(pomodoroBreakDurationStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroBreakDurationStatus = ValueConverters.toPropertySyncStatus(pomodoroBreakDurationStatusValue);
                    NullableDurationSyncProperty pomodoroBreakDurationProperty = new NullableDurationSyncProperty(pomodoroBreakDurationCurrent, pomodoroBreakDurationBackup, pomodoroBreakDurationStatus);

                    // The longer-break duration follows the same path. All three durations share
                    // toDuration, so a change of unit there affects all of them.
                    Long pomodoroLongerBreakDurationCurrentValue = c.isNull(pomodoroLongerBreakDurationCurrentColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroLongerBreakDurationCurrentColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Duration pomodoroLongerBreakDurationCurrent = ValueConverters.toDuration(pomodoroLongerBreakDurationCurrentValue);
                    Long pomodoroLongerBreakDurationBackupValue = c.isNull(pomodoroLongerBreakDurationBackupColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroLongerBreakDurationBackupColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Duration pomodoroLongerBreakDurationBackup = ValueConverters.toDuration(pomodoroLongerBreakDurationBackupValue);
                    String pomodoroLongerBreakDurationStatusValue = c.getString(pomodoroLongerBreakDurationStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroLongerBreakDurationStatus = ValueConverters.toPropertySyncStatus(pomodoroLongerBreakDurationStatusValue);
                    NullableDurationSyncProperty pomodoroLongerBreakDurationProperty = new NullableDurationSyncProperty(pomodoroLongerBreakDurationCurrent, pomodoroLongerBreakDurationBackup, pomodoroLongerBreakDurationStatus);

                    // Round counts stay Integer with no converter. NULL gives null, and a stored 4
                    // gives 4.
                    Integer pomodoroRoundsBeforeLongerBreakCurrent = c.isNull(pomodoroRoundsBeforeLongerBreakCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroRoundsBeforeLongerBreakCurrentColumnIndex));
                    Integer pomodoroRoundsBeforeLongerBreakBackup = c.isNull(pomodoroRoundsBeforeLongerBreakBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroRoundsBeforeLongerBreakBackupColumnIndex));
                    String pomodoroRoundsBeforeLongerBreakStatusValue = c.getString(pomodoroRoundsBeforeLongerBreakStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroRoundsBeforeLongerBreakStatus = ValueConverters.toPropertySyncStatus(pomodoroRoundsBeforeLongerBreakStatusValue);
                    // As with the nullable string wrappers, both values go in exactly as read
                    // apart from null handling.
                    NullableIntSyncProperty pomodoroRoundsBeforeLongerBreakProperty = new NullableIntSyncProperty(pomodoroRoundsBeforeLongerBreakCurrent, pomodoroRoundsBeforeLongerBreakBackup, pomodoroRoundsBeforeLongerBreakStatus);

                    // Track-break flag, in the three-state form: NULL gives null, 0 gives FALSE,
                    // and any other number gives TRUE.
                    Integer pomodoroTrackBreakAsTimeEntryCurrentInt = c.isNull(pomodoroTrackBreakAsTimeEntryCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroTrackBreakAsTimeEntryCurrentColumnIndex));
                    Boolean pomodoroTrackBreakAsTimeEntryCurrent = pomodoroTrackBreakAsTimeEntryCurrentInt == null ? null : Boolean.valueOf(pomodoroTrackBreakAsTimeEntryCurrentInt.intValue() != 0);
                    Integer pomodoroTrackBreakAsTimeEntryBackupInt = c.isNull(pomodoroTrackBreakAsTimeEntryBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroTrackBreakAsTimeEntryBackupColumnIndex));
                    Boolean pomodoroTrackBreakAsTimeEntryBackup = pomodoroTrackBreakAsTimeEntryBackupInt == null ? null : Boolean.valueOf(pomodoroTrackBreakAsTimeEntryBackupInt.intValue() != 0);
                    String pomodoroTrackBreakAsTimeEntryStatusValue = c.getString(pomodoroTrackBreakAsTimeEntryStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroTrackBreakAsTimeEntryStatus = ValueConverters.toPropertySyncStatus(pomodoroTrackBreakAsTimeEntryStatusValue);
                    NullableBooleanSyncProperty pomodoroTrackBreakAsTimeEntryProperty = new NullableBooleanSyncProperty(pomodoroTrackBreakAsTimeEntryCurrent, pomodoroTrackBreakAsTimeEntryBackup, pomodoroTrackBreakAsTimeEntryStatus);

                    // The break tag reuses the tag-id converter, giving Tag.LocalId values like
                    // the default tag setting.
                    Long pomodoroBreakTagCurrentValue = c.isNull(pomodoroBreakTagCurrentColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroBreakTagCurrentColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Tag.LocalId pomodoroBreakTagCurrent = ValueConverters.toTagLocalId(pomodoroBreakTagCurrentValue);
                    Long pomodoroBreakTagBackupValue = c.isNull(pomodoroBreakTagBackupColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroBreakTagBackupColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Tag.LocalId pomodoroBreakTagBackup = ValueConverters.toTagLocalId(pomodoroBreakTagBackupValue);
                    String pomodoroBreakTagStatusValue = c.getString(pomodoroBreakTagStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroBreakTagStatus = ValueConverters.toPropertySyncStatus(pomodoroBreakTagStatusValue);
                    // It is wrapped in the same local-id property type as the default tag.
                    NullableEntityLocalIdSyncProperty pomodoroBreakTagProperty = new NullableEntityLocalIdSyncProperty(pomodoroBreakTagCurrent, pomodoroBreakTagBackup, pomodoroBreakTagStatus);

                    // The break project reuses toProjectId and, further down, the same wrapper
                    // type as the default project setting.
                    Long pomodoroBreakProjectCurrentValue = c.isNull(pomodoroBreakProjectCurrentColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroBreakProjectCurrentColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Project.ProjectId pomodoroBreakProjectCurrent = ValueConverters.toProjectId(pomodoroBreakProjectCurrentValue);
                    Long pomodoroBreakProjectBackupValue = c.isNull(pomodoroBreakProjectBackupColumnIndex) ? null : Long.valueOf(c.getLong(pomodoroBreakProjectBackupColumnIndex));
                    UserDao_Impl.getConverters(dao).getClass();
                    Project.ProjectId pomodoroBreakProjectBackup = ValueConverters.toProjectId(pomodoroBreakProjectBackupValue);
                    String pomodoroBreakProjectStatusValue = c.getString(pomodoroBreakProjectStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroBreakProjectStatus = ValueConverters.toPropertySyncStatus(pomodoroBreakProjectStatusValue);
                    NullableEntityIdSyncProperty pomodoroBreakProjectProperty = new NullableEntityIdSyncProperty(pomodoroBreakProjectCurrent, pomodoroBreakProjectBackup, pomodoroBreakProjectStatus);

                    // Break-start sound flag. Its three columns are read like every other nullable
                    // boolean setting.
                    Integer pomodoroBreakStartSoundEnabledCurrentInt = c.isNull(pomodoroBreakStartSoundEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroBreakStartSoundEnabledCurrentColumnIndex));
                    Boolean pomodoroBreakStartSoundEnabledCurrent = pomodoroBreakStartSoundEnabledCurrentInt == null ? null : Boolean.valueOf(pomodoroBreakStartSoundEnabledCurrentInt.intValue() != 0);
                    Integer pomodoroBreakStartSoundEnabledBackupInt = c.isNull(pomodoroBreakStartSoundEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroBreakStartSoundEnabledBackupColumnIndex));
                    Boolean pomodoroBreakStartSoundEnabledBackup = pomodoroBreakStartSoundEnabledBackupInt == null ? null : Boolean.valueOf(pomodoroBreakStartSoundEnabledBackupInt.intValue() != 0);
                    String pomodoroBreakStartSoundEnabledStatusValue = c.getString(pomodoroBreakStartSoundEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroBreakStartSoundEnabledStatus = ValueConverters.toPropertySyncStatus(pomodoroBreakStartSoundEnabledStatusValue);
                    NullableBooleanSyncProperty pomodoroBreakStartSoundEnabledProperty = new NullableBooleanSyncProperty(pomodoroBreakStartSoundEnabledCurrent, pomodoroBreakStartSoundEnabledBackup, pomodoroBreakStartSoundEnabledStatus);

                    // The focus sound is nullable text, passed on as read without interpretation.
                    String pomodoroFocusSoundCurrent = c.isNull(pomodoroFocusSoundCurrentColumnIndex) ? null : c.getString(pomodoroFocusSoundCurrentColumnIndex);
                    String pomodoroFocusSoundBackup = c.isNull(pomodoroFocusSoundBackupColumnIndex) ? null : c.getString(pomodoroFocusSoundBackupColumnIndex);
                    String pomodoroFocusSoundStatusValue = c.getString(pomodoroFocusSoundStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroFocusSoundStatus = ValueConverters.toPropertySyncStatus(pomodoroFocusSoundStatusValue);
                    NullableStringSyncProperty pomodoroFocusSoundProperty = new NullableStringSyncProperty(pomodoroFocusSoundCurrent, pomodoroFocusSoundBackup, pomodoroFocusSoundStatus);

                    // Session-start sound flag, read in the three-state form.
                    Integer pomodoroSessionStartSoundEnabledCurrentInt = c.isNull(pomodoroSessionStartSoundEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroSessionStartSoundEnabledCurrentColumnIndex));
                    Boolean pomodoroSessionStartSoundEnabledCurrent = pomodoroSessionStartSoundEnabledCurrentInt == null ? null : Boolean.valueOf(pomodoroSessionStartSoundEnabledCurrentInt.intValue() != 0);
                    Integer pomodoroSessionStartSoundEnabledBackupInt = c.isNull(pomodoroSessionStartSoundEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroSessionStartSoundEnabledBackupColumnIndex));
                    Boolean pomodoroSessionStartSoundEnabledBackup = pomodoroSessionStartSoundEnabledBackupInt == null ? null : Boolean.valueOf(pomodoroSessionStartSoundEnabledBackupInt.intValue() != 0);
                    String pomodoroSessionStartSoundEnabledStatusValue = c.getString(pomodoroSessionStartSoundEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroSessionStartSoundEnabledStatus = ValueConverters.toPropertySyncStatus(pomodoroSessionStartSoundEnabledStatusValue);
                    NullableBooleanSyncProperty pomodoroSessionStartSoundEnabledProperty = new NullableBooleanSyncProperty(pomodoroSessionStartSoundEnabledCurrent, pomodoroSessionStartSoundEnabledBackup, pomodoroSessionStartSoundEnabledStatus);

                    // Global sound flag. It is read the same way as the two other sound flags; no
                    // value here depends on another.
                    Integer pomodoroGlobalSoundEnabledCurrentInt = c.isNull(pomodoroGlobalSoundEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroGlobalSoundEnabledCurrentColumnIndex));
                    Boolean pomodoroGlobalSoundEnabledCurrent = pomodoroGlobalSoundEnabledCurrentInt == null ? null : Boolean.valueOf(pomodoroGlobalSoundEnabledCurrentInt.intValue() != 0);
                    Integer pomodoroGlobalSoundEnabledBackupInt = c.isNull(pomodoroGlobalSoundEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroGlobalSoundEnabledBackupColumnIndex));
                    Boolean pomodoroGlobalSoundEnabledBackup = pomodoroGlobalSoundEnabledBackupInt == null ? null : Boolean.valueOf(pomodoroGlobalSoundEnabledBackupInt.intValue() != 0);
                    String pomodoroGlobalSoundEnabledStatusValue = c.getString(pomodoroGlobalSoundEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroGlobalSoundEnabledStatus = ValueConverters.toPropertySyncStatus(pomodoroGlobalSoundEnabledStatusValue);
                    NullableBooleanSyncProperty pomodoroGlobalSoundEnabledProperty = new NullableBooleanSyncProperty(pomodoroGlobalSoundEnabledCurrent, pomodoroGlobalSoundEnabledBackup, pomodoroGlobalSoundEnabledStatus);

                    // Auto-start-sessions flag. Each value column is converted on its own, so
                    // current and backup can disagree.
                    Integer pomodoroAutoStartSessionsEnabledCurrentInt = c.isNull(pomodoroAutoStartSessionsEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroAutoStartSessionsEnabledCurrentColumnIndex));
                    Boolean pomodoroAutoStartSessionsEnabledCurrent = pomodoroAutoStartSessionsEnabledCurrentInt == null ? null : Boolean.valueOf(pomodoroAutoStartSessionsEnabledCurrentInt.intValue() != 0);
                    Integer pomodoroAutoStartSessionsEnabledBackupInt = c.isNull(pomodoroAutoStartSessionsEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroAutoStartSessionsEnabledBackupColumnIndex));
                    Boolean pomodoroAutoStartSessionsEnabledBackup = pomodoroAutoStartSessionsEnabledBackupInt == null ? null : Boolean.valueOf(pomodoroAutoStartSessionsEnabledBackupInt.intValue() != 0);
                    String pomodoroAutoStartSessionsEnabledStatusValue = c.getString(pomodoroAutoStartSessionsEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroAutoStartSessionsEnabledStatus = ValueConverters.toPropertySyncStatus(pomodoroAutoStartSessionsEnabledStatusValue);
                    NullableBooleanSyncProperty pomodoroAutoStartSessionsEnabledProperty = new NullableBooleanSyncProperty(pomodoroAutoStartSessionsEnabledCurrent, pomodoroAutoStartSessionsEnabledBackup, pomodoroAutoStartSessionsEnabledStatus);

                    // Auto-start-breaks flag, read the same way as the auto-start-sessions flag.
                    Integer pomodoroAutoStartBreaksEnabledCurrentInt = c.isNull(pomodoroAutoStartBreaksEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroAutoStartBreaksEnabledCurrentColumnIndex));
                    Boolean pomodoroAutoStartBreaksEnabledCurrent = pomodoroAutoStartBreaksEnabledCurrentInt == null ? null : Boolean.valueOf(pomodoroAutoStartBreaksEnabledCurrentInt.intValue() != 0);
                    Integer pomodoroAutoStartBreaksEnabledBackupInt = c.isNull(pomodoroAutoStartBreaksEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroAutoStartBreaksEnabledBackupColumnIndex));
                    Boolean pomodoroAutoStartBreaksEnabledBackup = pomodoroAutoStartBreaksEnabledBackupInt == null ? null : Boolean.valueOf(pomodoroAutoStartBreaksEnabledBackupInt.intValue() != 0);
                    String pomodoroAutoStartBreaksEnabledStatusValue = c.getString(pomodoroAutoStartBreaksEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroAutoStartBreaksEnabledStatus = ValueConverters.toPropertySyncStatus(pomodoroAutoStartBreaksEnabledStatusValue);
                    NullableBooleanSyncProperty pomodoroAutoStartBreaksEnabledProperty = new NullableBooleanSyncProperty(pomodoroAutoStartBreaksEnabledCurrent, pomodoroAutoStartBreaksEnabledBackup, pomodoroAutoStartBreaksEnabledStatus);

                    // Countdown timer flag. A stored 0 means FALSE, distinct from NULL, which
                    // means null.
                    Integer pomodoroCountdownTimerEnabledCurrentInt = c.isNull(pomodoroCountdownTimerEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroCountdownTimerEnabledCurrentColumnIndex));
                    Boolean pomodoroCountdownTimerEnabledCurrent = pomodoroCountdownTimerEnabledCurrentInt == null ? null : Boolean.valueOf(pomodoroCountdownTimerEnabledCurrentInt.intValue() != 0);
                    Integer pomodoroCountdownTimerEnabledBackupInt = c.isNull(pomodoroCountdownTimerEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroCountdownTimerEnabledBackupColumnIndex));
                    Boolean pomodoroCountdownTimerEnabledBackup = pomodoroCountdownTimerEnabledBackupInt == null ? null : Boolean.valueOf(pomodoroCountdownTimerEnabledBackupInt.intValue() != 0);
                    String pomodoroCountdownTimerEnabledStatusValue = c.getString(pomodoroCountdownTimerEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroCountdownTimerEnabledStatus = ValueConverters.toPropertySyncStatus(pomodoroCountdownTimerEnabledStatusValue);
                    NullableBooleanSyncProperty pomodoroCountdownTimerEnabledProperty = new NullableBooleanSyncProperty(pomodoroCountdownTimerEnabledCurrent, pomodoroCountdownTimerEnabledBackup, pomodoroCountdownTimerEnabledStatus);

                    // Notifications flag, built from its own three columns.
                    Integer pomodoroNotificationsEnabledCurrentInt = c.isNull(pomodoroNotificationsEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroNotificationsEnabledCurrentColumnIndex));
                    Boolean pomodoroNotificationsEnabledCurrent = pomodoroNotificationsEnabledCurrentInt == null ? null : Boolean.valueOf(pomodoroNotificationsEnabledCurrentInt.intValue() != 0);
                    Integer pomodoroNotificationsEnabledBackupInt = c.isNull(pomodoroNotificationsEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroNotificationsEnabledBackupColumnIndex));
                    Boolean pomodoroNotificationsEnabledBackup = pomodoroNotificationsEnabledBackupInt == null ? null : Boolean.valueOf(pomodoroNotificationsEnabledBackupInt.intValue() != 0);
                    String pomodoroNotificationsEnabledStatusValue = c.getString(pomodoroNotificationsEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroNotificationsEnabledStatus = ValueConverters.toPropertySyncStatus(pomodoroNotificationsEnabledStatusValue);
                    NullableBooleanSyncProperty pomodoroNotificationsEnabledProperty = new NullableBooleanSyncProperty(pomodoroNotificationsEnabledCurrent, pomodoroNotificationsEnabledBackup, pomodoroNotificationsEnabledStatus);

                    // Prevent-screen-lock flag, in the usual three-state form.
                    Integer pomodoroPreventScreenLockEnabledCurrentInt = c.isNull(pomodoroPreventScreenLockEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroPreventScreenLockEnabledCurrentColumnIndex));
                    Boolean pomodoroPreventScreenLockEnabledCurrent = pomodoroPreventScreenLockEnabledCurrentInt == null ? null : Boolean.valueOf(pomodoroPreventScreenLockEnabledCurrentInt.intValue() != 0);
                    Integer pomodoroPreventScreenLockEnabledBackupInt = c.isNull(pomodoroPreventScreenLockEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(pomodoroPreventScreenLockEnabledBackupColumnIndex));
                    Boolean pomodoroPreventScreenLockEnabledBackup = pomodoroPreventScreenLockEnabledBackupInt == null ? null : Boolean.valueOf(pomodoroPreventScreenLockEnabledBackupInt.intValue() != 0);
                    String pomodoroPreventScreenLockEnabledStatusValue = c.getString(pomodoroPreventScreenLockEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus pomodoroPreventScreenLockEnabledStatus = ValueConverters.toPropertySyncStatus(pomodoroPreventScreenLockEnabledStatusValue);
                    NullableBooleanSyncProperty pomodoroPreventScreenLockEnabledProperty = new NullableBooleanSyncProperty(pomodoroPreventScreenLockEnabledCurrent, pomodoroPreventScreenLockEnabledBackup, pomodoroPreventScreenLockEnabledStatus);

                    // 24-hour clock flag. A stored value of 2 would still read as TRUE, since the
                    // test is only against zero.
                    Integer twentyFourHourClockEnabledCurrentInt = c.isNull(twentyFourHourClockEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(twentyFourHourClockEnabledCurrentColumnIndex));
                    Boolean twentyFourHourClockEnabledCurrent = twentyFourHourClockEnabledCurrentInt == null ? null : Boolean.valueOf(twentyFourHourClockEnabledCurrentInt.intValue() != 0);
                    Integer twentyFourHourClockEnabledBackupInt = c.isNull(twentyFourHourClockEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(twentyFourHourClockEnabledBackupColumnIndex));
                    Boolean twentyFourHourClockEnabledBackup = twentyFourHourClockEnabledBackupInt == null ? null : Boolean.valueOf(twentyFourHourClockEnabledBackupInt.intValue() != 0);
                    String twentyFourHourClockEnabledStatusValue = c.getString(twentyFourHourClockEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus twentyFourHourClockEnabledStatus = ValueConverters.toPropertySyncStatus(twentyFourHourClockEnabledStatusValue);
                    NullableBooleanSyncProperty twentyFourHourClockEnabledProperty = new NullableBooleanSyncProperty(twentyFourHourClockEnabledCurrent, twentyFourHourClockEnabledBackup, twentyFourHourClockEnabledStatus);

                    // Group-similar-entries flag, the last nullable boolean before the format
                    // settings.
                    Integer groupSimilarTimeEntriesEnabledCurrentInt = c.isNull(groupSimilarTimeEntriesEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(groupSimilarTimeEntriesEnabledCurrentColumnIndex));
                    Boolean groupSimilarTimeEntriesEnabledCurrent = groupSimilarTimeEntriesEnabledCurrentInt == null ? null : Boolean.valueOf(groupSimilarTimeEntriesEnabledCurrentInt.intValue() != 0);
                    Integer groupSimilarTimeEntriesEnabledBackupInt = c.isNull(groupSimilarTimeEntriesEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(groupSimilarTimeEntriesEnabledBackupColumnIndex));
                    Boolean groupSimilarTimeEntriesEnabledBackup = groupSimilarTimeEntriesEnabledBackupInt == null ? null : Boolean.valueOf(groupSimilarTimeEntriesEnabledBackupInt.intValue() != 0);
                    String groupSimilarTimeEntriesEnabledStatusValue = c.getString(groupSimilarTimeEntriesEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus groupSimilarTimeEntriesEnabledStatus = ValueConverters.toPropertySyncStatus(groupSimilarTimeEntriesEnabledStatusValue);
                    NullableBooleanSyncProperty groupSimilarTimeEntriesEnabledProperty = new NullableBooleanSyncProperty(groupSimilarTimeEntriesEnabledCurrent, groupSimilarTimeEntriesEnabledBackup, groupSimilarTimeEntriesEnabledStatus);

                    // The date format is kept as nullable text. Parsing or validating the format
                    // is left to code outside this method.
                    String dateFormatCurrent = c.isNull(dateFormatCurrentColumnIndex) ? null : c.getString(dateFormatCurrentColumnIndex);
                    String dateFormatBackup = c.isNull(dateFormatBackupColumnIndex) ? null : c.getString(dateFormatBackupColumnIndex);
                    String dateFormatStatusValue = c.getString(dateFormatStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus dateFormatStatus = ValueConverters.toPropertySyncStatus(dateFormatStatusValue);
                    NullableStringSyncProperty dateFormatProperty = new NullableStringSyncProperty(dateFormatCurrent, dateFormatBackup, dateFormatStatus);

                    // The duration format is a text setting, not a Duration, so it is null-guarded
                    // and passed on without toDuration.
                    String durationFormatCurrent = c.isNull(durationFormatCurrentColumnIndex) ? null : c.getString(durationFormatCurrentColumnIndex);
                    String durationFormatBackup = c.isNull(durationFormatBackupColumnIndex) ? null : c.getString(durationFormatBackupColumnIndex);
                    String durationFormatStatusValue = c.getString(durationFormatStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus durationFormatStatus = ValueConverters.toPropertySyncStatus(durationFormatStatusValue);
                    NullableStringSyncProperty durationFormatProperty = new NullableStringSyncProperty(durationFormatCurrent, durationFormatBackup, durationFormatStatus);

                    // Read with getInt and no isNull check, so both week-start values are
                    // primitives and neither can hold null.
                    int firstDayOfTheWeekCurrent = c.getInt(firstDayOfTheWeekCurrentColumnIndex);
                    int firstDayOfTheWeekBackup = c.getInt(firstDayOfTheWeekBackupColumnIndex);
                    String firstDayOfTheWeekStatusValue = c.getString(firstDayOfTheWeekStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus firstDayOfTheWeekStatus = ValueConverters.toPropertySyncStatus(firstDayOfTheWeekStatusValue);
                    // IntPairSetting takes the same current, backup, status order as the other
                    // wrappers, despite its different name.
                    IntPairSetting firstDayOfTheWeek = new IntPairSetting(firstDayOfTheWeekCurrent, firstDayOfTheWeekBackup, firstDayOfTheWeekStatus);

                    // Read without null guards and wrapped in the non-nullable StringSyncProperty,
                    // the same treatment as email and name.
                    String smartAlertsOptionCurrent = c.getString(smartAlertsOptionCurrentColumnIndex);
                    String smartAlertsOptionBackup = c.getString(smartAlertsOptionBackupColumnIndex);
                    String smartAlertsOptionStatusValue = c.getString(smartAlertsOptionStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus smartAlertsOptionStatus = ValueConverters.toPropertySyncStatus(smartAlertsOptionStatusValue);
                    StringSyncProperty smartAlertsOptionProperty = new StringSyncProperty(smartAlertsOptionCurrent, smartAlertsOptionBackup, smartAlertsOptionStatus);

                    // The timezone is nullable text. A NULL column gives null in that slot; it is
                    // not replaced by any default here.
                    String timezoneCurrent = c.isNull(timezoneCurrentColumnIndex) ? null : c.getString(timezoneCurrentColumnIndex);
                    String timezoneBackup = c.isNull(timezoneBackupColumnIndex) ? null : c.getString(timezoneBackupColumnIndex);
                    String timezoneStatusValue = c.getString(timezoneStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus timezoneStatus = ValueConverters.toPropertySyncStatus(timezoneStatusValue);
                    NullableStringSyncProperty timezoneProperty = new NullableStringSyncProperty(timezoneCurrent, timezoneBackup, timezoneStatus);

                    // Show-all-entries flag, read in the three-state form.
                    Integer showAllEntriesCurrentInt = c.isNull(showAllEntriesCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(showAllEntriesCurrentColumnIndex));
                    Boolean showAllEntriesCurrent = showAllEntriesCurrentInt == null ? null : Boolean.valueOf(showAllEntriesCurrentInt.intValue() != 0);
                    Integer showAllEntriesBackupInt = c.isNull(showAllEntriesBackupColumnIndex) ? null : Integer.valueOf(c.getInt(showAllEntriesBackupColumnIndex));
                    Boolean showAllEntriesBackup = showAllEntriesBackupInt == null ? null : Boolean.valueOf(showAllEntriesBackupInt.intValue() != 0);
                    String showAllEntriesStatusValue = c.getString(showAllEntriesStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus showAllEntriesStatus = ValueConverters.toPropertySyncStatus(showAllEntriesStatusValue);
                    NullableBooleanSyncProperty showAllEntriesProperty = new NullableBooleanSyncProperty(showAllEntriesCurrent, showAllEntriesBackup, showAllEntriesStatus);

                    // Show-goals flag, the last triplet read. Its wrapper is also the last
                    // constructor argument.
                    Integer showGoalsEnabledCurrentInt = c.isNull(showGoalsEnabledCurrentColumnIndex) ? null : Integer.valueOf(c.getInt(showGoalsEnabledCurrentColumnIndex));
                    Boolean showGoalsEnabledCurrent = showGoalsEnabledCurrentInt == null ? null : Boolean.valueOf(showGoalsEnabledCurrentInt.intValue() != 0);
                    Integer showGoalsEnabledBackupInt = c.isNull(showGoalsEnabledBackupColumnIndex) ? null : Integer.valueOf(c.getInt(showGoalsEnabledBackupColumnIndex));
                    Boolean showGoalsEnabledBackup = showGoalsEnabledBackupInt == null ? null : Boolean.valueOf(showGoalsEnabledBackupInt.intValue() != 0);
                    String showGoalsEnabledStatusValue = c.getString(showGoalsEnabledStatusColumnIndex);
                    UserDao_Impl.getConverters(dao).getClass();
                    PropertySyncStatus showGoalsEnabledStatus = ValueConverters.toPropertySyncStatus(showGoalsEnabledStatusValue);
                    NullableBooleanSyncProperty showGoalsEnabledProperty = new NullableBooleanSyncProperty(showGoalsEnabledCurrent, showGoalsEnabledBackup, showGoalsEnabledStatus);

                    // The argument order follows DatabaseUser's constructor, not the order of the
                    // columns. createdAt is fifth, the health and calendar values sit among the
                    // settings, and syncStatus and the account fields come near the end.
                    // Neighbouring arguments often share a type, as in the runs of
                    // NullableBooleanSyncProperty, so swapping two of them still compiles but
                    // quietly attaches the wrong settings.
                    databaseUser = new DatabaseUser(serverId, emailProperty, nameProperty, defaultWorkspaceIdProperty, createdAt,
                            cellSwipeActionsEnabledProperty, showSuggestionsEnabledProperty, promptRunningTimeEntryOverrideModeProperty,
                            showQRScannerProperty, timeEntryItemDisplayStyleProperty, enabledHealthConnectActivityCategories,
                            defaultHealthConnectTagProperty, defaultHealthConnectProjectProperty, calendarIntegrationEnabled,
                            timeEntryInvitationsNotificationEnabledProperty, runningTimerNotificationEnabledProperty,
                            stoppedTimerNotificationEnabledProperty, hapticFeedbackEnabledProperty, calendarIdsList,
                            pomodoroFocusDurationProperty, pomodoroBreakDurationProperty, pomodoroLongerBreakDurationProperty,
                            pomodoroRoundsBeforeLongerBreakProperty, pomodoroTrackBreakAsTimeEntryProperty, pomodoroBreakTagProperty,
                            pomodoroBreakProjectProperty, pomodoroBreakStartSoundEnabledProperty, pomodoroFocusSoundProperty,
                            pomodoroSessionStartSoundEnabledProperty, pomodoroGlobalSoundEnabledProperty,
                            pomodoroAutoStartSessionsEnabledProperty, pomodoroAutoStartBreaksEnabledProperty,
                            pomodoroCountdownTimerEnabledProperty, pomodoroNotificationsEnabledProperty,
                            pomodoroPreventScreenLockEnabledProperty, twentyFourHourClockEnabledProperty,
                            groupSimilarTimeEntriesEnabledProperty, dateFormatProperty, durationFormatProperty, firstDayOfTheWeek,
                            smartAlertsOptionProperty, syncStatus, timezoneProperty, lastSyncErrorMessage, oAuthProviders,
                            accountsId, intercomHash, showAllEntriesProperty, lastAuthorizationUpdateAt,
                            currentAuthorizationUpdatedAt, showGoalsEnabledProperty);
                } else {
                    // An empty result returns null after the normal cleanup. The span still
                    // finishes with OK, because finding no row is not treated as a failure.
                    databaseUser = null;
                }
            } catch (Exception e) {
                // Only Exceptions reach this handler. The span is marked INTERNAL_ERROR and given
                // the exception before the outer handler finishes it.
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                // Rethrown unchanged, so the caller sees the original exception type, and the
                // outer handler still runs its cleanup.
                throw e;
            }
        } catch (Throwable e) {
            // The failure cleanup mirrors the success path: the cursor is closed, the span
            // finished and the statement released.
            c.close();
            if (span != null) {
                // finish() with no argument keeps whatever status the span already has. That is
                // INTERNAL_ERROR for Exceptions, and no status for Errors that skipped the inner
                // handler.
                span.finish();
            }
            // The statement is released after the cursor is closed, the same order as on success.
            statement.release();
            // After cleanup the throwable propagates, so a caller never receives a partly built
            // user.
            throw e;
        }
        // The success cleanup runs both when a user was built and when the result was empty.
        c.close();
        if (span != null) {
            // Marked OK explicitly here, whereas the failure path relies on the status set in the
            // inner handler.
            span.finish(SpanStatus.OK);
        }
        // The statement is released last, after the cursor has been closed and the span finished.
        statement.release();
        // Null here means the query returned no rows. Any other problem ends in an exception
        // instead of a return value.
        return databaseUser;
    }
}
