/*
 * Runs a stored Room query and maps every result row into a DatabaseTimeEntry, under a Sentry
 * child span when one is active. Each column is found by name first. Then, for each editable
 * field, the current, backup and status columns are read into one sync-property object. The entry
 * is built from those objects plus the ids, sync status, last error, Pomodoro flag and
 * permissions. Reading happens between roomDatabase.t() and roomDatabase.B(). The list is returned
 * only after every row has been read.
 */
package app.database.dao;

import android.database.Cursor;
import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntry;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import app.timeentry2.Invitee;
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;
import app.sync.DeletedFlag;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.NullableProjectLocalIdSyncProperty;
import app.sync.NullableStringSyncProperty;
import app.sync.NullableValueIdSyncProperty;
import app.sync.OffsetDateTimeSyncProperty;
import app.sync.SharedWith;
import app.sync.SyncStatus2;
import app.sync.TagIds;

public final class TimeEntryListQueryCallable implements Callable {

    /**
     * Query run by every call(); it is touched elsewhere only in finalize().
     */
    public final d5.s_2 query;

    public final TimeEntryDao2 timeEntryDao;

    public TimeEntryListQueryCallable(TimeEntryDao2 timeEntryDao2, d5.s_2 roomSQLiteQuery) {
        this.timeEntryDao = timeEntryDao2;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        ISpan spanStartSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            spanStartSpan = span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            spanStartSpan = null;
        }
        TimeEntryDao2 timeEntryDao2 = this.timeEntryDao;
        d5.o_2 roomDatabase = timeEntryDao2.database;
        ValueConverters valueConverters = timeEntryDao2.converters;
        // t() comes before the cursor is opened and B() runs in the outer finally block, so B()
        // runs even when the query or row mapping throws.
        roomDatabase.t();
        try {
            // The third argument is passed as false; the cursor is closed in the inner finally
            // block before the outer finally runs.
            Cursor cursorQuery = f5.b_2.c(roomDatabase, this.query, false);
            try {
                // Column positions are looked up once by name before the loop, so the SELECT's
                // column order does not matter, only that each named column is present.
                int columnIndexOrThrow = f5.a_2.b(cursorQuery, "serverId");
                int columnIndexOrThrow2 = f5.a_2.b(cursorQuery, "syncStatus");
                int columnIndexOrThrow3 = f5.a_2.b(cursorQuery, "lastSyncErrorMessage");
                int columnIndexOrThrow4 = f5.a_2.b(cursorQuery, "isPomodoro");
                int columnIndexOrThrow5 = f5.a_2.b(cursorQuery, "permissions");
                int columnIndexOrThrow6 = f5.a_2.b(cursorQuery, "rawId");
                int columnIndexOrThrow7 = f5.a_2.b(cursorQuery, "description_current");
                int columnIndexOrThrow8 = f5.a_2.b(cursorQuery, "description_backup");
                int columnIndexOrThrow9 = f5.a_2.b(cursorQuery, "description_status");
                int columnIndexOrThrow10 = f5.a_2.b(cursorQuery, "startTime_current");
                int columnIndexOrThrow11 = f5.a_2.b(cursorQuery, "startTime_backup");
                int columnIndexOrThrow12 = f5.a_2.b(cursorQuery, "startTime_status");
                int columnIndexOrThrow13 = f5.a_2.b(cursorQuery, "duration_current");
                int columnIndexOrThrow14 = f5.a_2.b(cursorQuery, "duration_backup");
                int columnIndexOrThrow15 = f5.a_2.b(cursorQuery, "duration_status");
                int columnIndexOrThrow16 = f5.a_2.b(cursorQuery, "billable_current");
                int columnIndexOrThrow17 = f5.a_2.b(cursorQuery, "billable_backup");
                int columnIndexOrThrow18 = f5.a_2.b(cursorQuery, "billable_status");
                int columnIndexOrThrow19 = f5.a_2.b(cursorQuery, "workspaceId_current");
                int columnIndexOrThrow20 = f5.a_2.b(cursorQuery, "workspaceId_backup");
                int columnIndexOrThrow21 = f5.a_2.b(cursorQuery, "workspaceId_status");
                int columnIndexOrThrow22 = f5.a_2.b(cursorQuery, "projectId_current");
                int columnIndexOrThrow23 = f5.a_2.b(cursorQuery, "projectId_backup");
                int columnIndexOrThrow24 = f5.a_2.b(cursorQuery, "projectId_status");
                int columnIndexOrThrow25 = f5.a_2.b(cursorQuery, "taskId_current");
                int columnIndexOrThrow26 = f5.a_2.b(cursorQuery, "taskId_backup");
                int columnIndexOrThrow27 = f5.a_2.b(cursorQuery, "taskId_status");
                int columnIndexOrThrow28 = f5.a_2.b(cursorQuery, "isDeleted_current");
                int columnIndexOrThrow29 = f5.a_2.b(cursorQuery, "isDeleted_backup");
                int columnIndexOrThrow30 = f5.a_2.b(cursorQuery, "isDeleted_status");
                int columnIndexOrThrow31 = f5.a_2.b(cursorQuery, "tagIds_current");
                int columnIndexOrThrow32 = f5.a_2.b(cursorQuery, "tagIds_backup");
                int columnIndexOrThrow33 = f5.a_2.b(cursorQuery, "tagIds_status");
                int columnIndexOrThrow34 = f5.a_2.b(cursorQuery, "shared_with_current");
                int columnIndexOrThrow35 = f5.a_2.b(cursorQuery, "shared_with_backup");
                int columnIndexOrThrow36 = f5.a_2.b(cursorQuery, "shared_with_status");
                // Initial capacity is the row count, so the list is not resized while rows are
                // added.
                ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    // The isNull check keeps a NULL server id as null instead of a default number
                    // before conversion.
                    Long serverId = cursorQuery.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow));
                    valueConverters.getClass();
                    TimeEntry.TimeEntryServerId timeEntryServerId = ValueConverters.toTimeEntryServerId(serverId);
                    // syncStatus, like every *_status column read below, is passed to its
                    // converter with no isNull check.
                    SyncStatus2 entrySyncStatus = ValueConverters.toSyncStatus2(cursorQuery.getString(columnIndexOrThrow2));
                    String lastSyncErrorMessage = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                    // Any nonzero integer counts as true, so a stored 2 reads as true and only 0
                    // reads as false.
                    boolean isPomodoro = cursorQuery.getInt(columnIndexOrThrow4) != 0;
                    // A NULL permissions column reaches splitCommaList as null rather than as an
                    // empty string.
                    List listSplitCommaList = ValueConverters.splitCommaList(cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5));
                    // rawId is read with getLong and no isNull check, unlike the nullable columns
                    // around it.
                    long j = cursorQuery.getLong(columnIndexOrThrow6);
                    TimeEntry.TimeEntryLocalId timeEntryLocalId = new TimeEntry.TimeEntryLocalId(j);
                    // Every sync property is built as (current, backup, status), in that order.
                    NullableStringSyncProperty nullableStringSyncProperty = new NullableStringSyncProperty(cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow9)));
                    OffsetDateTime startTime = ValueConverters.toOffsetDateTime(cursorQuery.isNull(columnIndexOrThrow10) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow10)));
                    // Start time is required for both current and backup; a NULL in either column,
                    // or a null conversion result, stops the whole read with
                    // IllegalStateException.
                    if (startTime == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    OffsetDateTime startTimeBackup = ValueConverters.toOffsetDateTime(cursorQuery.isNull(columnIndexOrThrow11) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow11)));
                    if (startTimeBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    OffsetDateTimeSyncProperty offsetDateTimeSyncProperty = new OffsetDateTimeSyncProperty(startTime, startTimeBackup, ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow12)));
                    NullableDurationSyncProperty nullableDurationSyncProperty = new NullableDurationSyncProperty(ValueConverters.toDuration(cursorQuery.isNull(columnIndexOrThrow13) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow13))), ValueConverters.toDuration(cursorQuery.isNull(columnIndexOrThrow14) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow14))), ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow15)));
                    boolean billableCurrent = cursorQuery.getInt(columnIndexOrThrow16) != 0;
                    boolean billableBackup = cursorQuery.getInt(columnIndexOrThrow17) != 0;
                    // The billable triple is stored in the same DeletedFlag type used for
                    // isDeleted below, with its own current, backup and status columns.
                    DeletedFlag billableFlag = new DeletedFlag(billableCurrent, billableBackup, ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow18)));
                    Workspace.LocalId workspaceId = ValueConverters.toWorkspaceLocalId(cursorQuery.isNull(columnIndexOrThrow19) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow19)));
                    // Workspace id is required in both current and backup, like start time;
                    // project and task ids below may stay null.
                    if (workspaceId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceLocalId(cursorQuery.isNull(columnIndexOrThrow20) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow20)));
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    NullableLocalIdSyncProperty nullableLocalIdSyncProperty = new NullableLocalIdSyncProperty(workspaceId, workspaceIdBackup, ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow21)));
                    NullableProjectLocalIdSyncProperty nullableProjectLocalIdSyncProperty = new NullableProjectLocalIdSyncProperty(ValueConverters.toProjectLocalId(cursorQuery.isNull(columnIndexOrThrow22) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow22))), ValueConverters.toProjectLocalId(cursorQuery.isNull(columnIndexOrThrow23) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow23))), ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow24)));
                    NullableValueIdSyncProperty nullableValueIdSyncProperty = new NullableValueIdSyncProperty(ValueConverters.toTaskLocalId(cursorQuery.isNull(columnIndexOrThrow25) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow25))), ValueConverters.toTaskLocalId(cursorQuery.isNull(columnIndexOrThrow26) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow26))), ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow27)));
                    boolean isDeletedCurrent = cursorQuery.getInt(columnIndexOrThrow28) != 0;
                    boolean isDeletedBackup = cursorQuery.getInt(columnIndexOrThrow29) != 0;
                    DeletedFlag deletedFlag = new DeletedFlag(isDeletedCurrent, isDeletedBackup, ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow30)));
                    // Tag id strings keep NULL as null before toTagIds converts them.
                    TagIds tagIds = new TagIds(ValueConverters.toTagIds(cursorQuery.isNull(columnIndexOrThrow31) ? null : cursorQuery.getString(columnIndexOrThrow31)), ValueConverters.toTagIds(cursorQuery.isNull(columnIndexOrThrow32) ? null : cursorQuery.getString(columnIndexOrThrow32)), ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow33)));
                    // Both shared-with columns are parsed by the converter from
                    // TimeEntryDao2.getUserIdSetConverter, with no isNull check before parse.
                    Set<Invitee> sharedWithCurrent = TimeEntryDao2.getUserIdSetConverter(timeEntryDao2).parse(cursorQuery.getString(columnIndexOrThrow34));
                    Set<Invitee> sharedWithBackup = TimeEntryDao2.getUserIdSetConverter(timeEntryDao2).parse(cursorQuery.getString(columnIndexOrThrow35));
                    SharedWith sharedWith = new SharedWith(sharedWithCurrent, sharedWithBackup, ValueConverters.toSyncStatus(cursorQuery.getString(columnIndexOrThrow36)));
                    // Constructor order is local id, server id, the eleven sync properties, then
                    // entry sync status, last error, Pomodoro flag and permissions list.
                    arrayList.add(new DatabaseTimeEntry(timeEntryLocalId, timeEntryServerId, nullableStringSyncProperty, offsetDateTimeSyncProperty, nullableDurationSyncProperty, billableFlag, nullableLocalIdSyncProperty, nullableProjectLocalIdSyncProperty, nullableValueIdSyncProperty, deletedFlag, tagIds, sharedWith, entrySyncStatus, lastSyncErrorMessage, isPomodoro, listSplitCommaList));
                }
                // G() is reached only when every row has mapped; a throw on any row skips it and
                // goes to the catch block.
                roomDatabase.G();
                if (spanStartSpan != null) {
                    spanStartSpan.setStatus(SpanStatus.OK);
                }
                return arrayList;
            } finally {
                cursorQuery.close();
            }
        } catch (Exception e) {
            if (spanStartSpan != null) {
                spanStartSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                spanStartSpan.setThrowable(e);
            }
            // Mapping errors such as the IllegalStateException above are recorded on the span and
            // rethrown unchanged.
            throw e;
        } finally {
            roomDatabase.B();
            if (spanStartSpan != null) {
                spanStartSpan.finish();
            }
        }
    }

    @Override
    public final void finalize() {
        // p() is called on the query only here, at finalization, not at the end of call(), so
        // call() can run more than once on the same query.
        this.query.p();
    }
}
