/*
 * Runs a prepared Room query against the goal DAO's database and turns each result row into a
 * DatabaseGoal, wrapping the work in a Sentry child span when a parent span is active. call()
 * first resolves every column index by name, then walks the cursor row by row. It converts raw
 * SQLite values through ValueConverters and groups each synced field's current, backup and status
 * columns into one sync-property object. The cursor is closed and the span finished on both the
 * success and the failure path. The RoomSQLiteQuery is held for the object's lifetime and released
 * only in finalize(), so call() can run it more than once.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import app.model.DatabaseGoal;
import app.sync.DateRangeSyncProperty;
import app.sync.DeletedFlag;
import app.sync.DurationSyncProperty;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableLocalDateSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.NullableOffsetDateTimeSyncProperty;
import app.sync.ProjectLocalIdSetSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.sync.TagIds;
import app.sync.TaskIds;
import app.timeentry2.Goal;
import app.timeentry2.User;
import app.timeentry2.Workspace;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Exposed as a Callable so the caller picks the thread or executor; no per-call state is kept in
 * fields, and each call() opens and closes its own cursor.
 */
public final class GoalListQuery implements Callable<List<DatabaseGoal>> {
    /**
     * The statement with its bound arguments, executed directly by call(); it is handed back to
     * Room only in finalize().
     */
    public final RoomSQLiteQuery query;
    /**
     * Only the DAO's __db database is used here, as the target of the query.
     */
    public final GoalDaoImpl goalDao;

    /**
     * Both references are stored as given with no checks; the query must already have its
     * arguments bound because call() executes it without binding anything.
     */
    public GoalListQuery(final GoalDaoImpl goalDaoImpl, final RoomSQLiteQuery query) {
        this.goalDao = goalDaoImpl;
        this.query = query;
    }

