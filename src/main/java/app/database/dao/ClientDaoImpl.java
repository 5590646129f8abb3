/*
 * Moves client records between DatabaseClient objects and the clients table, as suspendable reads
 * and writes. Each public method either passes a Callable or a transaction block, with the shared
 * database and the caller's continuation, to K0.k_2.d, K0.k_2.e or d5.q_2.a. Or it first builds
 * the SQL and binds its arguments, then lets a Callable run them later. Reads all decode rows the
 * same way: look up column indexes by name, rebuild the name and workspace sync properties from
 * their current/backup/status column triples, then build a DatabaseClient. Whole-object writes go
 * through InsertAdapter and UpdateAdapter, which bind the same twelve columns in the same order.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.batches.BatchTransactionBlock;
import app.db.migrations.ValueConverters;
import app.lists.ListTransactionBlock;
import app.measurement.internal.HasUnsyncedCallable;
import app.measurement.internal.UpsertCallable;
import app.model.DatabaseClient;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.timeentry2.Client;
import app.timeentry2.Workspace;
import app.transactions.ClientTransactionBlock;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import repository2.ClientRepositoryContinuation;
import repository.HasUnsyncedDataContinuation;
import sync.processing.ProcessPushedContinuation;

/**
 * Each Callable defined in this class opens a Sentry child span only when a parent span is active.
 * It sets OK or INTERNAL_ERROR on that span before finishing it, so database work shows up under
 * whatever operation called the DAO.
 */
public final class ClientDaoImpl implements ClientDao {
    /**
     * The one database instance behind every query, statement and adapter below; the constructor
     * builds all write helpers against it.
     */
    public final d5.o_2 database;

    /**
     * The conversions themselves are called statically on ValueConverters; this instance is only
     * touched by getClass() before those calls.
     */
    public final ValueConverters converters = new ValueConverters();

    public final ClientDeleteByRawIdStatement deleteByRawIdStatement;

    /**
     * Used by clearClients, which takes a statement with a() before running it and hands it back
     * with c() afterwards.
     */
    public final ClientDeleteAllStatement deleteAllStatement;

    public final ClientMarkSyncFailedStatement markSyncFailedStatement;

    public final InsertAdapter insertAdapter;

    public final UpdateAdapter updateAdapter;

