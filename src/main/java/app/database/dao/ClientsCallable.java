/*
 * Runs a prepared Room query over client rows and maps every row into a DatabaseClient, returning
 * them as a list in cursor order. Some columns are plain, while name and workspace id each come as
 * a current column, a backup column and a status column, which become StringSyncProperty and
 * NullableLocalIdSyncProperty values. ValueConverters turns stored longs and strings into id,
 * status and list types. The read is timed as a child of any active Sentry span. The cursor is
 * closed and the query released on every path.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import app.model.DatabaseClient;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus2;
import app.timeentry2.Client;
import app.timeentry2.Workspace;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientsCallable implements Callable<List<? extends DatabaseClient>> {

    /**
     * call() releases this query at the end, so it must not be run again after call() returns.
     */
    public final RoomSQLiteQuery query;

    public final ClientDaoImpl dao;

    public ClientsCallable(final ClientDaoImpl clientDao, final RoomSQLiteQuery query) {
        this.dao = clientDao;
        this.query = query;
    }

    @Override
    public List<? extends DatabaseClient> call() throws Exception {
        ISpan rootSpan = Sentry.getSpan();
        ISpan span2 = null;
        if (rootSpan != null) {
            span2 = rootSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
        }
        final ClientDaoImpl clientDao = dao;
        final RoomDatabase roomDatabase = clientDao.database;

        final Cursor query = DBUtil.query(roomDatabase, this.query, false);

        final ArrayList arrayList;
        try {
            try {
                // Column positions are resolved by name once, before the loop.
                // getColumnIndexOrThrow throws if the result lacks any of these columns, and that
                // exception takes the error path below.
                final int serverIdColIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
                final int syncStatusColIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                final int errorMessageColIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSyncErrorMessage");
                final int archivedColIndex = CursorUtil.getColumnIndexOrThrow(query, "archived");
                final int permissionsColIndex = CursorUtil.getColumnIndexOrThrow(query, "permissions");
                final int rawIdColIndex = CursorUtil.getColumnIndexOrThrow(query, "rawId");
                final int nameCurrentColIndex = CursorUtil.getColumnIndexOrThrow(query, "name_current");
                final int nameBackupColIndex = CursorUtil.getColumnIndexOrThrow(query, "name_backup");
                final int nameStatusColIndex = CursorUtil.getColumnIndexOrThrow(query, "name_status");
                final int workspaceIdCurrentColIndex = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_current");
                final int workspaceIdBackupColIndex = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_backup");
                final int workspaceIdStatusColIndex = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_status");

                int length = query.getCount();
                // The row count only sizes the list up front. The cursor starts before the first
                // row, so moveToNext visits every row, and an empty result returns an empty list.
                arrayList = new ArrayList(length);

                while (query.moveToNext()) {
                    // The isNull check hands the converter null for a NULL serverId, instead of a
                    // number read from an empty column.
                    final Client.ClientServerId serverId = ValueConverters.toClientServerId(query.isNull(serverIdColIndex) ? null : (query.getLong(serverIdColIndex)));
                    final SyncStatus2 syncStatus2 = ValueConverters.toSyncStatus(query.getString(syncStatusColIndex));
                    final String lastSyncErrorMessage = query.isNull(errorMessageColIndex) ? null : query.getString(errorMessageColIndex);
                    // The stored integer maps to a boolean by a non-zero test, so 1 becomes true
                    // and 0 becomes false.
                    final boolean archived = query.getInt(archivedColIndex) != 0;
                    final List<String> permissions = ValueConverters.splitCommaList(query.isNull(permissionsColIndex) ? null : query.getString(permissionsColIndex));
                    final Client.ClientLocalId localId = new Client.ClientLocalId(query.getLong(rawIdColIndex));
                    // The name is stored as three columns: the current value, a backup value and a
                    // status string that is converted to a property status.
                    final StringSyncProperty name = new StringSyncProperty(
                            query.getString(nameCurrentColIndex),
                            query.getString(nameBackupColIndex),
                            ValueConverters.toPropertyStatus(query.getString(nameStatusColIndex))
                    );
                    // Both workspace ids must convert to non-null values. A NULL column or a null
                    // conversion throws IllegalStateException, which aborts the whole read and
                    // goes through the error path.
                    final Workspace.LocalId currentLocalId = ValueConverters.toWorkspaceLocalId(query.isNull(workspaceIdCurrentColIndex) ? null : query.getLong(workspaceIdCurrentColIndex));
                    if (currentLocalId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    final Workspace.LocalId backupLocalId = ValueConverters.toWorkspaceLocalId(query.isNull(workspaceIdBackupColIndex) ? null : query.getLong(workspaceIdBackupColIndex));
                    if (backupLocalId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    final NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(
                            currentLocalId,
                            backupLocalId,
                            ValueConverters.toPropertyStatus(query.getString(workspaceIdStatusColIndex))
                    );
                    arrayList.add(new DatabaseClient(
                            localId,
                            serverId,
                            name,
                            workspaceId,
                            syncStatus2,
                            lastSyncErrorMessage,
                            archived,
                            permissions
                    ));
                }
            } catch (final Exception ex) {
                // Any exception from the mapping marks the span INTERNAL_ERROR and attaches the
                // exception before it is rethrown to the cleanup handler.
                SpanStatus errorSpanStatus = SpanStatus.INTERNAL_ERROR;
                if (span2 != null) {
                    span2.setStatus(errorSpanStatus);
                    span2.setThrowable(ex);
                }
                throw ex;
            }
        } catch (final Throwable t) {
            // Cleanup on failure mirrors the success path, but it finishes the span without a
            // status, so the error status set above is kept.
            query.close();
            if (span2 != null) {
                span2.finish();
            }
            this.query.release();
            throw t;
        }

        // On success the span is finished with an OK status.
        query.close();
        if (span2 != null) {
            span2.finish(SpanStatus.OK);
        }
        this.query.release();
        return arrayList;
    }

}
