/*
 * Loads one goal row from a prepared Room query and rebuilds it as a DatabaseGoal, or returns null
 * when the query yields no row. Each synced field is stored as three columns: a current value, a
 * backup value and a status. The code reads each triple, converts the raw values through
 * ValueConverters and wraps them in a sync property object, then passes everything to the
 * DatabaseGoal constructor. The work is timed as a child Sentry span when a parent span is active.
 * Cursor, span and query are released on both the success and failure paths.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import app.model.DatabaseGoal;
import app.sync.DeletedFlag;
import app.sync.NonNullableDurationSyncProperty;
import app.sync.NonNullableLocalDateSyncProperty;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableLocalDateSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.NullableOffsetDateTimeSyncProperty;
import app.sync.ProjectLocalIdSetSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.sync.TagIds;
import app.sync.TaskIdSetSyncProperty;
import app.timeentry2.Goal;
import app.timeentry2.User;
import app.timeentry2.Workspace;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class GoalLoadCallable implements Callable<DatabaseGoal> {
    /**
     * Prepared query that already holds its bound arguments. Every exit from call releases it,
     * handing it back to Room's shared pool, so one instance of this callable supports a single
     * call.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database the query runs against, and is passed to each converter lookup.
     */
    public final GoalDaoImpl dao;

    /**
     * Only stores the two references; nothing touches the database until call runs.
     */
    public GoalLoadCallable(GoalDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final DatabaseGoal call() {
        // A child span is opened only when Sentry reports an active span. Otherwise span stays
        // null, and every later span step is guarded by a null check.
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.GoalDao");
        } else {
            span = null;
        }
        GoalDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        RoomSQLiteQuery query = this.query;
        // With false, DBUtil does not copy the cursor into memory first, so the cursor stays live
        // against the database until it is closed below.
        Cursor cursor = DBUtil.query(database, query, false);
        // Assigned in both branches of the moveToFirst test, so it is either a fully built goal or
        // null when the result is empty.
        DatabaseGoal databaseGoal;
        try {
            // The inner handler marks the span as failed; the outer one releases the resources.
            try {
                // Every column index is resolved before the cursor is positioned. A result missing
                // any of these names therefore throws even when it has no rows. Synced fields
                // follow the pattern field_current, field_backup and field_status, while the
                // unsynced fields use plain names.
                int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int streakIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streak");
                int trackedDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackedDuration");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int lastCompletedRecurrenceEndDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCompletedRecurrenceEndDate");
                int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                int lastSyncErrorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
                int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                int workspaceIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
                int workspaceIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
                int workspaceIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
                int teamGoalCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamGoal_current");
                int teamGoalBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamGoal_backup");
                int teamGoalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamGoal_status");
                int nameCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_current");
                int nameBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_backup");
                int nameStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_status");
                int iconCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_current");
                int iconBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_backup");
                int iconStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_status");
                int targetDurationCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetDuration_current");
                int targetDurationBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetDuration_backup");
                int targetDurationStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetDuration_status");
                int billableCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_current");
                int billableBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_backup");
                int billableStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_status");
                int projectIdsCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectIds_current");
                int projectIdsBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectIds_backup");
                int projectIdsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectIds_status");
                int tagIdsCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_current");
                int tagIdsBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_backup");
                int tagIdsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_status");
                int taskIdsCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskIds_current");
                int taskIdsBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskIds_backup");
                int taskIdsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskIds_status");
                int recurrenceCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_current");
                int recurrenceBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_backup");
                int recurrenceStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence_status");
                int comparisonCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comparison_current");
                int comparisonBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comparison_backup");
                int comparisonStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comparison_status");
                int startDateCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate_current");
                int startDateBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate_backup");
                int startDateStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate_status");
                int endDateCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate_current");
                int endDateBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate_backup");
                int endDateStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate_status");
                int lastNotifiedAtCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNotifiedAt_current");
                int lastNotifiedAtBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNotifiedAt_backup");
                int lastNotifiedAtStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNotifiedAt_status");
                int isDeletedCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_current");
                int isDeletedBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_backup");
                int isDeletedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_status");
                // Only the first row is read and any further rows are ignored. An empty result
                // skips all conversion and yields null.
                if (cursor.moveToFirst()) {
                    // isNull is tested first so that a NULL column reaches the converter as a null
                    // Long rather than as a number. The server id may end up null, unlike the user
                    // id below.
                    Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    Goal.ServerId serverId = ValueConverters.toGoalServerId(serverIdValue);
                    Long userIdValue = cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    User.UserServerId userId = ValueConverters.toUserServerId(userIdValue);
                    // The user id is required. Either a NULL column or a converter that maps the
                    // value to null stops the load with IllegalStateException, which the inner
                    // catch records on the span before rethrowing.
                    if (userId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                    }
                    // Read with no isNull guard, unlike the nullable columns around it, so this
                    // column is treated as always holding a value.
                    int streak = cursor.getInt(streakIndex);
                    Long trackedDurationValue = cursor.isNull(trackedDurationIndex) ? null : Long.valueOf(cursor.getLong(trackedDurationIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    Duration trackedDuration = ValueConverters.toDuration(trackedDurationValue);
                    // status is kept as the raw column text and is not passed through any
                    // converter.
                    String status = cursor.getString(statusIndex);
                    Long lastCompletedValue = cursor.isNull(lastCompletedRecurrenceEndDateIndex) ? null : Long.valueOf(cursor.getLong(lastCompletedRecurrenceEndDateIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    LocalDate lastCompletedRecurrenceEndDate = ValueConverters.toLocalDate(lastCompletedValue);
                    String syncStatusValue = cursor.getString(syncStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    // The row-level status converts to SyncStatus2, while each field's own status
                    // below converts to the separate SyncStatus type.
                    SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(syncStatusValue);
                    String permissionsValue = cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    // The permissions text may be NULL and is parsed into a List by the converter.
                    List permissions = ValueConverters.toPermissions(permissionsValue);
                    String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                    // rawId is the row's local key and is wrapped as the goal's LocalId without a
                    // null check.
                    Goal.LocalId localId = new Goal.LocalId(cursor.getLong(rawIdIndex));

                    // For workspaceId, both the current and the backup id must convert to
                    // non-null, or the load throws IllegalStateException. They are then combined
                    // with the field status into one property.
                    Long workspaceIdCurrentValue = cursor.isNull(workspaceIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(workspaceIdCurrentValue);
                    if (workspaceIdCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Long workspaceIdBackupValue = cursor.isNull(workspaceIdBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceLocalId(workspaceIdBackupValue);
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    String workspaceIdStatusValue = cursor.getString(workspaceIdStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus workspaceIdStatus = ValueConverters.toSyncStatus(workspaceIdStatusValue);
                    NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus);

                    // SQLite holds booleans as integers, so any nonzero value reads as true: 1
                    // gives true and 0 gives false. The teamGoal triple is wrapped in a
                    // DeletedFlag, the same type used for isDeleted below.
                    boolean teamGoalCurrent = cursor.getInt(teamGoalCurrentIndex) != 0;
                    boolean teamGoalBackup = cursor.getInt(teamGoalBackupIndex) != 0;
                    String teamGoalStatusValue = cursor.getString(teamGoalStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus teamGoalStatus = ValueConverters.toSyncStatus(teamGoalStatusValue);
                    DeletedFlag teamGoal = new DeletedFlag(teamGoalCurrent, teamGoalBackup, teamGoalStatus);

                    // The name current and backup strings are read without isNull guards and
                    // paired with their status in a StringSyncProperty, as icon is below.
                    String nameCurrent = cursor.getString(nameCurrentIndex);
                    String nameBackup = cursor.getString(nameBackupIndex);
                    String nameStatusValue = cursor.getString(nameStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus nameStatus = ValueConverters.toSyncStatus(nameStatusValue);
                    StringSyncProperty name = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);

                    String iconCurrent = cursor.getString(iconCurrentIndex);
                    String iconBackup = cursor.getString(iconBackupIndex);
                    String iconStatusValue = cursor.getString(iconStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus iconStatus = ValueConverters.toSyncStatus(iconStatusValue);
                    StringSyncProperty icon = new StringSyncProperty(iconCurrent, iconBackup, iconStatus);

                    // The target duration is stored as a number and converted by toDuration. Both
                    // current and backup are mandatory, so a NULL in either column throws before
                    // the property is built.
                    Long targetDurationCurrentValue = cursor.isNull(targetDurationCurrentIndex) ? null : Long.valueOf(cursor.getLong(targetDurationCurrentIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    Duration targetDurationCurrent = ValueConverters.toDuration(targetDurationCurrentValue);
                    if (targetDurationCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                    }
                    Long targetDurationBackupValue = cursor.isNull(targetDurationBackupIndex) ? null : Long.valueOf(cursor.getLong(targetDurationBackupIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    Duration targetDurationBackup = ValueConverters.toDuration(targetDurationBackupValue);
                    if (targetDurationBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                    }
                    String targetDurationStatusValue = cursor.getString(targetDurationStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus targetDurationStatus = ValueConverters.toSyncStatus(targetDurationStatusValue);
                    NonNullableDurationSyncProperty targetDuration = new NonNullableDurationSyncProperty(targetDurationCurrent, targetDurationBackup, targetDurationStatus);

                    // billable has three states: a NULL column stays null, 0 becomes false, and
                    // any other integer, such as 1, becomes true. The property can therefore tell
                    // "not set" apart from false.
                    Integer billableCurrentValue = cursor.isNull(billableCurrentIndex) ? null : cursor.getInt(billableCurrentIndex);
                    Boolean billableCurrent = billableCurrentValue == null ? null : billableCurrentValue.intValue() != 0;
                    Integer billableBackupValue = cursor.isNull(billableBackupIndex) ? null : cursor.getInt(billableBackupIndex);
                    Boolean billableBackup = billableBackupValue == null ? null : billableBackupValue.intValue() != 0;
                    String billableStatusValue = cursor.getString(billableStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus billableStatus = ValueConverters.toSyncStatus(billableStatusValue);
                    NullableBooleanSyncProperty billable = new NullableBooleanSyncProperty(billableCurrent, billableBackup, billableStatus);

                    // Project ids are stored as text and parsed into a Set. A NULL column is
                    // passed to toProjectIds as null, and whatever the converter returns for null
                    // is what the property holds.
                    String projectIdsCurrentValue = cursor.isNull(projectIdsCurrentIndex) ? null : cursor.getString(projectIdsCurrentIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    Set projectIdsCurrent = ValueConverters.toProjectIds(projectIdsCurrentValue);
                    String projectIdsBackupValue = cursor.isNull(projectIdsBackupIndex) ? null : cursor.getString(projectIdsBackupIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    Set projectIdsBackup = ValueConverters.toProjectIds(projectIdsBackupValue);
                    String projectIdsStatusValue = cursor.getString(projectIdsStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus projectIdsStatus = ValueConverters.toSyncStatus(projectIdsStatusValue);
                    ProjectLocalIdSetSyncProperty projectIds = new ProjectLocalIdSetSyncProperty(projectIdsCurrent, projectIdsBackup, projectIdsStatus);

                    // Tag ids use the same text-to-Set conversion as project ids, with their own
                    // converter, and are wrapped in a TagIds object.
                    String tagIdsCurrentValue = cursor.isNull(tagIdsCurrentIndex) ? null : cursor.getString(tagIdsCurrentIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    Set tagIdsCurrent = ValueConverters.toTagIds(tagIdsCurrentValue);
                    String tagIdsBackupValue = cursor.isNull(tagIdsBackupIndex) ? null : cursor.getString(tagIdsBackupIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    Set tagIdsBackup = ValueConverters.toTagIds(tagIdsBackupValue);
                    String tagIdsStatusValue = cursor.getString(tagIdsStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus tagIdsStatus = ValueConverters.toSyncStatus(tagIdsStatusValue);
                    TagIds tagIds = new TagIds(tagIdsCurrent, tagIdsBackup, tagIdsStatus);

                    // Task ids follow the same pattern through toTaskIds and are wrapped in a
                    // TaskIdSetSyncProperty.
                    String taskIdsCurrentValue = cursor.isNull(taskIdsCurrentIndex) ? null : cursor.getString(taskIdsCurrentIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    Set taskIdsCurrent = ValueConverters.toTaskIds(taskIdsCurrentValue);
                    String taskIdsBackupValue = cursor.isNull(taskIdsBackupIndex) ? null : cursor.getString(taskIdsBackupIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    Set taskIdsBackup = ValueConverters.toTaskIds(taskIdsBackupValue);
                    String taskIdsStatusValue = cursor.getString(taskIdsStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus taskIdsStatus = ValueConverters.toSyncStatus(taskIdsStatusValue);
                    TaskIdSetSyncProperty taskIds = new TaskIdSetSyncProperty(taskIdsCurrent, taskIdsBackup, taskIdsStatus);

                    // recurrence and comparison are kept as plain strings in StringSyncProperty
                    // objects, without conversion or null checks.
                    String recurrenceCurrent = cursor.getString(recurrenceCurrentIndex);
                    String recurrenceBackup = cursor.getString(recurrenceBackupIndex);
                    String recurrenceStatusValue = cursor.getString(recurrenceStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus recurrenceStatus = ValueConverters.toSyncStatus(recurrenceStatusValue);
                    StringSyncProperty recurrence = new StringSyncProperty(recurrenceCurrent, recurrenceBackup, recurrenceStatus);

                    String comparisonCurrent = cursor.getString(comparisonCurrentIndex);
                    String comparisonBackup = cursor.getString(comparisonBackupIndex);
                    String comparisonStatusValue = cursor.getString(comparisonStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus comparisonStatus = ValueConverters.toSyncStatus(comparisonStatusValue);
                    StringSyncProperty comparison = new StringSyncProperty(comparisonCurrent, comparisonBackup, comparisonStatus);

                    // The start date is stored as a number and converted to a LocalDate. Both
                    // current and backup must be present, or the load throws
                    // IllegalStateException.
                    Long startDateCurrentValue = cursor.isNull(startDateCurrentIndex) ? null : Long.valueOf(cursor.getLong(startDateCurrentIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    LocalDate startDateCurrent = ValueConverters.toLocalDate(startDateCurrentValue);
                    if (startDateCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                    }
                    Long startDateBackupValue = cursor.isNull(startDateBackupIndex) ? null : Long.valueOf(cursor.getLong(startDateBackupIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    LocalDate startDateBackup = ValueConverters.toLocalDate(startDateBackupValue);
                    if (startDateBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                    }
                    String startDateStatusValue = cursor.getString(startDateStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus startDateStatus = ValueConverters.toSyncStatus(startDateStatusValue);
                    NonNullableLocalDateSyncProperty startDate = new NonNullableLocalDateSyncProperty(startDateCurrent, startDateBackup, startDateStatus);

                    // The end date is optional: a NULL column becomes a null LocalDate in either
                    // slot, and no exception is raised.
                    Long endDateCurrentValue = cursor.isNull(endDateCurrentIndex) ? null : Long.valueOf(cursor.getLong(endDateCurrentIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    LocalDate endDateCurrent = ValueConverters.toLocalDate(endDateCurrentValue);
                    Long endDateBackupValue = cursor.isNull(endDateBackupIndex) ? null : Long.valueOf(cursor.getLong(endDateBackupIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    LocalDate endDateBackup = ValueConverters.toLocalDate(endDateBackupValue);
                    String endDateStatusValue = cursor.getString(endDateStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus endDateStatus = ValueConverters.toSyncStatus(endDateStatusValue);
                    NullableLocalDateSyncProperty endDate = new NullableLocalDateSyncProperty(endDateCurrent, endDateBackup, endDateStatus);

                    // The last-notified time is stored as a number, converted to OffsetDateTime,
                    // and may be null in either slot.
                    Long lastNotifiedAtCurrentValue = cursor.isNull(lastNotifiedAtCurrentIndex) ? null : Long.valueOf(cursor.getLong(lastNotifiedAtCurrentIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    OffsetDateTime lastNotifiedAtCurrent = ValueConverters.toOffsetDateTime(lastNotifiedAtCurrentValue);
                    Long lastNotifiedAtBackupValue = cursor.isNull(lastNotifiedAtBackupIndex) ? null : Long.valueOf(cursor.getLong(lastNotifiedAtBackupIndex));
                    GoalDaoImpl.getValueConverters(dao);
                    OffsetDateTime lastNotifiedAtBackup = ValueConverters.toOffsetDateTime(lastNotifiedAtBackupValue);
                    String lastNotifiedAtStatusValue = cursor.getString(lastNotifiedAtStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus lastNotifiedAtStatus = ValueConverters.toSyncStatus(lastNotifiedAtStatusValue);
                    NullableOffsetDateTimeSyncProperty lastNotifiedAt = new NullableOffsetDateTimeSyncProperty(lastNotifiedAtCurrent, lastNotifiedAtBackup, lastNotifiedAtStatus);

                    // The isDeleted flags use the same nonzero-means-true rule as teamGoal.
                    boolean isDeletedCurrent = cursor.getInt(isDeletedCurrentIndex) != 0;
                    boolean isDeletedBackup = cursor.getInt(isDeletedBackupIndex) != 0;
                    String isDeletedStatusValue = cursor.getString(isDeletedStatusIndex);
                    GoalDaoImpl.getValueConverters(dao);
                    SyncStatus isDeletedStatus = ValueConverters.toSyncStatus(isDeletedStatusValue);
                    DeletedFlag isDeleted = new DeletedFlag(isDeletedCurrent, isDeletedBackup, isDeletedStatus);

                    // The arguments follow DatabaseGoal's constructor order, which differs from
                    // the column order above. For example, streak comes after icon and before
                    // targetDuration. Any change here must keep that constructor's order.
                    databaseGoal = new DatabaseGoal(localId, serverId, userId, workspaceId, teamGoal, name, icon, streak, targetDuration, trackedDuration, billable, projectIds, tagIds, taskIds, recurrence, comparison, status, startDate, endDate, lastCompletedRecurrenceEndDate, lastNotifiedAt, isDeleted, syncStatus, permissions, lastSyncErrorMessage);
                } else {
                    // No row means no goal; callers receive null rather than an exception.
                    databaseGoal = null;
                }
            } catch (Exception exception) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(exception);
                }
                throw exception;
            }
        } catch (Throwable throwable) {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
            throw throwable;
        }
        // Success cleanup runs in the same order, but finishes the span with OK before the goal,
        // or null, is returned.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        query.release();
        return databaseGoal;
    }
}