    /**
     * Returns a new list in cursor order, so an empty result gives an empty list rather than null.
     * Any exception while reading discards the partly built list and is rethrown after the cursor
     * is closed.
     */
    @Override
    public final ArrayList<DatabaseGoal> call() {
        // Sentry.getSpan() gives the currently active span, or null when nothing is being traced;
        // with null, no child span is made and every later span call is skipped by its null check.
        final ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            // The child span is tagged with the Room SQL operation name so the query appears under
            // the current trace; its status is set only when call() ends.
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.GoalDao");
        } else {
            span = null;
        }
        // Executes the bound statement on the DAO's database; the returned cursor sits before the
        // first row, which is why the loop below advances with moveToNext() before reading.
        final Cursor cursor = DBUtil.query(this.goalDao.__db, query, false);
        final ArrayList<DatabaseGoal> list;
        // The inner try only tags the span with the failure, while the outer one closes the cursor
        // and finishes the span for any Throwable, so cleanup runs once on every failure path.
        try {
            try {
                // Indexes are looked up once before the loop instead of per row;
                // getColumnIndexOrThrow throws if the result set lacks a column of that name, so
                // the SELECT must return every column named here, including all three suffixed
                // columns of each synced field.
                final int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                final int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                final int streakIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streak");
                final int trackedDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackedDuration");
                final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int lastCompletedRecurrenceEndDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCompletedRecurrenceEndDate");
                final int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                final int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                final int lastSyncErrorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
                final int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                // From here each synced field comes as three columns: the _current value, the
                // _backup value, and the _status text that toPropertySyncStatus converts into that
                // property's sync state.
                final int workspaceIdCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
                final int workspaceIdBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
                final int workspaceIdStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
                final int teamGoalCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamGoal_current");
                final int teamGoalBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamGoal_backup");
                final int teamGoalStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamGoal_status");
                final int nameCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_current");
                final int nameBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_backup");
                final int nameStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_status");
                final int iconUrlCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_current");
                final int iconUrlBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_backup");
                final int iconUrlStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_status");
                final int targetDurationCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetDuration_current");
                final int targetDurationBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetDuration_backup");
                final int targetDurationStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetDuration_status");
                final int billableCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_current");
                final int billableBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_backup");
                final int billableStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_status");
                final int projectLocalIdsCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectIds_current");
                final int projectLocalIdsBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectIds_backup");
                final int projectLocalIdsStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectIds_status");
                final int tagLocalIdsCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_current");
                final int tagLocalIdsBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_backup");
                final int tagLocalIdsStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_status");
                final int taskLocalIdsCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskIds_current");
                final int taskLocalIdsBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskIds_backup");
                final int taskLocalIdsStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskIds_status");
                final int recurrenceCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_current");
                final int recurrenceBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_backup");
                final int recurrenceStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_status");
                final int comparisonCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comparison_current");
                final int comparisonBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comparison_backup");
                final int comparisonStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comparison_status");
                final int startDateCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate_current");
                final int startDateBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate_backup");
                final int startDateStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate_status");
                final int endDateCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate_current");
                final int endDateBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate_backup");
                final int endDateStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate_status");
                final int lastNotifiedAtCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNotifiedAt_current");
                final int lastNotifiedAtBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNotifiedAt_backup");
                final int lastNotifiedAtStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNotifiedAt_status");
                final int isDeletedCurColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_current");
                final int isDeletedBackupColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_backup");
                final int isDeletedStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_status");
                // Presizes the list to the row count, e.g. 12 rows gives capacity 12, so appending
                // goals never has to grow the backing array.
                list = new ArrayList<>(cursor.getCount());
                // Each pass builds exactly one goal from the current row and appends it, so the
                // list keeps whatever order the query returned.
                while (cursor.moveToNext()) {
                    Long serverIdValue;
                    // Nullable integer columns are checked with isNull first because getLong gives
                    // a plain long that cannot show SQL NULL; passing a boxed null lets the
                    // converter tell an absent value from 0.
                    if (cursor.isNull(serverIdIndex)) {
                        serverIdValue = null;
                    }
                    else {
                        serverIdValue = cursor.getLong(serverIdIndex);
                    }
                    // serverId gets no null check, unlike userId below, so a row whose serverId
                    // column is NULL still produces a goal.
                    final Goal.ServerId serverId = ValueConverters.toGoalServerId(serverIdValue);
                    Long userIdValue;
                    if (cursor.isNull(userIdIndex)) {
                        userIdValue = null;
                    }
                    else {
                        userIdValue = cursor.getLong(userIdIndex);
                    }
                    final User.ServerId userId = ValueConverters.toUserServerId(userIdValue);
                    // The user id is required: a NULL column, or any value the converter maps to
                    // null, aborts the whole call with IllegalStateException and no goals are
                    // returned.
                    if (userId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                    }
                    // streak is read with getInt and no isNull check, so it is always a plain int.
                    final int streak = cursor.getInt(streakIndex);
                    Long trackedDurationValue;
                    if (cursor.isNull(trackedDurationIndex)) {
                        trackedDurationValue = null;
                    }
                    else {
                        trackedDurationValue = cursor.getLong(trackedDurationIndex);
                    }
                    // trackedDuration, like serverId, may stay null; the boxed value, null or not,
                    // goes straight to the converter.
                    final Duration trackedDuration = ValueConverters.toDuration(trackedDurationValue);
                    // status is kept as the raw column string with no conversion.
                    final String status = cursor.getString(statusIndex);
                    Long lastCompletedRecurrenceEndDateValue;
                    if (cursor.isNull(lastCompletedRecurrenceEndDateIndex)) {
                        lastCompletedRecurrenceEndDateValue = null;
                    }
                    else {
                        lastCompletedRecurrenceEndDateValue = cursor.getLong(lastCompletedRecurrenceEndDateIndex);
                    }
                    final LocalDate lastCompletedRecurrenceEndDate = ValueConverters.toLocalDate(lastCompletedRecurrenceEndDateValue);
                    // syncStatus is converted straight from getString without an isNull check, so
                    // handling of a NULL column is left to toSyncStatus.
                    final SyncStatus syncStatus = ValueConverters.toSyncStatus(cursor.getString(syncStatusIndex));
                    String permissionsValue;
                    if (cursor.isNull(permissionsIndex)) {
                        permissionsValue = null;
                    }
                    else {
                        permissionsValue = cursor.getString(permissionsIndex);
                    }
                    // permissions is stored as one comma-separated string and split into a list
                    // here; a NULL column reaches splitCommaList as null.
                    final List splitCommaList = ValueConverters.splitCommaList(permissionsValue);
                    String lastSyncErrorMessage;
                    if (cursor.isNull(lastSyncErrorMessageIndex)) {
                        lastSyncErrorMessage = null;
                    }
                    else {
                        lastSyncErrorMessage = cursor.getString(lastSyncErrorMessageIndex);
                    }
                    // rawId is wrapped in Goal.LocalId without a null check, so every row is read
                    // as having a local id.
                    final Goal.LocalId localId = new Goal.LocalId(cursor.getLong(rawIdIndex));
                    Long workspaceIdCurrentValue;
                    if (cursor.isNull(workspaceIdCurColumnIndex)) {
                        workspaceIdCurrentValue = null;
                    }
                    else {
                        workspaceIdCurrentValue = cursor.getLong(workspaceIdCurColumnIndex);
                    }
                    final Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(workspaceIdCurrentValue);
                    // Both the current and the backup workspace id must convert to non-null
                    // values; either one missing throws IllegalStateException and ends the whole
                    // read.
                    if (workspaceIdCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Long workspaceIdBackupValue;
                    if (cursor.isNull(workspaceIdBackupColumnIndex)) {
                        workspaceIdBackupValue = null;
                    }
                    else {
                        workspaceIdBackupValue = cursor.getLong(workspaceIdBackupColumnIndex);
                    }
                    final Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceLocalId(workspaceIdBackupValue);
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    // The converted pair and its status are bundled into one property; every sync
                    // property below takes its arguments in this same current, backup, status
                    // order.
                    final NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, ValueConverters.toPropertySyncStatus(cursor.getString(workspaceIdStatusColumnIndex)));
                    // teamGoal's two integer flags are read without a null check and any nonzero
                    // value counts as true, so 1 gives true and 0 gives false.
                    final DeletedFlag teamGoal = new DeletedFlag(cursor.getInt(teamGoalCurColumnIndex) != 0, cursor.getInt(teamGoalBackupColumnIndex) != 0, ValueConverters.toPropertySyncStatus(cursor.getString(teamGoalStatusColumnIndex)));
                    // String fields such as name, icon, recurrence and comparison are taken as-is
                    // from getString, with no isNull checks or converters.
                    final String nameCurrent = cursor.getString(nameCurColumnIndex);
                    final String nameBackup = cursor.getString(nameBackupColumnIndex);
                    final StringSyncProperty name = new StringSyncProperty(nameCurrent, nameBackup, ValueConverters.toPropertySyncStatus(cursor.getString(nameStatusColumnIndex)));
                    final String iconCurrent = cursor.getString(iconUrlCurColumnIndex);
                    final String iconBackup = cursor.getString(iconUrlBackupColumnIndex);
                    final StringSyncProperty icon = new StringSyncProperty(iconCurrent, iconBackup, ValueConverters.toPropertySyncStatus(cursor.getString(iconUrlStatusColumnIndex)));
                    Long targetDurationCurrentValue;
                    if (cursor.isNull(targetDurationCurColumnIndex)) {
                        targetDurationCurrentValue = null;
                    }
                    else {
                        targetDurationCurrentValue = cursor.getLong(targetDurationCurColumnIndex);
                    }
                    final Duration targetDurationCurrent = ValueConverters.toDuration(targetDurationCurrentValue);
                    // The target duration is required in both versions, unlike trackedDuration
                    // above; a null from either column throws IllegalStateException.
                    if (targetDurationCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                    }
                    Long targetDurationBackupValue;
                    if (cursor.isNull(targetDurationBackupColumnIndex)) {
                        targetDurationBackupValue = null;
                    }
                    else {
                        targetDurationBackupValue = cursor.getLong(targetDurationBackupColumnIndex);
                    }
                    final Duration targetDurationBackup = ValueConverters.toDuration(targetDurationBackupValue);
                    if (targetDurationBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                    }
                    final DurationSyncProperty targetDuration = new DurationSyncProperty(targetDurationCurrent, targetDurationBackup, ValueConverters.toPropertySyncStatus(cursor.getString(targetDurationStatusColumnIndex)));
                    // billable keeps three states: the integer is read with an isNull check and
                    // then mapped, so NULL gives null, 0 gives false and any other value, such as
                    // 1 or 2, gives true.
                    Integer billableCurrentValue;
                    if (cursor.isNull(billableCurColumnIndex)) {
                        billableCurrentValue = null;
                    }
                    else {
                        billableCurrentValue = cursor.getInt(billableCurColumnIndex);
                    }
                    Boolean billableCurrent;
                    if (billableCurrentValue == null) {
                        billableCurrent = null;
                    }
                    else {
                        billableCurrent = (billableCurrentValue != 0);
                    }
                    Integer billableBackupValue;
                    if (cursor.isNull(billableBackupColumnIndex)) {
                        billableBackupValue = null;
                    }
                    else {
                        billableBackupValue = cursor.getInt(billableBackupColumnIndex);
                    }
                    Boolean billableBackup;
                    if (billableBackupValue == null) {
                        billableBackup = null;
                    }
                    else {
                        billableBackup = (billableBackupValue != 0);
                    }
                    final NullableBooleanSyncProperty billable = new NullableBooleanSyncProperty(billableCurrent, billableBackup, ValueConverters.toPropertySyncStatus(cursor.getString(billableStatusColumnIndex)));
                    String projectIdsCurrentValue;
                    if (cursor.isNull(projectLocalIdsCurColumnIndex)) {
                        projectIdsCurrentValue = null;
                    }
                    else {
                        projectIdsCurrentValue = cursor.getString(projectLocalIdsCurColumnIndex);
                    }
                    // Project, tag and task id sets are stored as strings and parsed by their own
                    // converters; the current and backup strings are parsed separately, and a NULL
                    // column reaches the converter as null.
                    final Set projectIdsCurrent = ValueConverters.toProjectIdSet(projectIdsCurrentValue);
                    String projectIdsBackupValue;
                    if (cursor.isNull(projectLocalIdsBackupColumnIndex)) {
                        projectIdsBackupValue = null;
                    }
                    else {
                        projectIdsBackupValue = cursor.getString(projectLocalIdsBackupColumnIndex);
                    }
                    final Set projectIdsBackup = ValueConverters.toProjectIdSet(projectIdsBackupValue);
                    final ProjectLocalIdSetSyncProperty projectIds = new ProjectLocalIdSetSyncProperty(projectIdsCurrent, projectIdsBackup, ValueConverters.toPropertySyncStatus(cursor.getString(projectLocalIdsStatusColumnIndex)));
                    String tagIdsCurrentValue;
                    if (cursor.isNull(tagLocalIdsCurColumnIndex)) {
                        tagIdsCurrentValue = null;
                    }
                    else {
                        tagIdsCurrentValue = cursor.getString(tagLocalIdsCurColumnIndex);
                    }
                    final Set tagIdsCurrent = ValueConverters.toTagIdSet(tagIdsCurrentValue);
                    String tagIdsBackupValue;
                    if (cursor.isNull(tagLocalIdsBackupColumnIndex)) {
                        tagIdsBackupValue = null;
                    }
                    else {
                        tagIdsBackupValue = cursor.getString(tagLocalIdsBackupColumnIndex);
                    }
                    final Set tagIdsBackup = ValueConverters.toTagIdSet(tagIdsBackupValue);
                    // TagIds and TaskIds take the same current, backup, status triple as the other
                    // sync properties.
                    final TagIds tagIds = new TagIds(tagIdsCurrent, tagIdsBackup, ValueConverters.toPropertySyncStatus(cursor.getString(tagLocalIdsStatusColumnIndex)));
                    String taskIdsCurrentValue;
                    if (cursor.isNull(taskLocalIdsCurColumnIndex)) {
                        taskIdsCurrentValue = null;
                    }
                    else {
                        taskIdsCurrentValue = cursor.getString(taskLocalIdsCurColumnIndex);
                    }
                    final Set taskIdsCurrent = ValueConverters.toTaskIdSet(taskIdsCurrentValue);
                    String taskIdsBackupValue;
                    if (cursor.isNull(taskLocalIdsBackupColumnIndex)) {
                        taskIdsBackupValue = null;
                    }
                    else {
                        taskIdsBackupValue = cursor.getString(taskLocalIdsBackupColumnIndex);
                    }
                    final Set taskIdsBackup = ValueConverters.toTaskIdSet(taskIdsBackupValue);
                    final TaskIds taskIds = new TaskIds(taskIdsCurrent, taskIdsBackup, ValueConverters.toPropertySyncStatus(cursor.getString(taskLocalIdsStatusColumnIndex)));
                    final String recurrenceCurrent = cursor.getString(recurrenceCurColumnIndex);
                    final String recurrenceBackup = cursor.getString(recurrenceBackupColumnIndex);
                    final StringSyncProperty recurrence = new StringSyncProperty(recurrenceCurrent, recurrenceBackup, ValueConverters.toPropertySyncStatus(cursor.getString(recurrenceStatusColumnIndex)));
                    final String comparisonCurrent = cursor.getString(comparisonCurColumnIndex);
                    final String comparisonBackup = cursor.getString(comparisonBackupColumnIndex);
                    final StringSyncProperty comparison = new StringSyncProperty(comparisonCurrent, comparisonBackup, ValueConverters.toPropertySyncStatus(cursor.getString(comparisonStatusColumnIndex)));
                    Long startDateCurrentValue;
                    if (cursor.isNull(startDateCurColumnIndex)) {
                        startDateCurrentValue = null;
                    }
                    else {
                        startDateCurrentValue = cursor.getLong(startDateCurColumnIndex);
                    }
                    final LocalDate startDateCurrent = ValueConverters.toLocalDate(startDateCurrentValue);
                    // The start date must be present in both versions; a null from either column
                    // aborts the read.
                    if (startDateCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                    }
                    Long startDateBackupValue;
                    if (cursor.isNull(startDateBackupColumnIndex)) {
                        startDateBackupValue = null;
                    }
                    else {
                        startDateBackupValue = cursor.getLong(startDateBackupColumnIndex);
                    }
                    final LocalDate startDateBackup = ValueConverters.toLocalDate(startDateBackupValue);
                    if (startDateBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                    }
                    final DateRangeSyncProperty startDate = new DateRangeSyncProperty(startDateCurrent, startDateBackup, ValueConverters.toPropertySyncStatus(cursor.getString(startDateStatusColumnIndex)));
                    Long endDateCurrentValue;
                    if (cursor.isNull(endDateCurColumnIndex)) {
                        endDateCurrentValue = null;
                    }
                    else {
                        endDateCurrentValue = cursor.getLong(endDateCurColumnIndex);
                    }
                    // The end date, unlike the start date, may be null in either version, and both
                    // values pass into the nullable date property unchecked.
                    final LocalDate endDateCurrent = ValueConverters.toLocalDate(endDateCurrentValue);
                    Long endDateBackupValue;
                    if (cursor.isNull(endDateBackupColumnIndex)) {
                        endDateBackupValue = null;
                    }
                    else {
                        endDateBackupValue = cursor.getLong(endDateBackupColumnIndex);
                    }
                    final LocalDate endDateBackup = ValueConverters.toLocalDate(endDateBackupValue);
                    final NullableLocalDateSyncProperty endDate = new NullableLocalDateSyncProperty(endDateCurrent, endDateBackup, ValueConverters.toPropertySyncStatus(cursor.getString(endDateStatusColumnIndex)));
                    Long lastNotifiedAtCurrentValue;
                    if (cursor.isNull(lastNotifiedAtCurColumnIndex)) {
                        lastNotifiedAtCurrentValue = null;
                    }
                    else {
                        lastNotifiedAtCurrentValue = cursor.getLong(lastNotifiedAtCurColumnIndex);
                    }
                    // lastNotifiedAt is stored as a long per version and converted to an
                    // OffsetDateTime; both versions may be null.
                    final OffsetDateTime offsetDateTime = ValueConverters.toOffsetDateTime(lastNotifiedAtCurrentValue);
                    Long lastNotifiedAtBackupValue;
                    if (cursor.isNull(lastNotifiedAtBackupColumnIndex)) {
                        lastNotifiedAtBackupValue = null;
                    }
                    else {
                        lastNotifiedAtBackupValue = cursor.getLong(lastNotifiedAtBackupColumnIndex);
                    }
                    final OffsetDateTime offsetDateTime2 = ValueConverters.toOffsetDateTime(lastNotifiedAtBackupValue);
                    final NullableOffsetDateTimeSyncProperty lastNotifiedAt = new NullableOffsetDateTimeSyncProperty(offsetDateTime, offsetDateTime2, ValueConverters.toPropertySyncStatus(cursor.getString(lastNotifiedAtStatusColumnIndex)));
                    // isDeleted uses the same nonzero-is-true rule as teamGoal, again without a
                    // null check.
                    final boolean isDeletedCurrent = cursor.getInt(isDeletedCurColumnIndex) != 0;
                    final boolean isDeletedBackup = cursor.getInt(isDeletedBackupColumnIndex) != 0;
                    final DeletedFlag isDeleted = new DeletedFlag(isDeletedCurrent, isDeletedBackup, ValueConverters.toPropertySyncStatus(cursor.getString(isDeletedStatusColumnIndex)));
                    // Arguments are positional and must follow the DatabaseGoal constructor's
                    // parameter order; name, icon, recurrence and comparison are all
                    // StringSyncProperty, so swapping two of them would still compile.
                    final DatabaseGoal goal = new DatabaseGoal(localId, serverId, userId, workspaceId, teamGoal, name, icon, streak, targetDuration, trackedDuration, billable, projectIds, tagIds, taskIds, recurrence, comparison, status, startDate, endDate, lastCompletedRecurrenceEndDate, lastNotifiedAt, isDeleted, syncStatus, splitCommaList, lastSyncErrorMessage);
                    list.add(goal);
                }
            } catch (final Exception t) {
                // Marks the span as failed before the cursor is closed and the span finished below
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(t);
                }
                // Rethrowing passes the same exception to the outer catch, which closes the cursor
                // and finishes the span.
                throw t;
            }
        } catch (final Throwable t) {
            // On failure the cursor is closed and the span finished without passing a status, so
            // an INTERNAL_ERROR set above stays in place; the original throwable then reaches the
            // caller.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            throw t;
        }
        // Success-path cleanup sits here rather than in a finally block, so the span is finished
        // with OK only after every row was read.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        return list;
    }

    /**
     * The query is released when this object is finalized rather than after call(), so repeated
     * call() invocations keep using the same bound query; it must not be released elsewhere while
     * this object can still be called.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
