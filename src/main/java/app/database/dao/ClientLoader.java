/*
 * Runs a prepared Room query inside a transaction and maps every result row to a DatabaseClient,
 * returning them as a list. The DAO supplies both the RoomDatabase and the ValueConverters used to
 * turn column values into ids, statuses and sync properties. call never releases the query; only
 * finalize does, when the loader itself is garbage collected. Each call is traced as a Sentry
 * child span of the current span, if there is one. That span is marked OK or INTERNAL_ERROR with
 * the exception, and it is finished on both paths.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.migrations.ValueConverters;
import app.timeentry2.Client;
import domain.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.model.DatabaseClient;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientLoader implements Callable {
    /**
     * Source of the RoomDatabase that runs the transaction and of the converters used for every
     * row.
     */
    public final ClientDaoImpl database;
    /**
     * Query with its arguments already bound; call reads it each time and leaves releasing it to
     * finalize.
     */
    public final RoomSQLiteQuery query;

    public ClientLoader(ClientDaoImpl clientDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = clientDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room for reuse; this happens only on garbage collection, because
        // call does not release it.
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan span = Sentry.getSpan();
        // When no Sentry span is current, startChild stays null and every tracing step below is
        // skipped.
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.ClientDao") : null;
        RoomDatabase roomDatabase = this.database.database;
        ValueConverters valueConverters = this.database.converters;
        // The read runs inside a transaction, so all rows come from one view of the database; the
        // outer finally ends it whatever happens.
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, this.query, false);
            ArrayList arrayList;
            try {
                // Column positions are looked up by name once, before the loop; a missing column
                // throws here, before any row is mapped, and goes through the same catch as a
                // mapping failure.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "serverId");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncErrorMessage");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "archived");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "permissions");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "rawId");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "name_current");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "name_backup");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "name_status");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_current");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_backup");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_status");
                // Presized to the row count; an empty result yields an empty list, never null.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Reset for every row, so a NULL error message never inherits the previous
                    // row's text.
                    String str = null;
                    // A NULL serverId reaches the converter as null instead of the number getLong
                    // would return, so the converter decides how a missing server id is
                    // represented.
                    Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                    // Throws NullPointerException here if the DAO has no converters.
                    valueConverters.getClass();
                    Client.ClientServerId clientServerId = valueConverters.toClientServerId(valueOf);
                    SyncStatus2 syncStatus = valueConverters.toSyncStatus2(query.getString(columnIndexOrThrow2));
                    if (!query.isNull(columnIndexOrThrow3)) {
                        str = query.getString(columnIndexOrThrow3);
                    }
                    String str2 = str;
                    // archived is stored as an integer: any non-zero value reads as true, so 1
                    // gives true and 0 gives false.
                    boolean z = query.getInt(columnIndexOrThrow4) != 0;
                    // The permissions column holds one string that splitCommaList turns into a
                    // list; a NULL column is passed on as null.
                    List<String> splitCommaList = valueConverters.splitCommaList(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                    Client.ClientLocalId clientLocalId = new Client.ClientLocalId(query.getLong(columnIndexOrThrow6));
                    // Each synced field is stored as three columns (current, backup and status)
                    // and combined into one sync property; name_current and name_backup are read
                    // without NULL checks.
                    StringSyncProperty nameProperty = new StringSyncProperty(query.getString(columnIndexOrThrow7), query.getString(columnIndexOrThrow8), valueConverters.toSyncStatus(query.getString(columnIndexOrThrow9)));
                    Workspace.LocalId workspaceId = valueConverters.toWorkspaceLocalId(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                    // Both workspace ids must convert to non-null values. A NULL in either column
                    // aborts the whole load with IllegalStateException, which the outer catch
                    // records on the span and rethrows, so no partial list is returned.
                    if (workspaceId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Workspace.LocalId workspaceIdBackup = valueConverters.toWorkspaceLocalId(query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11)));
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    NullableLocalIdSyncProperty workspaceProperty = new NullableLocalIdSyncProperty(workspaceId, workspaceIdBackup, valueConverters.toSyncStatus(query.getString(columnIndexOrThrow12)));
                    arrayList.add(new DatabaseClient(clientLocalId, clientServerId, nameProperty, workspaceProperty, syncStatus, str2, z, splitCommaList));
                }
                // Marked successful only after every row has been mapped, so an exception anywhere
                // above leaves the transaction unmarked when endTransaction runs.
                this.database.database.setTransactionSuccessful();
                if (startChild != null) {
                    startChild.setStatus(SpanStatus.OK);
                }
            } finally {
                // Closed in its own finally, so the cursor is released even when mapping throws,
                // before the outer catch and finally run.
                query.close();
            }
            return arrayList;
        } catch (Exception e) {
            if (startChild != null) {
                startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                startChild.setThrowable(e);
            }
            throw e;
        } finally {
            // Runs on both paths: the transaction is always ended, and the span is finished after
            // its status has been set.
            this.database.database.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
    }
}
