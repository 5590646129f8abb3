/*
 * Runs a stored query inside a transaction and maps each row into a DatabaseTag. The tag name and
 * workspace id are each stored as a current value, a backup value and a sync status, and each is
 * rebuilt from three columns. Both workspace ids must convert to non-null values, or the read
 * aborts with IllegalStateException and no list is returned. The cursor is closed and the query
 * released in an inner finally block, so both happen whether mapping succeeds or fails, before the
 * transaction ends. The run is recorded on a Sentry child span of the current span, when one
 * exists.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTag;
import app.room.RoomDatabase;
import app.room.RoomSQLiteQuery;
import app.room.util.CursorUtil;
import app.room.util.DBUtil;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.timeentry2.Tag;
import app.timeentry2.Workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class TagListQuery implements Callable {
    public final RoomSQLiteQuery query;

    public final TagDao2 dao;

    public TagListQuery(TagDao2 dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
        }
        final TagDao2 dao2 = this.dao;
        final RoomDatabase database = dao2.database;
        final ValueConverters converters = dao2.converters;
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, this.query, false);
            try {
                // All eleven column positions are looked up by name once, before the loop.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "name_current");
                int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "name_backup");
                int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "name_status");
                int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
                int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
                int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
                // Sized from the row count; on success it holds one tag per row.
                ArrayList tags = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    ValueConverters valueConverters = converters;
                    Long serverIdValue = cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex));
                    valueConverters.getClass();
                    // A NULL serverId reaches the converter as a null Long; unlike the workspace
                    // ids, its result is not checked for null here.
                    Tag.ServerId serverId = ValueConverters.toTagServerId(serverIdValue);
                    SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(cursor.getString(columnIndex2));
                    String lastSyncErrorMessage = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                    // The permissions column text, or null when the column is NULL, is passed to
                    // splitCommaList to build the list.
                    List<String> permissions = ValueConverters.splitCommaList(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                    int rawIdColumn = columnIndex5;
                    long rawId = cursor.getLong(rawIdColumn);
                    // The rawId column is read with getLong without a NULL check and becomes the
                    // tag's local id.
                    Tag.LocalId localId = new Tag.LocalId(rawId);
                    String nameCurrent = cursor.getString(columnIndex6);
                    String nameBackup = cursor.getString(columnIndex7);
                    SyncStatus nameStatus = ValueConverters.toSyncStatus(cursor.getString(columnIndex8));
                    // Builds the name's current, backup and status triple from three columns that
                    // are read without NULL checks.
                    StringSyncProperty stringSyncProperty = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                    int workspaceIdCurrentColumn = columnIndex9;
                    Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceIdCurrentColumn) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentColumn)));
                    // The current workspace id must be non-null after conversion, and the backup
                    // id is checked next; either failing throws and ends the whole read.
                    if (workspaceIdCurrent != null) {
                        int workspaceIdBackupColumn = columnIndex10;
                        Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceIdBackupColumn) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupColumn)));
                        if (workspaceIdBackup != null) {
                            // The status is read only after both workspace ids pass, so a row that
                            // fails never reaches the status converter.
                            SyncStatus workspaceIdStatus = ValueConverters.toSyncStatus(cursor.getString(columnIndex11));
                            tags.add(new DatabaseTag(localId, serverId, stringSyncProperty, new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus), syncStatus, lastSyncErrorMessage, permissions));
                            // These assignments write back the same values just read, so the
                            // column positions are unchanged for the next row.
                            columnIndex10 = workspaceIdBackupColumn;
                            columnIndex5 = rawIdColumn;
                            columnIndex9 = workspaceIdCurrentColumn;
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                        }
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                }
                // Marked successful only after every row is mapped.
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return tags;
            } finally {
                // The cursor is closed and the query released here on both paths, before the outer
                // catch records a failure and before endTransaction runs.
                cursor.close();
                this.query.release();
            }
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            // Ends the transaction, which commits only if setTransactionSuccessful was reached,
            // and then finishes the span with the status set earlier.
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
