/*
 * Implements data access for the tasks table over Room. Each operation does one of three things:
 * it wraps its SQL in a Callable run through RoomCoroutines, it runs a helper block inside Room's
 * withTransaction, or it builds a Flow. Results reach callers through the coroutine continuation.
 * Two entity adapters bind a DatabaseTask to 19 columns for insert and update, and the readers
 * rebuild it from those same columns, so column order and converters must stay in step everywhere.
 * Each inline Callable here opens a Sentry child span only under a current span, marks it OK or
 * INTERNAL_ERROR on an Exception, and finishes it.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database.batching.ListTransaction;
import app.database.chunking.ChunkedTransaction;
import app.db.migrations.ValueConverters;
import app.model.DatabaseTask;
import app.room.EntityAdapter;
import app.room.RoomCoroutines;
import app.sync.DeletedFlag;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.ProjectLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.sync.TaskMetadata;
import app.tasksync.TaskSyncContinuation;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.User;
import app.timeentry2.Workspace;
import app.ui2.SqlBuilders;
import app.util.CollectionUtil;
import app.util.CoroutineIntrinsics;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import repository.HasUnsyncedDataContinuation;

public final class TaskDaoImpl implements TaskDao {
    /**
     * Database that every query, transaction, adapter and shared statement of this DAO runs
     * against.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter. Its SQL uses INSERT OR ABORT, so a constraint clash aborts the statement
     * rather than replacing the stored row.
     */
    public final EntityAdapter __insertionAdapterOfDatabaseTask;
    /**
     * Update adapter used by updateTasks. It matches a row by rawId and rewrites every mapped
     * column of that row.
     */
    public final EntityAdapter __updateAdapterOfDatabaseTask;
    /**
     * Shared DELETE FROM tasks statement, borrowed from and handed back to this holder by
     * clearAll.
     */
    public final DeleteAllStatement __preparedStmtOfDeleteAll;
    /**
     * Shared statement that writes lastSyncErrorMessage and sets the row's syncStatus to
     * 'SyncFailed'.
     */
    public final UpdateSyncErrorStatement __preparedStmtOfUpdateSyncError;
    /**
     * Shared statement that deletes a single row matched by rawId.
     */
    public final DeleteByRawIdStatement __preparedStmtOfDeleteByRawId;
    public final ValueConverters __converters = new ValueConverters();

    /**
     * Wires both adapters and all three shared statements to the one database passed in; all of
     * them are kept for the life of the DAO.
     */
    public TaskDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDatabaseTask = new EntityAdapter(database, 1) {
            @Override
            public final String createQuery() {
                // The column order fixes the parameter positions that bind uses. Position 1 is
                // serverId, 2 is syncStatus, 3 is the error message and 4 is rawId. Positions 5 to
                // 19 hold current, backup and status for name, active, projectId, workspaceId and
                // userId in turn. nullif(?, 0) stores NULL in rawId when the bound id is 0; for
                // example, a task whose id value is 0 is written with rawId NULL.
                return "INSERT OR ABORT INTO `tasks` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`rawId`,`name_current`,`name_backup`,`name_status`,`active_current`,`active_backup`,`active_status`,`projectId_current`,`projectId_backup`,`projectId_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`userId_current`,`userId_backup`,`userId_status`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds in exactly the order of createQuery's column list. Moving a column in one
            // without the other shifts every later value into the wrong column.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                DatabaseTask entity = (DatabaseTask) value;
                // An id the converter maps to no value becomes SQL NULL. Every nullable id column
                // below repeats this branch.
                Long idValue = ValueConverters.idValue(entity.serverId);
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, idValue.longValue());
                }
                // syncStatus, the name strings and every *_status column are bound with bindString
                // and no null branch, so they are written as non-null text.
                statement.bindString(2, ValueConverters.enumName(entity.syncStatus));
                String str = entity.lastSyncErrorMessage;
                if (str == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str);
                }
                // The raw local id goes straight into parameter 4. The nullif in the SQL is what
                // turns 0 into NULL.
                statement.bindLong(4, entity.id.value);
                statement.bindString(5, entity.name.current);
                statement.bindString(6, entity.name.backup);
                statement.bindString(7, ValueConverters.statusName(entity.name.status));
                // Booleans are stored as 1 or 0, and the readers map any nonzero value back to
                // true.
                statement.bindLong(8, (long) (entity.active.current ? 1 : 0));
                statement.bindLong(9, (long) (entity.active.backup ? 1 : 0));
                statement.bindString(10, ValueConverters.statusName(entity.active.status));
                Long idValue2 = ValueConverters.idValue(entity.projectId.current);
                if (idValue2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, idValue2.longValue());
                }
                Long idValue3 = ValueConverters.idValue(entity.projectId.backup);
                if (idValue3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, idValue3.longValue());
                }
                statement.bindString(13, ValueConverters.statusName(entity.projectId.status));
                Long idValue4 = ValueConverters.idValue(entity.workspaceId.current);
                if (idValue4 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, idValue4.longValue());
                }
                Long idValue5 = ValueConverters.idValue(entity.workspaceId.backup);
                if (idValue5 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, idValue5.longValue());
                }
                statement.bindString(16, ValueConverters.statusName(entity.workspaceId.status));
                Long idValue6 = ValueConverters.idValue(entity.userId.current);
                if (idValue6 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, idValue6.longValue());
                }
                Long idValue7 = ValueConverters.idValue(entity.userId.backup);
                if (idValue7 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, idValue7.longValue());
                }
                statement.bindString(19, ValueConverters.statusName(entity.userId.status));
            }
        };
        this.__updateAdapterOfDatabaseTask = new EntityAdapter(database, 0) {
            @Override
            public final String createQuery() {
                // Uses the same 19 columns in the same order as the insert, plus parameter 20 for
                // the WHERE rawId match. Under UPDATE OR ABORT a constraint clash aborts the
                // statement.
                return "UPDATE OR ABORT `tasks` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`active_current` = ?,`active_backup` = ?,`active_status` = ?,`projectId_current` = ?,`projectId_backup` = ?,`projectId_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ?,`userId_current` = ?,`userId_backup` = ?,`userId_status` = ? WHERE `rawId` = ?";
            }

            // Mirrors the insert binding for positions 1 to 19, then binds the match key at
            // position 20.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                DatabaseTask entity = (DatabaseTask) value;
                Long idValue = ValueConverters.idValue(entity.serverId);
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, idValue.longValue());
                }
                statement.bindString(2, ValueConverters.enumName(entity.syncStatus));
                String str = entity.lastSyncErrorMessage;
                if (str == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str);
                }
                Task.LocalId localId = entity.id;
                // Position 4 and position 20 both take this id, so rawId is rewritten with its own
                // value. For id 42 this gives SET rawId = 42 … WHERE rawId = 42, which updates
                // that row in place; if no row has rawId 42, nothing changes.
                statement.bindLong(4, localId.value);
                statement.bindString(5, entity.name.current);
                statement.bindString(6, entity.name.backup);
                statement.bindString(7, ValueConverters.statusName(entity.name.status));
                statement.bindLong(8, (long) (entity.active.current ? 1 : 0));
                statement.bindLong(9, (long) (entity.active.backup ? 1 : 0));
                statement.bindString(10, ValueConverters.statusName(entity.active.status));
                Long idValue2 = ValueConverters.idValue(entity.projectId.current);
                if (idValue2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, idValue2.longValue());
                }
                Long idValue3 = ValueConverters.idValue(entity.projectId.backup);
                if (idValue3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, idValue3.longValue());
                }
                statement.bindString(13, ValueConverters.statusName(entity.projectId.status));
                Long idValue4 = ValueConverters.idValue(entity.workspaceId.current);
                if (idValue4 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, idValue4.longValue());
                }
                Long idValue5 = ValueConverters.idValue(entity.workspaceId.backup);
                if (idValue5 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, idValue5.longValue());
                }
                statement.bindString(16, ValueConverters.statusName(entity.workspaceId.status));
                Long idValue6 = ValueConverters.idValue(entity.userId.current);
                if (idValue6 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, idValue6.longValue());
                }
                Long idValue7 = ValueConverters.idValue(entity.userId.backup);
                if (idValue7 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, idValue7.longValue());
                }
                statement.bindString(19, ValueConverters.statusName(entity.userId.status));
                statement.bindLong(20, localId.value);
            }
        };
        this.__preparedStmtOfDeleteByRawId = new DeleteByRawIdStatement(database);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(database);
        this.__preparedStmtOfUpdateSyncError = new UpdateSyncErrorStatement(database);
    }

    /**
     * Casts the argument to DatabaseTask, so any other type fails with ClassCastException before
     * anything is queued. The single task is then wrapped in InsertEntityCallable.
     */
    @Override
    public final Object upsert(Object entity, ContinuationImpl continuation) {
        DatabaseTask databaseTask = (DatabaseTask) entity;
        InsertEntityCallable callable = new InsertEntityCallable(this, databaseTask, 1);
        // Returns whatever RoomCoroutines.execute returns, following the Kotlin suspend convention
        // in which the continuation receives the eventual result. The other delegating methods
        // below return the same way.
        return RoomCoroutines.execute(this.__db, callable, continuation);
    }

    /**
     * Passes the list to InsertListCallable as given; the element type is not checked here.
     */
    @Override
    public final Object upsertTasks(List list, UpsertTasksContinuation continuation) {
        InsertListCallable callable = new InsertListCallable(this, list, 1);
        return RoomCoroutines.execute(this.__db, callable, continuation);
    }

    /**
     * Delegates the whole list to MarkAsSyncedCallable, run by RoomCoroutines on this DAO's
     * database.
     */
    @Override
    public final Object markAsSynced(List list, Continuation continuation) {
        SyncStatus2 syncStatus = SyncStatus2.InSync;
        MarkAsSyncedCallable callable = new MarkAsSyncedCallable(this, list);
        return RoomCoroutines.execute(this.__db, callable, continuation);
    }

    /**
     * Deletes every task whose serverId is in the list, using one statement inside one
     * transaction.
     */
    @Override
    public final Object delete(final List<Task.ServerId> list, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // Room queries are reported as child spans of the current Sentry transaction.
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    // The span's operation is 'db.sql.room' and its description names the DAO.
                    // With no current span, span stays null and every span call below is skipped.
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
                } else {
                    span = null;
                }
                // joinIntoBuilder closes the IN list with the parenthesis. The loop below binds
                // one parameter per element from index 1, so the built SQL must hold exactly
                // list.size() placeholders, in list order.
                StringBuilder newStringBuilder = SqlBuilders.newStringBuilder("DELETE FROM tasks WHERE serverId IN (");
                List list2 = list;
                String sql = CollectionUtil.joinIntoBuilder(")", newStringBuilder, list2);
                // Compiling and binding happen before beginTransaction, so only
                // executeUpdateDelete runs inside the transaction.
                SupportSQLiteStatement compileStatement = TaskDaoImpl.this.__db.compileStatement(sql);
                int i = 1;
                for (Task.ServerId serverId : (List<Task.ServerId>) list2) {
                    Long idValue = ValueConverters.idValue(serverId);
                    // A server id the converter maps to no value is bound as NULL. serverId IN
                    // (NULL) matches no row, so such an id deletes nothing.
                    if (idValue == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindLong(i, idValue.longValue());
                    }
                    i++;
                }
                RoomDatabase db = TaskDaoImpl.this.__db;
                db.beginTransaction();
                try {
                    // If the delete throws, setTransactionSuccessful is skipped and endTransaction
                    // in the finally block rolls the delete back.
                    compileStatement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    // The exception is rethrown unchanged after being attached to the span, so the
                    // caller's coroutine sees the original failure.
                    throw e;
                } finally {
                    // endTransaction runs before the span finishes, so the span's duration
                    // includes the commit or rollback.
                    db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        };
        return RoomCoroutines.execute(this.__db, callable, continuation);
    }

    /**
     * Applies the update adapter to every task in the list inside one transaction. Either all rows
     * are rewritten, or an exception rolls all of them back.
     */
    @Override
    public final Object updateTasks(final List<? extends DatabaseTask> list, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
                } else {
                    span = null;
                }
                RoomDatabase db = TaskDaoImpl.this.__db;
                db.beginTransaction();
                try {
                    // Each task is matched through the update SQL's WHERE rawId, so a task with no
                    // stored row changes nothing and is not inserted.
                    TaskDaoImpl.this.__updateAdapterOfDatabaseTask.handleAll(list);
                    db.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        };
        return RoomCoroutines.execute(this.__db, callable, continuation);
    }

    /**
     * Passes the message ahead of the task id to SetLastSyncErrorCallable, the reverse of this
     * method's parameter order; that constructor decides which value is which.
     */
    @Override
    public final Object setLastSyncError(Task.LocalId taskId, String message, SyncErrorReporter.ReportContinuation continuation) {
        SetLastSyncErrorCallable callable = new SetLastSyncErrorCallable(this, message, taskId);
        return RoomCoroutines.execute(this.__db, callable, continuation);
    }

    /**
     * Loads the tasks whose rawId is in the list. The list must be an ArrayList of Task.LocalId,
     * since the loop casts each element as it binds.
     */
    @Override
    public final Object getTasksByIds(ArrayList list, TasksByIdsContinuation continuation) {
        StringBuilder newStringBuilder = SqlBuilders.newStringBuilder("SELECT * FROM tasks WHERE rawId IN (");
        // size is read once and used for both the placeholder count and the declared argument
        // count of the pooled query, so the two always agree.
        int size = list.size();
        CoroutineIntrinsics.appendPlaceholders(size, newStringBuilder);
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.append(")").toString(), size);
        // Binding starts at index 1. Three ids take indexes 1, 2 and 3, while an empty list binds
        // nothing and leaves IN () with no values.
        int i = 1;
        for (Task.LocalId localId : (ArrayList<Task.LocalId>) list) {
            Long idValue = ValueConverters.idValue(localId);
            if (idValue == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, idValue.longValue());
            }
            i++;
        }
        CancellationSignal signal = new CancellationSignal();
        TasksByIdsCallable callable = new TasksByIdsCallable(this, acquire);
        // Mapping the rows is left to TasksByIdsCallable. A fresh CancellationSignal goes with
        // each call, and false is passed where getUnsynced passes true.
        return RoomCoroutines.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Delegates to UpdateTaskCallable with only the local id; what gets changed is decided there.
     */
    @Override
    public final Object updateTask(Task.LocalId taskId, TaskSyncContinuation continuation) {
        UpdateTaskCallable callable = new UpdateTaskCallable(this, taskId);
        return RoomCoroutines.execute(this.__db, callable, continuation);
    }

    /**
     * The given status is applied to every listed id through UpdateSyncStatusCallable. The list is
     * cast to ArrayList for it, so callers must pass an ArrayList or the cast throws
     * ClassCastException.
     */
    @Override
    public final Object setSyncStatus(List<Task.LocalId> list, SyncStatus2 syncStatus, Continuation<? super Unit> continuation) {
        SyncStatus2 inSync = SyncStatus2.InSync;
        UpdateSyncStatusCallable updateSyncStatusCallable = new UpdateSyncStatusCallable(this, (ArrayList) list, syncStatus);
        return RoomCoroutines.execute(this.__db, updateSyncStatusCallable, continuation);
    }

    @Override
    public final Object getLocalIdByServerId(Task.ServerId serverId, TaskSyncContinuation continuation) {
        // Reads rawId for one server id. A server id the converter turns into no value is bound as
        // NULL, and serverId = NULL matches no row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT rawId FROM tasks WHERE serverId = ?", 1);
        Long idValue = ValueConverters.idValue(serverId);
        if (idValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, idValue.longValue());
        }
        CancellationSignal signal = new CancellationSignal();
        LocalIdByServerIdCallable callable = new LocalIdByServerIdCallable(this, acquire);
        return RoomCoroutines.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Runs UpsertAllTransaction with the batch inside Room's withTransaction, so its writes commit
     * together or roll back together on failure.
     */
    @Override
    public final Object upsertAll(TaskBatch batch, UpsertAllContinuation continuation) {
        UpsertAllTransaction transaction = new UpsertAllTransaction(this, batch, 1);
        return RoomDatabaseKt.withTransaction(this.__db, transaction, continuation);
    }

    /**
     * ListTransaction receives this DAO, the value 4 and the list. Its block runs inside
     * withTransaction, so any failure rolls back everything it wrote.
     */
    @Override
    public final Object updateTasksInTransaction(ArrayList list, Continuation continuation) {
        ListTransaction transaction = new ListTransaction(this, 4, list);
        return RoomDatabaseKt.withTransaction(this.__db, transaction, continuation);
    }

    /**
     * Reads the tasks whose serverId is in the list and maps each row to a DatabaseTask; the
     * result is an empty list when nothing matches.
     */
    @Override
    public final Object getTasksByServerIds(List<Task.ServerId> list, Continuation<? super List<DatabaseTask>> continuation) {
        StringBuilder newStringBuilder = SqlBuilders.newStringBuilder("SELECT * FROM tasks WHERE serverId IN (");
        int size = list.size();
        CoroutineIntrinsics.appendPlaceholders(size, newStringBuilder);
        // acquire is final because the inner Callable reads it later. The pooled query is released
        // only inside that Callable, once per run, on both the success and the failure path.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.append(")").toString(), size);
        int i = 1;
        for (Task.ServerId serverId : list) {
            Long idValue = ValueConverters.idValue(serverId);
            if (idValue == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, idValue.longValue());
            }
            i++;
        }
        CancellationSignal signal = new CancellationSignal();
        Callable<List<DatabaseTask>> callable = new Callable<List<DatabaseTask>>() {
            @Override
            public final List<DatabaseTask> call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
                } else {
                    span = null;
                }
                // Unlike getUnsynced, this query runs without an explicit transaction around it.
                Cursor query = DBUtil.query(TaskDaoImpl.this.__db, acquire, false);
                ArrayList<DatabaseTask> arrayList;
                try {
                    try {
                        // Columns are found by name, so their position in SELECT * does not
                        // matter. A missing column throws before any row is read.
                        int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
                        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncErrorMessage");
                        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "rawId");
                        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "name_current");
                        int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "name_backup");
                        int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "name_status");
                        int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "active_current");
                        int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "active_backup");
                        int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "active_status");
                        int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "projectId_current");
                        int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "projectId_backup");
                        int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "projectId_status");
                        int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_current");
                        int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_backup");
                        int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_status");
                        int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "userId_current");
                        int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "userId_backup");
                        int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "userId_status");
                        // getCount sizes the list up front to the number of matched rows.
                        arrayList = new ArrayList<>(query.getCount());
                        while (query.moveToNext()) {
                            // serverId is nullable, so a NULL column becomes a null Long before
                            // conversion.
                            Long l = query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex));
                            Task.ServerId serverId = ValueConverters.toTaskServerId(l);
                            SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(query.getString(columnIndex2));
                            // A NULL lastSyncErrorMessage stays null. rawId and the name strings
                            // below are read directly, with no null check.
                            String str = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                            Task.LocalId localId = new Task.LocalId(query.getLong(columnIndex4));
                            String string = query.getString(columnIndex5);
                            String string2 = query.getString(columnIndex6);
                            // Each property is rebuilt from its current, backup and status
                            // columns, the same three columns the adapters bind for it.
                            StringSyncProperty stringSyncProperty = new StringSyncProperty(string, string2, ValueConverters.toSyncStatus(query.getString(columnIndex7)));
                            // Any nonzero integer reads as true, matching the 1 or 0 the adapters
                            // write.
                            boolean z = query.getInt(columnIndex8) != 0;
                            boolean z2 = query.getInt(columnIndex9) != 0;
                            DeletedFlag deletedFlag = new DeletedFlag(z, z2, ValueConverters.toSyncStatus(query.getString(columnIndex10)));
                            // Project and workspace ids convert to local id types, while the user
                            // columns convert to User.UserServerId.
                            Project.LocalId projectId = ValueConverters.toProjectLocalId(query.isNull(columnIndex11) ? null : Long.valueOf(query.getLong(columnIndex11)));
                            // A null project or workspace id, current or backup, throws
                            // IllegalStateException and fails the whole read rather than skipping
                            // the row. The user ids below have no such check and may stay null.
                            if (projectId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
                            }
                            Project.LocalId projectId2 = ValueConverters.toProjectLocalId(query.isNull(columnIndex12) ? null : Long.valueOf(query.getLong(columnIndex12)));
                            if (projectId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
                            }
                            ProjectLocalIdSyncProperty projectLocalIdSyncProperty = new ProjectLocalIdSyncProperty(projectId, projectId2, ValueConverters.toSyncStatus(query.getString(columnIndex13)));
                            Workspace.LocalId workspaceId = ValueConverters.toWorkspaceLocalId(query.isNull(columnIndex14) ? null : Long.valueOf(query.getLong(columnIndex14)));
                            if (workspaceId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId workspaceId2 = ValueConverters.toWorkspaceLocalId(query.isNull(columnIndex15) ? null : Long.valueOf(query.getLong(columnIndex15)));
                            if (workspaceId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            NullableLocalIdSyncProperty nullableLocalIdSyncProperty = new NullableLocalIdSyncProperty(workspaceId, workspaceId2, ValueConverters.toSyncStatus(query.getString(columnIndex16)));
                            User.UserServerId userId = ValueConverters.toUserServerId(query.isNull(columnIndex17) ? null : Long.valueOf(query.getLong(columnIndex17)));
                            User.UserServerId userId2 = ValueConverters.toUserServerId(query.isNull(columnIndex18) ? null : Long.valueOf(query.getLong(columnIndex18)));
                            TaskMetadata taskMetadata = new TaskMetadata(userId, userId2, ValueConverters.toSyncStatus(query.getString(columnIndex19)));
                            // The arguments follow DatabaseTask's constructor order, not the
                            // column order: local id, serverId, the five properties, then
                            // syncStatus and the error message.
                            arrayList.add(new DatabaseTask(localId, serverId, stringSyncProperty, deletedFlag, projectLocalIdSyncProperty, nullableLocalIdSyncProperty, taskMetadata, syncStatus, str));
                        }
                    } catch (Exception e) {
                        // Only Exceptions are recorded on the span here; the outer catch then does
                        // the cleanup and rethrows.
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // The cursor is closed, the span finished and the query released on failure
                    // too, so each of these happens once on either path.
                    query.close();
                    if (span != null) {
                        span.finish();
                    }
                    acquire.release();
                    throw t;
                }
                query.close();
                if (span != null) {
                    // On success the span is finished with OK directly, without a separate
                    // setStatus call.
                    span.finish(SpanStatus.OK);
                }
                acquire.release();
                return arrayList;
            }
        };
        return RoomCoroutines.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Returns every task whose syncStatus is 'SyncNeeded' or 'Syncing'. Rows marked 'SyncFailed'
     * are left out, so a failed task makes hasUnsyncedData true but is not returned here.
     */
    @Override
    public final Object getUnsynced(Continuation<? super List<DatabaseTask>> continuation) {
        // The status literals are compared as stored text, so they must match the names that
        // enumName writes for SyncStatus2.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable<List<DatabaseTask>> callable = new Callable<List<DatabaseTask>>() {
            @Override
            public final List<DatabaseTask> call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
                } else {
                    span = null;
                }
                RoomDatabase db = TaskDaoImpl.this.__db;
                // The read happens inside a transaction opened here, and the cursor is fully
                // drained before that transaction ends.
                db.beginTransaction();
                try {
                    // The query uses the same database the transaction was opened on.
                    Cursor query = DBUtil.query(db, acquire, false);
                    try {
                        int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
                        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncErrorMessage");
                        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "rawId");
                        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "name_current");
                        int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "name_backup");
                        int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "name_status");
                        int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "active_current");
                        int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "active_backup");
                        int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "active_status");
                        int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "projectId_current");
                        int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "projectId_backup");
                        int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "projectId_status");
                        int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_current");
                        int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_backup");
                        int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_status");
                        int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "userId_current");
                        int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "userId_backup");
                        int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "userId_status");
                        ArrayList<DatabaseTask> arrayList = new ArrayList<>(query.getCount());
                        while (query.moveToNext()) {
                            Long l = query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex));
                            Task.ServerId serverId = ValueConverters.toTaskServerId(l);
                            SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(query.getString(columnIndex2));
                            String str = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                            Task.LocalId localId = new Task.LocalId(query.getLong(columnIndex4));
                            String string = query.getString(columnIndex5);
                            String string2 = query.getString(columnIndex6);
                            StringSyncProperty stringSyncProperty = new StringSyncProperty(string, string2, ValueConverters.toSyncStatus(query.getString(columnIndex7)));
                            boolean z = query.getInt(columnIndex8) != 0;
                            boolean z2 = query.getInt(columnIndex9) != 0;
                            DeletedFlag deletedFlag = new DeletedFlag(z, z2, ValueConverters.toSyncStatus(query.getString(columnIndex10)));
                            Project.LocalId projectId = ValueConverters.toProjectLocalId(query.isNull(columnIndex11) ? null : Long.valueOf(query.getLong(columnIndex11)));
                            if (projectId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
                            }
                            Project.LocalId projectId2 = ValueConverters.toProjectLocalId(query.isNull(columnIndex12) ? null : Long.valueOf(query.getLong(columnIndex12)));
                            if (projectId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
                            }
                            ProjectLocalIdSyncProperty projectLocalIdSyncProperty = new ProjectLocalIdSyncProperty(projectId, projectId2, ValueConverters.toSyncStatus(query.getString(columnIndex13)));
                            Workspace.LocalId workspaceId = ValueConverters.toWorkspaceLocalId(query.isNull(columnIndex14) ? null : Long.valueOf(query.getLong(columnIndex14)));
                            if (workspaceId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId workspaceId2 = ValueConverters.toWorkspaceLocalId(query.isNull(columnIndex15) ? null : Long.valueOf(query.getLong(columnIndex15)));
                            if (workspaceId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            NullableLocalIdSyncProperty nullableLocalIdSyncProperty = new NullableLocalIdSyncProperty(workspaceId, workspaceId2, ValueConverters.toSyncStatus(query.getString(columnIndex16)));
                            User.UserServerId userId = ValueConverters.toUserServerId(query.isNull(columnIndex17) ? null : Long.valueOf(query.getLong(columnIndex17)));
                            User.UserServerId userId2 = ValueConverters.toUserServerId(query.isNull(columnIndex18) ? null : Long.valueOf(query.getLong(columnIndex18)));
                            TaskMetadata taskMetadata = new TaskMetadata(userId, userId2, ValueConverters.toSyncStatus(query.getString(columnIndex19)));
                            arrayList.add(new DatabaseTask(localId, serverId, stringSyncProperty, deletedFlag, projectLocalIdSyncProperty, nullableLocalIdSyncProperty, taskMetadata, syncStatus, str));
                        }
                        // The transaction is marked successful only after every row is mapped. A
                        // mapping exception skips this line, and the transaction ends without it.
                        db.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return arrayList;
                    } finally {
                        // This inner cleanup closes the cursor and releases the query before the
                        // outer finally ends the transaction and finishes the span.
                        query.close();
                        acquire.release();
                    }
                } catch (Exception e) {
                    // Exceptions from opening, mapping or cleanup reach here and are recorded on
                    // the span before being rethrown.
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        };
        // true here matches the transaction this Callable opens for itself; the other readers pass
        // false.
        return RoomCoroutines.execute(this.__db, true, signal, callable, continuation);
    }

    /**
     * EXISTS yields a single 0 or 1, which is true as soon as any task's syncStatus differs from
     * 'InSync'; one 'SyncFailed' row is enough. BooleanQueryCallable turns that row into the
     * result.
     */
    @Override
    public final Object hasUnsyncedData(HasUnsyncedDataContinuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM tasks WHERE syncStatus != 'InSync')", 0);
        CancellationSignal signal = new CancellationSignal();
        BooleanQueryCallable callable = new BooleanQueryCallable(this, acquire, 1);
        return RoomCoroutines.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Returns a Flow of tasks whose current workspace row exists and is not deleted. Tasks that
     * point at a missing workspace drop out of the inner join.
     */
    @Override
    public final Flow observeAll() {
        // The leading newline and indentation are part of the SQL text and do not change the
        // query.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT t.* FROM tasks t\n        JOIN workspaces w ON w.rawId = t.workspaceId_current\n        WHERE NOT w.isDeleted\n        ", 0);
        // Both joined tables are named because a change in either can alter the result. Flagging a
        // workspace as deleted hides its tasks without any write to tasks.
        String[] tables = {"tasks", "workspaces"};
        ObserveAllCallable callable = new ObserveAllCallable(this, acquire);
        return RoomCoroutines.createFlow(this.__db, true, tables, callable);
    }

    /**
     * Loads one task by rawId, or yields null when no row matches.
     */
    @Override
    public final Object getTaskById(Task.LocalId localId, Continuation<? super DatabaseTask> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE rawId = ?", 1);
        Long idValue = ValueConverters.idValue(localId);
        if (idValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, idValue.longValue());
        }
        CancellationSignal signal = new CancellationSignal();
        Callable<DatabaseTask> callable = new Callable<DatabaseTask>() {
            @Override
            public final DatabaseTask call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
                } else {
                    span = null;
                }
                Cursor query = DBUtil.query(TaskDaoImpl.this.__db, acquire, false);
                DatabaseTask databaseTask;
                try {
                    try {
                        int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
                        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncErrorMessage");
                        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "rawId");
                        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "name_current");
                        int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "name_backup");
                        int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "name_status");
                        int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "active_current");
                        int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "active_backup");
                        int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "active_status");
                        int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "projectId_current");
                        int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "projectId_backup");
                        int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "projectId_status");
                        int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_current");
                        int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_backup");
                        int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "workspaceId_status");
                        int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "userId_current");
                        int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "userId_backup");
                        int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "userId_status");
                        // Only the first row is mapped and any further rows are ignored. An empty
                        // result takes the else branch and returns null.
                        if (query.moveToFirst()) {
                            Long l = query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex));
                            Task.ServerId serverId = ValueConverters.toTaskServerId(l);
                            SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(query.getString(columnIndex2));
                            String str = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                            Task.LocalId localId2 = new Task.LocalId(query.getLong(columnIndex4));
                            String string = query.getString(columnIndex5);
                            String string2 = query.getString(columnIndex6);
                            StringSyncProperty stringSyncProperty = new StringSyncProperty(string, string2, ValueConverters.toSyncStatus(query.getString(columnIndex7)));
                            boolean z = query.getInt(columnIndex8) != 0;
                            boolean z2 = query.getInt(columnIndex9) != 0;
                            DeletedFlag deletedFlag = new DeletedFlag(z, z2, ValueConverters.toSyncStatus(query.getString(columnIndex10)));
                            Project.LocalId projectId = ValueConverters.toProjectLocalId(query.isNull(columnIndex11) ? null : Long.valueOf(query.getLong(columnIndex11)));
                            // The same non-null rule applies as in the list readers. A null
                            // project or workspace id throws here instead of returning null, so a
                            // null result from this method only ever means that no row matched.
                            if (projectId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
                            }
                            Project.LocalId projectId2 = ValueConverters.toProjectLocalId(query.isNull(columnIndex12) ? null : Long.valueOf(query.getLong(columnIndex12)));
                            if (projectId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
                            }
                            ProjectLocalIdSyncProperty projectLocalIdSyncProperty = new ProjectLocalIdSyncProperty(projectId, projectId2, ValueConverters.toSyncStatus(query.getString(columnIndex13)));
                            Workspace.LocalId workspaceId = ValueConverters.toWorkspaceLocalId(query.isNull(columnIndex14) ? null : Long.valueOf(query.getLong(columnIndex14)));
                            if (workspaceId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId workspaceId2 = ValueConverters.toWorkspaceLocalId(query.isNull(columnIndex15) ? null : Long.valueOf(query.getLong(columnIndex15)));
                            if (workspaceId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            NullableLocalIdSyncProperty nullableLocalIdSyncProperty = new NullableLocalIdSyncProperty(workspaceId, workspaceId2, ValueConverters.toSyncStatus(query.getString(columnIndex16)));
                            User.UserServerId userId = ValueConverters.toUserServerId(query.isNull(columnIndex17) ? null : Long.valueOf(query.getLong(columnIndex17)));
                            User.UserServerId userId2 = ValueConverters.toUserServerId(query.isNull(columnIndex18) ? null : Long.valueOf(query.getLong(columnIndex18)));
                            TaskMetadata taskMetadata = new TaskMetadata(userId, userId2, ValueConverters.toSyncStatus(query.getString(columnIndex19)));
                            databaseTask = new DatabaseTask(localId2, serverId, stringSyncProperty, deletedFlag, projectLocalIdSyncProperty, nullableLocalIdSyncProperty, taskMetadata, syncStatus, str);
                        } else {
                            databaseTask = null;
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    query.close();
                    if (span != null) {
                        span.finish();
                    }
                    acquire.release();
                    throw t;
                }
                query.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                acquire.release();
                return databaseTask;
            }
        };
        return RoomCoroutines.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Empties the tasks table in one transaction, using the shared DELETE statement.
     */
    @Override
    public final Object clearAll(Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
                } else {
                    span = null;
                }
                // The shared statement is acquired before the transaction opens and, on the normal
                // path, handed back after the transaction ends.
                SupportSQLiteStatement statement = TaskDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                RoomDatabase db = TaskDaoImpl.this.__db;
                db.beginTransaction();
                Unit result;
                try {
                    // There is no WHERE clause, so every row the table holds at that moment is
                    // deleted.
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    result = Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
                TaskDaoImpl.this.__preparedStmtOfDeleteAll.release(statement);
                return result;
            }
        };
        return RoomCoroutines.execute(this.__db, callable, continuation);
    }

    /**
     * Runs ChunkedTransaction over the list inside Room's withTransaction, so all of its writes
     * commit as one unit or roll back together.
     */
    @Override
    public final Object markAsSyncing(List list, TaskSyncContinuation continuation) {
        ChunkedTransaction transaction = new ChunkedTransaction(this, list);
        return RoomDatabaseKt.withTransaction(this.__db, transaction, continuation);
    }

    /**
     * Passes the two SyncStatus values to TaskStatusUpdater in the given order. This method runs
     * through RoomCoroutines.execute rather than withTransaction.
     */
    @Override
    public final Object updateSyncState(List list, SyncStatus syncStatus, SyncStatus syncStatus2, ContinuationImpl continuation) {
        TaskStatusUpdater taskStatusUpdater = new TaskStatusUpdater(this, list, syncStatus, syncStatus2);
        return RoomCoroutines.execute(this.__db, taskStatusUpdater, continuation);
    }

    /**
     * Runs TaskMessageTransaction for one task and message inside withTransaction. It takes the
     * same values as setLastSyncError, passed task first, with 1 as the last argument.
     */
    @Override
    public final Object updateInTransaction(Task.LocalId taskId, String message, TaskSyncContinuation continuation) {
        TaskMessageTransaction transaction = new TaskMessageTransaction(this, taskId, message, 1);
        return RoomDatabaseKt.withTransaction(this.__db, transaction, continuation);
    }
}
