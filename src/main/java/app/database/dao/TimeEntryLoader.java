/*
 * Reads at most one time entry from a prepared Room query and builds a DatabaseTimeEntry from the
 * first row, or returns null when there is none. Most fields are stored as triples of current,
 * backup and status columns. Each triple is wrapped in a matching sync property object, built
 * through the DAO's ValueConverters and its user id set converter. No transaction is opened.
 * Unlike the other loaders in this package, call releases the query itself on both success and
 * failure. When a parent span is current, a Sentry child span traces the read.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.migrations.ValueConverters;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import domain.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.model.DatabaseTimeEntry;
import app.sync.DeletedFlag;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.NullableProjectLocalIdSyncProperty;
import app.sync.NullableStringSyncProperty;
import app.sync.NullableValueIdSyncProperty;
import app.sync.OffsetDateTimeSyncProperty;
import app.sync.SharedWith;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.sync.TagIds;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.concurrent.Callable;

public final class TimeEntryLoader implements Callable {
    /**
     * Supplies the RoomDatabase, the ValueConverters and the user id set converter used for the
     * shared_with columns.
     */
    public final TimeEntryDao2 database;
    /**
     * Query with its arguments already bound; call releases it on every exit, so it must not be
     * run a second time.
     */
    public final RoomSQLiteQuery query;

    public TimeEntryLoader(TimeEntryDao2 timeEntryDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = timeEntryDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
        RoomDatabase roomDatabase = this.database.database;
        ValueConverters valueConverters = this.database.converters;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Runs outside any transaction; the cursor is closed on both exit paths below.
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        DatabaseTimeEntry databaseTimeEntry;
        try {
            try {
                // All 36 column positions are resolved by name before any row is read. A missing
                // column throws here and takes the same error path as a mapping failure.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "serverId");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncErrorMessage");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isPomodoro");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "permissions");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "rawId");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "description_current");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "description_backup");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "description_status");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "startTime_current");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "startTime_backup");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "startTime_status");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "duration_current");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "duration_backup");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "duration_status");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "billable_current");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "billable_backup");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "billable_status");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_current");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_backup");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_status");
                int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "projectId_current");
                int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "projectId_backup");
                int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "projectId_status");
                int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "taskId_current");
                int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "taskId_backup");
                int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "taskId_status");
                int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "isDeleted_current");
                int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "isDeleted_backup");
                int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "isDeleted_status");
                int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "tagIds_current");
                int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tagIds_backup");
                int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "tagIds_status");
                int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "shared_with_current");
                int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "shared_with_backup");
                int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "shared_with_status");
                // Only the first row is used and any further rows are ignored; an empty result
                // returns null instead of throwing.
                if (query.moveToFirst()) {
                    // Throws NullPointerException here if the DAO has no converters.
                    valueConverters.getClass();
                    // A NULL serverId is passed to the converter as null instead of the number
                    // getLong would return.
                    TimeEntry.TimeEntryServerId serverId = valueConverters.toTimeEntryServerId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                    SyncStatus2 syncStatus = valueConverters.toSyncStatus2(query.getString(columnIndexOrThrow2));
                    String string = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                    // isPomodoro is stored as an integer: any non-zero value reads as true, so 1
                    // gives true and 0 gives false.
                    boolean z = query.getInt(columnIndexOrThrow4) != 0;
                    // The permissions string is split into a list; a NULL column is passed on as
                    // null.
                    List<String> splitCommaList = valueConverters.splitCommaList(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                    // rawId is read without a NULL check and wrapped as the entry's local id.
                    long j = query.getLong(columnIndexOrThrow6);
                    TimeEntry.TimeEntryLocalId timeEntryLocalId = new TimeEntry.TimeEntryLocalId(j);
                    // Both description values may be NULL and stay null inside the
                    // NullableStringSyncProperty; only description_status is read without a check.
                    String string2 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                    String string3 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                    SyncStatus descriptionStatus = valueConverters.toSyncStatus(query.getString(columnIndexOrThrow9));
                    NullableStringSyncProperty nullableStringSyncProperty = new NullableStringSyncProperty(string2, string3, descriptionStatus);
                    // Start time must be present in both forms: if the converter yields null for
                    // startTime_current or startTime_backup, the load fails with
                    // IllegalStateException instead of returning a partial entry.
                    OffsetDateTime offsetDateTime = valueConverters.toOffsetDateTime(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                    if (offsetDateTime == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    OffsetDateTime offsetDateTime2 = valueConverters.toOffsetDateTime(query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11)));
                    if (offsetDateTime2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    OffsetDateTimeSyncProperty offsetDateTimeSyncProperty = new OffsetDateTimeSyncProperty(offsetDateTime, offsetDateTime2, valueConverters.toSyncStatus(query.getString(columnIndexOrThrow12)));
                    // Both duration values may be NULL and are passed to toDuration as null;
                    // unlike start time, no null check follows.
                    Duration duration = valueConverters.toDuration(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                    NullableDurationSyncProperty nullableDurationSyncProperty = new NullableDurationSyncProperty(duration, valueConverters.toDuration(query.isNull(columnIndexOrThrow14) ? null : Long.valueOf(query.getLong(columnIndexOrThrow14))), valueConverters.toSyncStatus(query.getString(columnIndexOrThrow15)));
                    // billable_current and billable_backup map to booleans with non-zero as true,
                    // so 1 gives true and 0 gives false, and are wrapped together with
                    // billable_status in a DeletedFlag.
                    DeletedFlag deletedFlag = new DeletedFlag(query.getInt(columnIndexOrThrow16) != 0, query.getInt(columnIndexOrThrow17) != 0, valueConverters.toSyncStatus(query.getString(columnIndexOrThrow18)));
                    // Both workspace ids are required; a null result from either conversion aborts
                    // the load with IllegalStateException.
                    Workspace.LocalId workspaceId = valueConverters.toWorkspaceLocalId(query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19)));
                    if (workspaceId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Workspace.LocalId workspaceIdBackup = valueConverters.toWorkspaceLocalId(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    NullableLocalIdSyncProperty nullableLocalIdSyncProperty = new NullableLocalIdSyncProperty(workspaceId, workspaceIdBackup, valueConverters.toSyncStatus(query.getString(columnIndexOrThrow21)));
                    // Project and task ids, current and backup, may all be NULL; they are
                    // converted without any check, unlike the workspace ids.
                    Project.ProjectId projectId = valueConverters.toProjectId(query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22)));
                    NullableProjectLocalIdSyncProperty nullableProjectLocalIdSyncProperty = new NullableProjectLocalIdSyncProperty(projectId, valueConverters.toProjectId(query.isNull(columnIndexOrThrow23) ? null : Long.valueOf(query.getLong(columnIndexOrThrow23))), valueConverters.toSyncStatus(query.getString(columnIndexOrThrow24)));
                    Task.LocalId taskId = valueConverters.toTaskLocalId(query.isNull(columnIndexOrThrow25) ? null : Long.valueOf(query.getLong(columnIndexOrThrow25)));
                    NullableValueIdSyncProperty nullableValueIdSyncProperty = new NullableValueIdSyncProperty(taskId, valueConverters.toTaskLocalId(query.isNull(columnIndexOrThrow26) ? null : Long.valueOf(query.getLong(columnIndexOrThrow26))), valueConverters.toSyncStatus(query.getString(columnIndexOrThrow27)));
                    // The isDeleted triple uses the same integer-to-boolean rule, with any
                    // non-zero value as true.
                    DeletedFlag deletedFlag2 = new DeletedFlag(query.getInt(columnIndexOrThrow28) != 0, query.getInt(columnIndexOrThrow29) != 0, valueConverters.toSyncStatus(query.getString(columnIndexOrThrow30)));
                    // Tag ids are stored as strings and parsed into sets by toTagIdSet; a NULL
                    // column is passed to it as null.
                    TagIds tagIds = new TagIds(valueConverters.toTagIdSet(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31)), valueConverters.toTagIdSet(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32)), valueConverters.toSyncStatus(query.getString(columnIndexOrThrow33)));
                    // shared_with_current is read without a NULL check, unlike most nullable
                    // columns above.
                    String string4 = query.getString(columnIndexOrThrow34);
                    TimeEntryDao2 timeEntryDao = this.database;
                    // The user id set converter is fetched from the DAO once for each column, with
                    // the DAO itself as the argument, and both strings are parsed by fromString.
                    SharedWith sharedWith = new SharedWith(timeEntryDao.getUserIdSetConverter(timeEntryDao).fromString(string4), this.database.getUserIdSetConverter(this.database).fromString(query.getString(columnIndexOrThrow35)), valueConverters.toSyncStatus(query.getString(columnIndexOrThrow36)));
                    // Arguments are positional and must follow DatabaseTimeEntry's parameter
                    // order; swapping two of the same type, such as the two DeletedFlag values,
                    // would still compile but would mix up fields.
                    databaseTimeEntry = new DatabaseTimeEntry(timeEntryLocalId, serverId, nullableStringSyncProperty, offsetDateTimeSyncProperty, nullableDurationSyncProperty, deletedFlag, nullableLocalIdSyncProperty, nullableProjectLocalIdSyncProperty, nullableValueIdSyncProperty, deletedFlag2, tagIds, sharedWith, syncStatus, string, z, splitCommaList);
                } else {
                    databaseTimeEntry = null;
                }
            } catch (Exception e) {
                // Records any Exception on the span before rethrowing; the outer catch then does
                // the cleanup.
                if (startChild != null) {
                    startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    startChild.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            query.close();
            if (startChild != null) {
                startChild.finish();
            }
            roomSQLiteQuery.release();
            throw e;
        }
        // Success path: the cursor is closed, the span is finished with OK and the query is
        // released, then the entry, which may be null, is returned.
        query.close();
        if (startChild != null) {
            startChild.finish(SpanStatus.OK);
        }
        roomSQLiteQuery.release();
        return databaseTimeEntry;
    }
}