    /**
     * All adapters and prepared statements are created once here, so a DAO instance reuses them
     * across calls. The int given to each adapter differs (1 for insert, 0 for update) and is
     * passed unchanged to the d5.h_2 constructor.
     */
    public ClientDaoImpl(d5.o_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase, 1);
        this.updateAdapter = new UpdateAdapter(roomDatabase, 0);
        this.deleteByRawIdStatement = new ClientDeleteByRawIdStatement(roomDatabase);
        this.deleteAllStatement = new ClientDeleteAllStatement(roomDatabase);
        this.markSyncFailedStatement = new ClientMarkSyncFailedStatement(roomDatabase);
    }

    /**
     * Binds one DatabaseClient to the UPDATE text from b(). UpdateAllCallable feeds a whole list
     * through f(), which is inherited from d5.h_2.
     */
    public final class UpdateAdapter extends d5.h_2 {
        public UpdateAdapter(d5.o_2 roomDatabase, int mode) {
            super(roomDatabase, mode);
        }

        /**
         * The SQL has thirteen placeholders: the twelve SET columns, in the same order
         * InsertAdapter uses, followed by the WHERE rawId key. Under SQLite's OR ABORT conflict
         * clause, a constraint violation stops the statement with an error.
         */
        @Override
        public final String b() {
            return "UPDATE OR ABORT `clients` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`archived` = ?,`permissions` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ? WHERE `rawId` = ?";
        }

        /**
         * Positions must line up with b(): 1 serverId, 2 syncStatus, 3 lastSyncErrorMessage, 4
         * archived, 5 permissions, 6 rawId, 7 to 9 the name triple, 10 to 12 the workspace triple,
         * 13 the WHERE key. Reordering either side silently writes values into the wrong columns.
         */
        @Override
        public final void d(i5.f_2 sqliteStatement, Object obj) {
            DatabaseClient databaseClient = (DatabaseClient) obj;
            ClientDaoImpl clientDaoImpl = ClientDaoImpl.this;
            ValueConverters valueConverters = clientDaoImpl.converters;
            Client.ClientServerId clientServerId = databaseClient.serverId;
            valueConverters.getClass();
            Long idValue = ValueConverters.idValue(clientServerId);
            // A null Java value takes the R0 branch and anything else the m0 or D branch.
            // Positions 3, 5, 10 and 11 repeat this pattern; syncStatus and the name strings have
            // no such branch.
            if (idValue == null) {
                sqliteStatement.R0(1);
            } else {
                sqliteStatement.m0(1, idValue.longValue());
            }
            clientDaoImpl.converters.getClass();
            sqliteStatement.D(2, ValueConverters.enumName(databaseClient.syncStatus));
            String str = databaseClient.lastSyncErrorMessage;
            if (str == null) {
                sqliteStatement.R0(3);
            } else {
                sqliteStatement.D(3, str);
            }
            // Stored as 1 or 0. The readers below treat any nonzero value as true, so a stored 2
            // would also read back as archived.
            sqliteStatement.m0(4, databaseClient.archived ? 1 : 0);
            // The permissions list is stored as a single joined string. splitList reverses this on
            // read, and a null join result goes down the null branch instead of an empty string.
            String joinList = ValueConverters.joinList(databaseClient.permissions);
            if (joinList == null) {
                sqliteStatement.R0(5);
            } else {
                sqliteStatement.D(5, joinList);
            }
            // The local id fills its own SET slot here and the WHERE slot at 13 with the same
            // value, so an update rewrites the row in place and never changes its key.
            sqliteStatement.m0(6, databaseClient.clientId.value);
            StringSyncProperty stringSyncProperty = databaseClient.name;
            sqliteStatement.D(7, stringSyncProperty.current);
            sqliteStatement.D(8, stringSyncProperty.backup);
            // Each sync property keeps its status in its own column, separate from the row-level
            // syncStatus at position 2, so one field can carry a status that differs from the
            // whole row's.
            sqliteStatement.D(9, ValueConverters.enumNameD(stringSyncProperty.status));
            NullableLocalIdSyncProperty nullableLocalIdSyncProperty = databaseClient.workspaceId;
            Long idValue2 = ValueConverters.idValue(nullableLocalIdSyncProperty.current);
            if (idValue2 == null) {
                sqliteStatement.R0(10);
            } else {
                sqliteStatement.m0(10, idValue2.longValue());
            }
            Long idValue3 = ValueConverters.idValue(nullableLocalIdSyncProperty.backup);
            if (idValue3 == null) {
                sqliteStatement.R0(11);
            } else {
                sqliteStatement.m0(11, idValue3.longValue());
            }
            sqliteStatement.D(12, ValueConverters.enumNameD(nullableLocalIdSyncProperty.status));
            // This is the same clientId.value as position 6. For a client with local id 42, both 6
            // and 13 receive 42, so only the row whose rawId is 42 is updated, and a client with
            // no such row changes nothing.
            sqliteStatement.m0(13, databaseClient.clientId.value);
        }
    }

    /**
     * Wraps the list in UpdateAllCallable and submits it through K0.k_2.d. The callable keeps the
     * list reference it was given and does not copy it.
     */
    @Override
    public final Object updateAll(List<? extends DatabaseClient> list, Rg.d_2<? super Ng.y_2> dVar) {
        return K0.k_2.d(this.database, new UpdateAllCallable(list), dVar);
    }

    /**
     * Runs every client in the list through the update adapter within a single t()/G()/B()
     * bracket, rather than one bracket per row.
     */
    public final class UpdateAllCallable implements Callable {

        public final List<? extends DatabaseClient> clients;

        public UpdateAllCallable(List<? extends DatabaseClient> list) {
            this.clients = list;
        }

        @Override
        public final Object call() throws Exception {
            // Sentry.getSpan returns the currently active span, or null. The child span exists
            // only under one, which is why every later span call checks for null.
            ISpan parentSpan = Sentry.getSpan();
            ISpan span;
            if (parentSpan != null) {
                span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
            } else {
                span = null;
            }
            d5.o_2 roomDatabase = ClientDaoImpl.this.database;
            roomDatabase.t();
            try {
                ClientDaoImpl.this.updateAdapter.f(this.clients);
                // G() is reached only when f() returns without throwing. B() sits in finally, so
                // it runs on both the success and the failure path, before the span is finished.
                roomDatabase.G();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                // Success hands Ng.y_2.a to the caller; no count of updated rows is reported.
                return Ng.y_2.a;
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            } finally {
                roomDatabase.B();
                if (span != null) {
                    span.finish();
                }
            }
        }
    }

    /**
     * Runs ClientTransactionBlock through d5.q_2.a. updateClientName, applyBatch, updateClients
     * and upsertClients take the same route, while the single-statement writes in this class go
     * through K0.k_2.d instead.
     */
    @Override
    public final Object updateClient(DatabaseClient databaseClient, ProcessPushedContinuation continuation) {
        return d5.q_2.a(this.database, new ClientTransactionBlock(this, 1, databaseClient), continuation);
    }

    @Override
    public final Object updateClientName(Client.ClientLocalId clientLocalId, String str, ClientRepositoryContinuation continuation) {
        return d5.q_2.a(this.database, new UpdateClientNameTransaction(clientLocalId, str, this), continuation);
    }

    @Override
    public final Object applyBatch(ClientBatch batch, BatchContinuation continuation) {
        return d5.q_2.a(this.database, new BatchTransactionBlock(this, 2, batch), continuation);
    }

    /**
     * Submits DeleteClientCallable through K0.k_2.d with this DAO and the local id.
     */
    @Override
    public final Object deleteClient(Client.ClientLocalId clientLocalId, ClientRepositoryContinuation continuation) {
        return K0.k_2.d(this.database, new DeleteClientCallable(this, clientLocalId), continuation);
    }

    /**
     * Looks up a client by local id. The query and its argument are fixed before the Callable is
     * built, so the read uses exactly the id given here. The result is null when no row matches,
     * and only the first row is decoded if more than one does.
     */
    @Override
    public final Object findClient(Client.ClientLocalId clientLocalId, Rg.d_2<? super DatabaseClient> dVar) {
        final d5.s_2 query = d5.s_2.n(1, "SELECT * FROM clients WHERE rawId = ?");
        this.converters.getClass();
        Long idValue = ValueConverters.idValue(clientLocalId);
        if (idValue == null) {
            query.R0(1);
        } else {
            query.m0(1, idValue.longValue());
        }
        // A fresh CancellationSignal goes to K0.k_2.e along with the Callable.
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
                } else {
                    span = null;
                }
                Cursor cursor = f5.b_2.c(database, query, false);
                DatabaseClient result;
                try {
                    // The inner try only records an Exception on the span; the outer handler still
                    // does the cleanup for any Throwable.
                    try {
                        // Indexes are resolved by column name once per query, so decoding does not
                        // depend on the column order SELECT * returns.
                        int serverIdIndex = f5.a_2.b(cursor, "serverId");
                        int syncStatusIndex = f5.a_2.b(cursor, "syncStatus");
                        int lastSyncErrorMessageIndex = f5.a_2.b(cursor, "lastSyncErrorMessage");
                        int archivedIndex = f5.a_2.b(cursor, "archived");
                        int permissionsIndex = f5.a_2.b(cursor, "permissions");
                        int rawIdIndex = f5.a_2.b(cursor, "rawId");
                        int nameCurrentIndex = f5.a_2.b(cursor, "name_current");
                        int nameBackupIndex = f5.a_2.b(cursor, "name_backup");
                        int nameStatusIndex = f5.a_2.b(cursor, "name_status");
                        int workspaceCurrentIndex = f5.a_2.b(cursor, "workspaceId_current");
                        int workspaceBackupIndex = f5.a_2.b(cursor, "workspaceId_backup");
                        int workspaceStatusIndex = f5.a_2.b(cursor, "workspaceId_status");
                        // moveToFirst returns false on an empty cursor, which makes the result
                        // null rather than throwing.
                        if (cursor.moveToFirst()) {
                            // A NULL serverId is read as a null Long before conversion, because
                            // Cursor.getLong would otherwise return 0 for a NULL column.
                            Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            converters.getClass();
                            Client.ClientServerId serverId = ValueConverters.toClientServerId(serverIdValue);
                            SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(cursor.getString(syncStatusIndex));
                            String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                            // Any nonzero archived value reads as true, matching the 1 or 0 the
                            // adapters write.
                            boolean archived = cursor.getInt(archivedIndex) != 0;
                            // A NULL permissions column passes null to splitList. What comes back
                            // in that case is up to ValueConverters.
                            List permissions = ValueConverters.splitList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                            long rawId = cursor.getLong(rawIdIndex);
                            Client.ClientLocalId clientId = new Client.ClientLocalId(rawId);
                            String nameCurrent = cursor.getString(nameCurrentIndex);
                            String nameBackup = cursor.getString(nameBackupIndex);
                            SyncStatus nameStatus = ValueConverters.toSyncStatus(cursor.getString(nameStatusIndex));
                            StringSyncProperty name = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                            Workspace.LocalId workspaceCurrent = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceCurrentIndex)));
                            // Both the current and the backup workspace id must convert to
                            // non-null. Otherwise the whole read fails with IllegalStateException
                            // and no partial client is returned.
                            if (workspaceCurrent == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId workspaceBackup = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceBackupIndex)));
                            if (workspaceBackup == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            SyncStatus workspaceStatus = ValueConverters.toSyncStatus(cursor.getString(workspaceStatusIndex));
                            NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceCurrent, workspaceBackup, workspaceStatus);
                            // Argument order here (id, serverId, name, workspace, syncStatus,
                            // error message, archived, permissions) differs from the column order,
                            // so each value is matched by name and not by position.
                            result = new DatabaseClient(clientId, serverId, name, workspaceId, syncStatus, lastSyncErrorMessage, archived, permissions);
                        } else {
                            result = null;
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable th) {
                    // On failure the cursor is closed first, then the span is finished and p() is
                    // called on the query before rethrowing. The span status was set by the inner
                    // catch only if the failure was an Exception.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.p();
                    throw th;
                }
                // The success path does the same cleanup in the same order, but finishes the span
                // with OK.
                cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                query.p();
                return result;
            }
        };
        // The boolean is the only submission argument that varies between reads: false here, true
        // in getUnsyncedClients and getFailedClients.
        return K0.k_2.e(this.database, false, signal, callable, dVar);
    }

    /**
     * Empties the clients table using the prepared deleteAllStatement instead of compiling new SQL
     * on each call.
     */
    @Override
    public final Object clearClients(Rg.d_2<? super Ng.y_2> dVar) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
                } else {
                    span = null;
                }
                // The statement is taken with a() before the bracket opens and handed back with
                // c() only after the whole try/finally has completed.
                i5.f_2 statement = deleteAllStatement.a();
                d5.o_2 roomDatabase = database;
                roomDatabase.t();
                Ng.y_2 unit;
                try {
                    // J() sits between t() and G(), so G() is skipped whenever J() throws.
                    statement.J();
                    roomDatabase.G();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    unit = Ng.y_2.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (span != null) {
                        span.finish();
                    }
                }
                deleteAllStatement.c(statement);
                return unit;
            }
        };
        return K0.k_2.d(this.database, callable, dVar);
    }

    /**
     * Selects only rawId, so ClientIdCallable receives a single-column result rather than a full
     * client row.
     */
    @Override
    public final Object findClientByServerId(Client.ClientServerId clientServerId, ClientRepositoryContinuation continuation) {
        d5.s_2 query = d5.s_2.n(1, "SELECT rawId FROM clients WHERE serverId = ?");
        this.converters.getClass();
        Long idValue = ValueConverters.idValue(clientServerId);
        if (idValue == null) {
            query.R0(1);
        } else {
            query.m0(1, idValue.longValue());
        }
        CancellationSignal signal = new CancellationSignal();
        return K0.k_2.e(this.database, false, signal, new ClientIdCallable(this, query), continuation);
    }

    /**
     * Builds an IN list sized to the input. For three ids the query is created with an argument
     * count of 3, and the loop binds positions 1, 2 and 3 in list order.
     */
    @Override
    public final Object getClientsByServerIds(List<Client.ClientServerId> list, Rg.d_2<? super List<DatabaseClient>> dVar) {
        StringBuilder builder = D0.q2_2.a("SELECT * FROM clients WHERE serverId IN (");
        int size = list.size();
        q8.w_2.b(size, builder);
        // The closing parenthesis is appended after q8.w_2.b has written to the builder. The same
        // size goes to d5.s_2.n, so the bind loop fills exactly that many positions.
        final d5.s_2 query = d5.s_2.n(size, builder.append(")").toString());
        int index = 1;
        for (Client.ClientServerId next : list) {
            this.converters.getClass();
            Long idValue = ValueConverters.idValue(next);
            if (idValue == null) {
                query.R0(index);
            } else {
                query.m0(index, idValue.longValue());
            }
            // Positions are one-based, so index starts at 1 and moves up once per element, null or
            // not.
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
                } else {
                    span = null;
                }
                Cursor cursor = f5.b_2.c(database, query, false);
                ArrayList clients;
                try {
                    try {
                        int serverIdIndex = f5.a_2.b(cursor, "serverId");
                        int syncStatusIndex = f5.a_2.b(cursor, "syncStatus");
                        int lastSyncErrorMessageIndex = f5.a_2.b(cursor, "lastSyncErrorMessage");
                        int archivedIndex = f5.a_2.b(cursor, "archived");
                        int permissionsIndex = f5.a_2.b(cursor, "permissions");
                        int rawIdIndex = f5.a_2.b(cursor, "rawId");
                        int nameCurrentIndex = f5.a_2.b(cursor, "name_current");
                        int nameBackupIndex = f5.a_2.b(cursor, "name_backup");
                        int nameStatusIndex = f5.a_2.b(cursor, "name_status");
                        int workspaceCurrentIndex = f5.a_2.b(cursor, "workspaceId_current");
                        int workspaceBackupIndex = f5.a_2.b(cursor, "workspaceId_backup");
                        int workspaceStatusIndex = f5.a_2.b(cursor, "workspaceId_status");
                        // The list is presized to the cursor's row count. Rows arrive in whatever
                        // order SQLite returns them, because the SQL has no ORDER BY, and that
                        // need not be the input order.
                        clients = new ArrayList(cursor.getCount());
                        // Duplicate ids in the input still match each row only once, and ids with
                        // no row are simply missing, so the result can be shorter than the input
                        // list.
                        while (cursor.moveToNext()) {
                            Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            converters.getClass();
                            Client.ClientServerId serverId = ValueConverters.toClientServerId(serverIdValue);
                            SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(cursor.getString(syncStatusIndex));
                            String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                            boolean archived = cursor.getInt(archivedIndex) != 0;
                            List permissions = ValueConverters.splitList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                            long rawId = cursor.getLong(rawIdIndex);
                            Client.ClientLocalId clientId = new Client.ClientLocalId(rawId);
                            String nameCurrent = cursor.getString(nameCurrentIndex);
                            String nameBackup = cursor.getString(nameBackupIndex);
                            SyncStatus nameStatus = ValueConverters.toSyncStatus(cursor.getString(nameStatusIndex));
                            StringSyncProperty name = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                            Workspace.LocalId workspaceCurrent = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceCurrentIndex)));
                            if (workspaceCurrent == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId workspaceBackup = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceBackupIndex)));
                            if (workspaceBackup == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            SyncStatus workspaceStatus = ValueConverters.toSyncStatus(cursor.getString(workspaceStatusIndex));
                            NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceCurrent, workspaceBackup, workspaceStatus);
                            clients.add(new DatabaseClient(clientId, serverId, name, workspaceId, syncStatus, lastSyncErrorMessage, archived, permissions));
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable th) {
                    // Cleanup follows the same order as findClient: cursor, then span, then p() on
                    // the query, on both the failure and the success path.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.p();
                    throw th;
                }
                cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                query.p();
                return clients;
            }
        };
        return K0.k_2.e(this.database, false, signal, callable, dVar);
    }

    /**
     * EXISTS yields a single 0 or 1: 1 as soon as any row's syncStatus differs from 'InSync', so
     * 'SyncNeeded', 'Syncing' and 'SyncFailed' rows all count.
     */
    @Override
    public final Object hasUnsyncedData(HasUnsyncedDataContinuation continuation) {
        d5.s_2 query = d5.s_2.n(0, "SELECT EXISTS (SELECT * FROM clients WHERE syncStatus != 'InSync')");
        CancellationSignal signal = new CancellationSignal();
        return K0.k_2.e(this.database, false, signal, new HasUnsyncedCallable(this, query, 1), continuation);
    }

    @Override
    public final Object updateClients(List list, ClientRepositoryContinuation continuation) {
        return d5.q_2.a(this.database, new ListTransactionBlock(this, 2, list), continuation);
    }

    /**
     * The list is cast to ArrayList, so any other List type fails with ClassCastException before
     * the work is submitted. SetSyncingCallable receives only this DAO and the ids; the status it
     * writes is the one set in its own constructor.
     */
    @Override
    public final Object markClientsSyncStatus(List<Client.ClientLocalId> list, SyncStatus2 syncStatus2, Rg.d_2<? super Ng.y_2> dVar) {
        SyncStatus2 defaultStatus = SyncStatus2.InSync;
        return K0.k_2.d(this.database, new SetSyncingCallable(this, (ArrayList) list), dVar);
    }

    /**
     * The SQL text and the statement are built inside call() each time it runs, because the number
     * of placeholders depends on the list length.
     */
    @Override
    public final Object deleteClientsByServerIds(final List<Client.ClientServerId> list, Rg.d_2<? super Ng.y_2> dVar) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
                } else {
                    span = null;
                }
                StringBuilder builder = D0.q2_2.a("DELETE FROM clients WHERE serverId IN (");
                String sql = Q3.p_2.c(")", builder, list);
                i5.f_2 statement = database.u(sql);
                // Server ids are bound from position 1 in list order; the IN list has no other
                // arguments before them.
                int index = 1;
                for (Client.ClientServerId clientServerId : list) {
                    converters.getClass();
                    Long idValue = ValueConverters.idValue(clientServerId);
                    if (idValue == null) {
                        statement.R0(index);
                    } else {
                        statement.m0(index, idValue.longValue());
                    }
                    index++;
                }
                d5.o_2 roomDatabase = database;
                // The DELETE runs inside the same t()/G()/B() bracket as the other writes, with
                // G() skipped if J() throws.
                roomDatabase.t();
                try {
                    statement.J();
                    roomDatabase.G();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Ng.y_2.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        };
        return K0.k_2.d(this.database, callable, dVar);
    }

    /**
     * Passes both SyncStatus values to ClientStatusUpdate in the order received.
     */
    @Override
    public final Object updateClientsSyncStatus(List list, SyncStatus syncStatus, SyncStatus syncStatus2, Tg.c_2 continuation) {
        return K0.k_2.d(this.database, new ClientStatusUpdate(this, list, syncStatus, syncStatus2), continuation);
    }

    /**
     * The continuation comes first and the client second. The Object is cast to DatabaseClient, so
     * a value of any other type throws ClassCastException before anything is submitted.
     */
    @Override
    public final Object upsert(Rg.d_2 dVar, Object obj) {
        DatabaseClient databaseClient = (DatabaseClient) obj;
        return K0.k_2.d(this.database, new UpsertCallable(this, databaseClient), dVar);
    }

    @Override
    public final Object upsertClients(ArrayList arrayList, Rg.d_2 dVar) {
        return d5.q_2.a(this.database, new UpsertClientsTransaction(this, arrayList), dVar);
    }

    /**
     * Selects rows marked 'SyncNeeded' or 'Syncing' and leaves out 'InSync' and 'SyncFailed'.
     * Among those four states, it returns a subset of what hasUnsyncedData counts.
     */
    @Override
    public final Object getUnsyncedClients(Rg.d_2<? super List<DatabaseClient>> dVar) {
        final d5.s_2 query = d5.s_2.n(0, "SELECT * FROM clients WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'");
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
                } else {
                    span = null;
                }
                // Unlike findClient, the cursor read sits inside a t()/G()/B() bracket, and G() is
                // reached only after every row has been decoded.
                d5.o_2 roomDatabase = database;
                roomDatabase.t();
                try {
                    Cursor cursor = f5.b_2.c(roomDatabase, query, false);
                    ArrayList clients;
                    try {
                        int serverIdIndex = f5.a_2.b(cursor, "serverId");
                        int syncStatusIndex = f5.a_2.b(cursor, "syncStatus");
                        int lastSyncErrorMessageIndex = f5.a_2.b(cursor, "lastSyncErrorMessage");
                        int archivedIndex = f5.a_2.b(cursor, "archived");
                        int permissionsIndex = f5.a_2.b(cursor, "permissions");
                        int rawIdIndex = f5.a_2.b(cursor, "rawId");
                        int nameCurrentIndex = f5.a_2.b(cursor, "name_current");
                        int nameBackupIndex = f5.a_2.b(cursor, "name_backup");
                        int nameStatusIndex = f5.a_2.b(cursor, "name_status");
                        int workspaceCurrentIndex = f5.a_2.b(cursor, "workspaceId_current");
                        int workspaceBackupIndex = f5.a_2.b(cursor, "workspaceId_backup");
                        int workspaceStatusIndex = f5.a_2.b(cursor, "workspaceId_status");
                        clients = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            converters.getClass();
                            Client.ClientServerId serverId = ValueConverters.toClientServerId(serverIdValue);
                            SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(cursor.getString(syncStatusIndex));
                            String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                            boolean archived = cursor.getInt(archivedIndex) != 0;
                            List permissions = ValueConverters.splitList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                            long rawId = cursor.getLong(rawIdIndex);
                            Client.ClientLocalId clientId = new Client.ClientLocalId(rawId);
                            String nameCurrent = cursor.getString(nameCurrentIndex);
                            String nameBackup = cursor.getString(nameBackupIndex);
                            SyncStatus nameStatus = ValueConverters.toSyncStatus(cursor.getString(nameStatusIndex));
                            StringSyncProperty name = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                            Workspace.LocalId workspaceCurrent = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceCurrentIndex)));
                            if (workspaceCurrent == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId workspaceBackup = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceBackupIndex)));
                            if (workspaceBackup == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            SyncStatus workspaceStatus = ValueConverters.toSyncStatus(cursor.getString(workspaceStatusIndex));
                            NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceCurrent, workspaceBackup, workspaceStatus);
                            clients.add(new DatabaseClient(clientId, serverId, name, workspaceId, syncStatus, lastSyncErrorMessage, archived, permissions));
                        }
                        roomDatabase.G();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        // The inner finally closes the cursor and calls p() on the query before
                        // the outer catch and finally run, whether decoding succeeded or not.
                        cursor.close();
                        query.p();
                    }
                    return clients;
                } catch (Exception e) {
                    // Any Exception from opening the cursor or decoding a row lands here. The span
                    // is marked INTERNAL_ERROR and later finished in the outer finally, after B().
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        };
        return K0.k_2.e(this.database, true, signal, callable, dVar);
    }

    /**
     * Hands the list, unconverted, to ClientsToSyncCallable through K0.k_2.d.
     */
    @Override
    public final Object findClientsToSync(List list, Rg.d_2 dVar) {
        SyncStatus2 defaultStatus = SyncStatus2.InSync;
        return K0.k_2.d(this.database, new ClientsToSyncCallable(this, list), dVar);
    }

    /**
     * Returns the result of K0.k_2.c directly and takes no continuation. The inner JOIN drops
     * clients whose current workspace id has no workspaces row, and also those whose workspace has
     * isDeleted true or NULL. The backup workspace id plays no part.
     */
    @Override
    public final xi.n0_2 observeActiveClients() {
        d5.s_2 query = d5.s_2.n(0,
                "\n        SELECT c.* FROM clients c\n        JOIN workspaces w ON w.rawId = c.workspaceId_current\n        WHERE NOT w.isDeleted\n        ");
        // Lists both tables the query reads, clients and workspaces.
        String[] tables = {"clients", "workspaces"};
        return K0.k_2.c(this.database, true, tables, new ActiveClientsCallable(this, query));
    }

    /**
     * Binds the literal 'SyncFailed' rather than converting a SyncStatus2 value. Rows match only
     * while that text equals what ValueConverters.enumName writes into syncStatus for that state.
     */
    @Override
    public final Object getFailedClients(FailedClientsContinuation continuation) {
        SyncStatus2 defaultStatus = SyncStatus2.InSync;
        d5.s_2 query = d5.s_2.n(1, "SELECT * FROM clients WHERE syncStatus = ?");
        this.converters.getClass();
        query.D(1, "SyncFailed");
        CancellationSignal signal = new CancellationSignal();
        return K0.k_2.e(this.database, true, signal, new FailedClientsCallable(this, query), continuation);
    }

    /**
     * The local id and the message both go to MarkSyncFailedCallable, which runs through K0.k_2.d
     * like the other single-statement writes.
     */
    @Override
    public final Object markSyncFailed(Client.ClientLocalId clientLocalId, String message, MarkSyncFailedContinuation continuation) {
        return K0.k_2.d(this.database, new MarkSyncFailedCallable(clientLocalId, message, this), continuation);
    }

    /**
     * Uses the same IN-list construction as getClientsByServerIds, keyed on rawId. Elements are
     * cast to ClientLocalId while binding, so an element of another type throws ClassCastException
     * before the query is submitted.
     */
    @Override
    public final Object getClientsByIds(ArrayList list, ClientsByIdsContinuation continuation) {
        StringBuilder builder = D0.q2_2.a("SELECT * FROM clients WHERE rawId IN (");
        int size = list.size();
        q8.w_2.b(size, builder);
        d5.s_2 query = d5.s_2.n(size, builder.append(")").toString());
        int index = 1;
        for (Client.ClientLocalId clientLocalId : (ArrayList<Client.ClientLocalId>) list) {
            this.converters.getClass();
            Long idValue = ValueConverters.idValue(clientLocalId);
            if (idValue == null) {
                query.R0(index);
            } else {
                query.m0(index, idValue.longValue());
            }
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        return K0.k_2.e(this.database, false, signal, new ClientsByIdsCallable(this, query), continuation);
    }

    @Override
    public final Object insertClients(List list, InsertClientsContinuation continuation) {
        return K0.k_2.d(this.database, new ClientListCallable(this, 0, list), continuation);
    }

    /**
     * Casts the argument to DatabaseClient and gives it to ClientCallable, with the same int 0
     * that insertClients passes to ClientListCallable.
     */
    @Override
    public final Object execute(Object obj, Tg.c_2 continuation) {
        DatabaseClient databaseClient = (DatabaseClient) obj;
        return K0.k_2.d(this.database, new ClientCallable(this, 0, databaseClient), continuation);
    }

    /**
     * Binds one DatabaseClient for the INSERT from b(). Its twelve positions are identical to
     * UpdateAdapter's first twelve, so a column change has to be made in both adapters.
     */
    public final class InsertAdapter extends d5.h_2 {
        public InsertAdapter(d5.o_2 roomDatabase, int mode) {
            super(roomDatabase, mode);
        }

        @Override
        public final String b() {
            // nullif(?, 0) stores NULL in rawId when the bound value is 0 and stores any other
            // value as given. OR ABORT makes a conflicting row fail the statement with an error.
            return "INSERT OR ABORT INTO `clients` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`archived`,`permissions`,`rawId`,`name_current`,`name_backup`,`name_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
        }

        @Override
        public final void d(i5.f_2 sqliteStatement, Object obj) {
            DatabaseClient databaseClient = (DatabaseClient) obj;
            ClientDaoImpl clientDaoImpl = ClientDaoImpl.this;
            ValueConverters valueConverters = clientDaoImpl.converters;
            Client.ClientServerId clientServerId = databaseClient.serverId;
            valueConverters.getClass();
            Long idValue = ValueConverters.idValue(clientServerId);
            if (idValue == null) {
                sqliteStatement.R0(1);
            } else {
                sqliteStatement.m0(1, idValue.longValue());
            }
            clientDaoImpl.converters.getClass();
            sqliteStatement.D(2, ValueConverters.enumName(databaseClient.syncStatus));
            String str = databaseClient.lastSyncErrorMessage;
            if (str == null) {
                sqliteStatement.R0(3);
            } else {
                sqliteStatement.D(3, str);
            }
            sqliteStatement.m0(4, databaseClient.archived ? 1 : 0);
            String joinList = ValueConverters.joinList(databaseClient.permissions);
            if (joinList == null) {
                sqliteStatement.R0(5);
            } else {
                sqliteStatement.D(5, joinList);
            }
            // Position 6 is the nullif argument: a clientId.value of 0 reaches rawId as NULL,
            // while 7 is stored as 7.
            sqliteStatement.m0(6, databaseClient.clientId.value);
            StringSyncProperty stringSyncProperty = databaseClient.name;
            sqliteStatement.D(7, stringSyncProperty.current);
            sqliteStatement.D(8, stringSyncProperty.backup);
            sqliteStatement.D(9, ValueConverters.enumNameD(stringSyncProperty.status));
            NullableLocalIdSyncProperty nullableLocalIdSyncProperty = databaseClient.workspaceId;
            Long idValue2 = ValueConverters.idValue(nullableLocalIdSyncProperty.current);
            if (idValue2 == null) {
                sqliteStatement.R0(10);
            } else {
                sqliteStatement.m0(10, idValue2.longValue());
            }
            Long idValue3 = ValueConverters.idValue(nullableLocalIdSyncProperty.backup);
            if (idValue3 == null) {
                sqliteStatement.R0(11);
            } else {
                sqliteStatement.m0(11, idValue3.longValue());
            }
            // There is no thirteenth binding, because the INSERT has only the twelve column
            // placeholders.
            sqliteStatement.D(12, ValueConverters.enumNameD(nullableLocalIdSyncProperty.status));
        }
    }
}
