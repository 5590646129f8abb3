/*
 * Reads every row of the query result into an ArrayList of DatabaseClient objects. Raw column
 * values go through ValueConverters to become typed ids, sync statuses, a permissions list and the
 * paired current/backup name and workspace properties. The read runs between database.t() and
 * database.B(), and database.G() is called only after the whole cursor has been consumed. An
 * optional span from io.sentry.H0_2.c() is marked with the result. The inner finally closes the
 * cursor and calls query.p() before the outer bracket ends, whether every row converts or a
 * conversion throws.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import app.model.DatabaseClient;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.PropertySyncStatus;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.timeentry2.Client;
import app.timeentry2.Workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RowListCallable implements Callable {
    public final ClientDaoImpl dao;
    public final d5.s_2 query;

    public RowListCallable(ClientDaoImpl dao, d5.s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ClientDaoImpl daoImpl = dao;
        d5.s_2 sqliteQuery = query;
        io.sentry.M_2 span = io.sentry.H0_2.c();
        io.sentry.M_2 noSpan = null;
        if (span != null) {
            span = span.z("db.sql.room", "com.weltera.database.dao.ClientDao");
        } else {
            span = noSpan;
        }

        // t() is called before the try, so the B() in the outer finally is paired only with a t()
        // that returned.
        d5.o_2 database = daoImpl.database;
        database.t();
        try {
            Cursor openedCursor = f5.b_2.c(database, sqliteQuery, false);
            try {
                // Each column index is looked up once by name before the loop, so the loop reads
                // every row by position with these indices.
                int serverIdIndex = f5.a_2.b(openedCursor, "serverId");
                int syncStatusIndex = f5.a_2.b(openedCursor, "syncStatus");
                int lastSyncErrorMessageIndex = f5.a_2.b(openedCursor, "lastSyncErrorMessage");
                int archivedIndex = f5.a_2.b(openedCursor, "archived");
                int permissionsIndex = f5.a_2.b(openedCursor, "permissions");
                int rawIdIndex = f5.a_2.b(openedCursor, "rawId");
                int nameCurrentIndex = f5.a_2.b(openedCursor, "name_current");
                int nameBackupIndex = f5.a_2.b(openedCursor, "name_backup");
                int nameStatusIndex = f5.a_2.b(openedCursor, "name_status");
                int workspaceIdCurrentIndex = f5.a_2.b(openedCursor, "workspaceId_current");
                int workspaceIdBackupIndex = f5.a_2.b(openedCursor, "workspaceId_backup");
                int workspaceIdStatusIndex = f5.a_2.b(openedCursor, "workspaceId_status");
                // getCount() sizes the list up front. For an empty result the loop body never runs
                // and an empty list is returned.
                ArrayList rowList = new ArrayList(openedCursor.getCount());

                while (openedCursor.moveToNext()) {
                    Long localId;
                    Workspace.LocalId workspaceIdCurrent;
                    Workspace.LocalId workspaceIdBackup;
                    // serverId, lastSyncErrorMessage, permissions and both workspace id columns
                    // are checked with isNull and passed on as null. The other columns are read
                    // directly.
                    Long rawServerId = openedCursor.isNull(serverIdIndex) ? null : Long.valueOf(openedCursor.getLong(serverIdIndex));
                    Client.ClientServerId serverId = ValueConverters.toClientServerId(rawServerId);
                    SyncStatus syncStatus = ValueConverters.toSyncStatus(openedCursor.getString(syncStatusIndex));
                    String lastSyncErrorMessage =
                        openedCursor.isNull(lastSyncErrorMessageIndex) ? null : openedCursor.getString(lastSyncErrorMessageIndex);
                    // archived is stored as an integer: 0 maps to false, and any other value, such
                    // as 1 or 2, maps to true.
                    boolean archived = openedCursor.getInt(archivedIndex) != 0;
                    List permissions =
                        ValueConverters.toStringList(openedCursor.isNull(permissionsIndex) ? null : openedCursor.getString(permissionsIndex));
                    long rawId = openedCursor.getLong(rawIdIndex);
                    Client.ClientLocalId clientLocalId = new Client.ClientLocalId(rawId);
                    String nameCurrent = openedCursor.getString(nameCurrentIndex);
                    String nameBackup = openedCursor.getString(nameBackupIndex);
                    PropertySyncStatus nameStatus = ValueConverters.toPropertySyncStatus(openedCursor.getString(nameStatusIndex));
                    StringSyncProperty nameProperty =
                        new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                    // localId is reused for both workspace columns. The current value is converted
                    // and checked before the backup column is read.
                    localId =
                        openedCursor.isNull(workspaceIdCurrentIndex) ? null : Long.valueOf(openedCursor.getLong(workspaceIdCurrentIndex));
                    workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(localId);
                    // A null from toWorkspaceLocalId for either workspace column aborts the whole
                    // call with IllegalStateException, so one such row means no list is returned
                    // at all. Both branches throw the same message.
                    if (workspaceIdCurrent != null) {
                        localId =
                            openedCursor.isNull(workspaceIdBackupIndex) ? null : Long.valueOf(openedCursor.getLong(workspaceIdBackupIndex));
                        workspaceIdBackup = ValueConverters.toWorkspaceLocalId(localId);
                        if (workspaceIdBackup != null) {
                            PropertySyncStatus workspaceIdStatus = ValueConverters.toPropertySyncStatus(openedCursor.getString(workspaceIdStatusIndex));
                            NullableLocalIdSyncProperty workspaceIdProperty =
                                new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus);
                            // A row is added only after both workspace ids are non-null, so every
                            // DatabaseClient in the list has a NullableLocalIdSyncProperty built
                            // from two non-null ids.
                            rowList.add(new DatabaseClient(clientLocalId, serverId, nameProperty, workspaceIdProperty, syncStatus, lastSyncErrorMessage, archived, permissions));
                        } else {
                            StringBuilder message = new StringBuilder();
                            message.append("Expected NON-NULL '");
                            message.append("com.weltera.models.domain.Workspace.LocalId");
                            message.append("', but it was NULL.");
                            throw new IllegalStateException(message.toString());
                        }
                    } else {
                        StringBuilder message = new StringBuilder();
                        message.append("Expected NON-NULL '");
                        message.append("com.weltera.models.domain.Workspace.LocalId");
                        message.append("', but it was NULL.");
                        throw new IllegalStateException(message.toString());
                    }
                }

                // G() is reached only when every row converted without throwing. On any exception
                // it is skipped, while B() in the outer finally still runs.
                database.G();
                if (span != null) {
                    span.a(io.sentry.B1_2.OK);
                }

                return rowList;
            } finally {
                openedCursor.close();
                sqliteQuery.p();
            }
        } catch (Exception e) {
            if (span != null) {
                span.a(io.sentry.B1_2.INTERNAL_ERROR);
                span.i(e);
            }

            throw e;
        } finally {
            database.B();
            if (span != null) {
                span.n();
            }
        }
    }
}
