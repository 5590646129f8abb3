/*
 * Reads time entry rows through a prepared Room query inside a database transaction and maps each
 * row into a DatabaseTimeEntry, returning them in cursor order. Most fields come as triples of
 * current, backup and status columns that become the sync property types. Ids, sync status, error
 * message, the pomodoro flag and permissions are plain columns. Stored values go through
 * ValueConverters, except the shared-with user sets, which use a converter obtained from the DAO.
 * Start time and workspace id are required in both current and backup form, and a missing one
 * throws and rolls the read back. The read is timed as a child of any active Sentry span.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntry;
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
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TimeEntriesCallable implements Callable<List<? extends DatabaseTimeEntry>> {

    /**
     * Released in call() once the cursor is closed, so the query must not be used after call()
     * returns.
     */
    public final RoomSQLiteQuery query;

    /**
     * Supplies the RoomDatabase that runs the query and the user id set converter used for the
     * shared-with columns.
     */
    public final TimeEntryDao2 dao;

    public TimeEntriesCallable(final TimeEntryDao2 timeEntryDao2, final RoomSQLiteQuery query) {
        this.dao = timeEntryDao2;
        this.query = query;
    }

    /**
     * Declares no checked exceptions. The catch below can still rethrow Exception, because only
     * unchecked exceptions can reach it.
     */
    @Override
    public List<? extends DatabaseTimeEntry> call() {
        final ISpan span = Sentry.getSpan();
        ISpan span1 = null;
        if (span != null) {
            // The child span records this read under the "db.sql.room" operation. With no active
            // span, span1 stays null and every span call below is skipped.
            final ISpan child = span.startChild(
                    "db.sql.room",
                    "com.weltera.database.dao.TimeEntryDao"
            );
            span1 = child;
        }
        final TimeEntryDao2 singularTimeEntryDao2 = this.dao;
        RoomDatabase roomDatabase = singularTimeEntryDao2.database;

        // The transaction begins before the query runs and always ends in the outer finally. It
        // commits only if setTransactionSuccessful was reached, so any exception during mapping
        // rolls it back.
        roomDatabase.beginTransaction();
        try {
            // The cursor and the query are released in the inner finally, before the transaction
            // ends in the outer one.
            Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
            try {
                // Column positions n2 to n37 are looked up by name once. A missing column makes
                // getColumnIndexOrThrow throw, which takes the error path and rolls the
                // transaction back.
                int n2 = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int n3 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                int n4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
                int n5 = CursorUtil.getColumnIndexOrThrow(cursor, "isPomodoro");
                int n6 = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                int n7 = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                int n8 = CursorUtil.getColumnIndexOrThrow(cursor, "description_current");
                int n9 = CursorUtil.getColumnIndexOrThrow(cursor, "description_backup");
                int n10 = CursorUtil.getColumnIndexOrThrow(cursor, "description_status");
                int n11 = CursorUtil.getColumnIndexOrThrow(cursor, "startTime_current");
                int n12 = CursorUtil.getColumnIndexOrThrow(cursor, "startTime_backup");
                int n13 = CursorUtil.getColumnIndexOrThrow(cursor, "startTime_status");
                int n14 =
                        CursorUtil.getColumnIndexOrThrow(cursor, "duration_current");
                int n15 = CursorUtil.getColumnIndexOrThrow(cursor, "duration_backup");
                int n16 = CursorUtil.getColumnIndexOrThrow(cursor, "duration_status");
                int n17 =
                        CursorUtil.getColumnIndexOrThrow(cursor, "billable_current");
                int n18 = CursorUtil.getColumnIndexOrThrow(cursor, "billable_backup");
                int n19 = CursorUtil.getColumnIndexOrThrow(cursor, "billable_status");
                int n20 = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
                int n21 =
                        CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
                int n22 = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
                int n23 = CursorUtil.getColumnIndexOrThrow(cursor, "projectId_current");
                int n24 = CursorUtil.getColumnIndexOrThrow(cursor, "projectId_backup");
                int n25 = CursorUtil.getColumnIndexOrThrow(cursor, "projectId_status");
                int n26 = CursorUtil.getColumnIndexOrThrow(cursor, "taskId_current");
                int n27 = CursorUtil.getColumnIndexOrThrow(cursor, "taskId_backup");
                int n28 = CursorUtil.getColumnIndexOrThrow(cursor, "taskId_status");
                int n29 =
                        CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_current");
                int n30 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_backup");
                int n31 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_status");
                int n32 = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_current");
                int n33 = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_backup");
                int n34 = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_status");
                int n35 =
                        CursorUtil.getColumnIndexOrThrow(cursor, "shared_with_current");
                int n36 =
                        CursorUtil.getColumnIndexOrThrow(cursor, "shared_with_backup");
                int n37 =
                        CursorUtil.getColumnIndexOrThrow(cursor, "shared_with_status");
                // Capacity comes from the row count. moveToNext starts before the first row, so
                // every row is visited, and an empty result gives an empty list.
                final ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Nullable columns are checked with isNull first, so the converters receive
                    // null instead of a value read from an empty column.
                    final TimeEntry.TimeEntryServerId serverId =
                            ValueConverters.toTimeEntryServerId(cursor.isNull(n2) ? null : (cursor.getLong(n2)));
                    // The sync status column is read without a null check and converted from its
                    // stored string.
                    final SyncStatus2 syncStatus =
                            ValueConverters.toSyncStatus(cursor.getString(n3));
                    final String s = cursor.isNull(n4) ? null : cursor.getString(n4);
                    // isPomodoro is stored as an integer and counts as true for any non-zero
                    // value.
                    final boolean b = cursor.getInt(n5) != 0;
                    final List permissions =
                            ValueConverters.splitCommaList(
                                    cursor.isNull(n6) ? null : cursor.getString(n6));
                    // rawId becomes the local id and is read without a null check.
                    final TimeEntry.TimeEntryLocalId localId = new TimeEntry.TimeEntryLocalId(cursor.getLong(n7));
                    // The description may be NULL in both the current and backup columns. Its
                    // status string is converted separately, giving a three-part nullable string
                    // property.
                    final String s2 = cursor.isNull(n8) ? null : cursor.getString(n8);
                    final String s3 = cursor.isNull(n9) ? null : cursor.getString(n9);
                    final NullableStringSyncProperty nullableStringSyncProperty =
                            new NullableStringSyncProperty(
                                    s2, s3, ValueConverters.toPropertyStatus(cursor.getString(n10)));
                    // The start time is stored as a long and must convert to a non-null
                    // OffsetDateTime in both the current and backup columns. Otherwise
                    // IllegalStateException aborts the read.
                    final OffsetDateTime offsetDateTime =
                            ValueConverters.toOffsetDateTime(
                                    cursor.isNull(n11) ? null : (cursor.getLong(n11)));
                    if (offsetDateTime == null) {
                        throw new IllegalStateException(
                                "Expected NON-NULL '"
                                        + "java.time.OffsetDateTime"
                                        + "', but it was NULL."
                        );
                    }
                    final OffsetDateTime offsetDateTime2 =
                            ValueConverters.toOffsetDateTime(
                                    cursor.isNull(n12) ? null : (cursor.getLong(n12)));
                    if (offsetDateTime2 == null) {
                        throw new IllegalStateException(
                                "Expected NON-NULL '"
                                        + "java.time.OffsetDateTime"
                                        + "', but it was NULL."
                        );
                    }
                    final OffsetDateTimeSyncProperty offsetDateTimeSyncProperty =
                            new OffsetDateTimeSyncProperty(
                                    offsetDateTime,
                                    offsetDateTime2,
                                    ValueConverters.toPropertyStatus(cursor.getString(n13))
                            );
                    // The duration is nullable in both columns, and the converter receives null
                    // for a NULL column.
                    final NullableDurationSyncProperty nullableDurationSyncProperty =
                            new NullableDurationSyncProperty(
                                    ValueConverters.toDuration(
                                            cursor.isNull(n14) ? null : (cursor.getLong(n14))),
                                    ValueConverters.toDuration(
                                            cursor.isNull(n15) ? null : (cursor.getLong(n15))),
                                    ValueConverters.toPropertyStatus(cursor.getString(n16))
                            );
                    // The billable columns are read as integers, with non-zero meaning true, into
                    // a DeletedFlag together with their status.
                    final DeletedFlag deletedFlag =
                            new DeletedFlag(
                                    cursor.getInt(n17) != 0,
                                    cursor.getInt(n18) != 0,
                                    ValueConverters.toPropertyStatus(cursor.getString(n19))
                            );
                    // Workspace ids follow the same rule as the start time: both the current and
                    // the backup value must be non-null, or the read fails with
                    // IllegalStateException.
                    final Workspace.LocalId workspaceId =
                            ValueConverters.toWorkspaceLocalId(
                                    cursor.isNull(n20) ? null : (cursor.getLong(n20)));
                    if (workspaceId == null) {
                        throw new IllegalStateException(
                                "Expected NON-NULL '"
                                        + "com.weltera.models.domain.Workspace.LocalId"
                                        + "', but it was NULL."
                        );
                    }
                    final Workspace.LocalId workspaceIdBackup =
                            ValueConverters.toWorkspaceLocalId(
                                    cursor.isNull(n21) ? null : (cursor.getLong(n21)));
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException(
                                "Expected NON-NULL '"
                                        + "com.weltera.models.domain.Workspace.LocalId"
                                        + "', but it was NULL."
                        );
                    }
                    final NullableLocalIdSyncProperty nullableLocalIdSyncProperty =
                            new NullableLocalIdSyncProperty(
                                    workspaceId,
                                    workspaceIdBackup,
                                    ValueConverters.toPropertyStatus(cursor.getString(n22))
                            );
                    // Project and task ids are nullable. Each is built from its current, backup
                    // and status columns through its own converter.
                    final NullableProjectLocalIdSyncProperty nullableProjectLocalIdSyncProperty =
                            new NullableProjectLocalIdSyncProperty(
                                    ValueConverters.toProjectLocalId(
                                            cursor.isNull(n23) ? null : (cursor.getLong(n23))),
                                    ValueConverters.toProjectLocalId(
                                            cursor.isNull(n24) ? null : (cursor.getLong(n24))),
                                    ValueConverters.toPropertyStatus(cursor.getString(n25))
                            );
                    final NullableValueIdSyncProperty nullableValueIdSyncProperty =
                            new NullableValueIdSyncProperty(
                                    ValueConverters.toTaskLocalId(
                                            cursor.isNull(n26) ? null : (cursor.getLong(n26))),
                                    ValueConverters.toTaskLocalId(
                                            cursor.isNull(n27) ? null : (cursor.getLong(n27))),
                                    ValueConverters.toPropertyStatus(cursor.getString(n28))
                            );
                    // isDeleted uses the same integer-to-boolean rule as billable, so a stored 0
                    // gives false and a stored 1 gives true.
                    final DeletedFlag deletedFlag2 =
                            new DeletedFlag(
                                    cursor.getInt(n29) != 0,
                                    cursor.getInt(n30) != 0,
                                    ValueConverters.toPropertyStatus(cursor.getString(n31))
                            );
                    // Tag ids are stored as strings and converted to sets, and NULL columns are
                    // passed as null.
                    final TagIds tagIds =
                            new TagIds(
                                    ValueConverters.toTagIdSet(
                                            cursor.isNull(n32) ? null : cursor.getString(n32)),
                                    ValueConverters.toTagIdSet(
                                            cursor.isNull(n33) ? null : cursor.getString(n33)),
                                    ValueConverters.toPropertyStatus(cursor.getString(n34))
                            );

                    // The shared-with sets are parsed by the DAO's user id set converter rather
                    // than by ValueConverters, once for current and once for backup. These columns
                    // are read with getString and no isNull check.
                    final SharedWith sharedWith =
                            new SharedWith(
                                    TimeEntryDao2.getUserIdSetConverter(this.dao).fromString(cursor.getString(n35)),
                                    TimeEntryDao2.getUserIdSetConverter(this.dao).fromString(cursor.getString(n36)),
                                    ValueConverters.toPropertyStatus(cursor.getString(n37))
                            );
                    // The argument order must match the DatabaseTimeEntry constructor: s is the
                    // last sync error message and b is the pomodoro flag.
                    list.add(
                            new DatabaseTimeEntry(
                                    localId,
                                    serverId,
                                    nullableStringSyncProperty,
                                    offsetDateTimeSyncProperty,
                                    nullableDurationSyncProperty,
                                    deletedFlag,
                                    nullableLocalIdSyncProperty,
                                    nullableProjectLocalIdSyncProperty,
                                    nullableValueIdSyncProperty,
                                    deletedFlag2,
                                    tagIds,
                                    sharedWith,
                                    syncStatus,
                                    s,
                                    b,
                                    permissions
                            )
                    );
                }
                // Marked successful only after every row has been mapped, so endTransaction
                // commits. The span gets OK here but is finished later, after the transaction
                // ends.
                roomDatabase.setTransactionSuccessful();
                if (span1 != null) {
                    span1.setStatus(SpanStatus.OK);
                }
                // Returned from inside the try, so both finally blocks run before the list reaches
                // the caller.
                return list;
            } finally {
                // Runs on both success and failure, closing the cursor and releasing the query
                // before the outer finally ends the transaction.
                cursor.close();
                this.query.release();
            }
        } catch (Exception cause2) {
            // Failures from the query, the column lookup or the mapping mark the span
            // INTERNAL_ERROR with the exception attached, then propagate to the caller.
            if (span1 != null) {
                span1.setStatus(SpanStatus.INTERNAL_ERROR);
                span1.setThrowable(cause2);
            }
            throw cause2;
        } finally {
            // Ends the transaction, committing or rolling back according to the success mark, and
            // then finishes the span so its timing includes that step.
            roomDatabase.endTransaction();
            if (span1 != null) {
                span1.finish();
            }
        }
    }


}
