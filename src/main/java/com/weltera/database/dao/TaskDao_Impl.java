/*
 * Reads and writes rows of the tasks table as DatabaseTask objects on top of Room, with each
 * operation exposed as a suspending call, or as a Flow for getAllAccessible. Writes go through an
 * insertion adapter, an update adapter, three reusable shared statements, or SQL built per call
 * when an IN list has a varying length. Reads run a query and rebuild every row by grouping column
 * triples (current, backup, status) into sync-property objects. All binding and reading passes
 * through one converter instance that turns id wrappers into longs and status enums into strings,
 * and back again. Most writes wrap their statement in their own begin, mark-successful and end
 * transaction steps, while five methods hand a TaskDao default body to withTransaction so that the
 * body's calls back into this object share one transaction.
 */
package com.weltera.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltera.database.TogglTypeConverters;
import com.weltera.database.models.DatabaseTask;
import com.weltera.database.properties.BooleanSyncProperty;
import com.weltera.database.properties.EntitySyncStatus;
import com.weltera.database.properties.NullableUserServerIdSyncProperty;
import com.weltera.database.properties.ProjectLocalIdSyncProperty;
import com.weltera.database.properties.PropertySyncStatus;
import com.weltera.database.properties.StringSyncProperty;
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.Task.LocalId;
import app.timeentry2.Task.ServerId;
import app.timeentry2.User;
import app.timeentry2.Workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TaskDao against one RoomDatabase and keeps no per-call state of its own. The shared
 * statements are handed out by acquire and given back by release: SharedSQLiteStatement returns
 * its cached compiled statement when it is free and a fresh one when another caller holds it. The
 * IN-list methods instead compile a new statement every time, because their SQL text changes with
 * the list length.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  // Database that every query, statement and transaction in this class goes through. The adapters
  // and shared statements are created against this same instance in the constructor, so their
  // compiled SQL and their transactions all belong to it, and a transaction opened here covers
  // them all.
  private final RoomDatabase __db;

  // Writes whole DatabaseTask rows with INSERT OR ABORT. Both insertRaw and insertAll use it, so
  // the nullif handling of a zero local id and the bind order defined below apply to single
  // inserts and batch inserts alike.
  private final EntityInsertionAdapter<DatabaseTask> __insertionAdapterOfDatabaseTask;

  // Rewrites every column of the row whose rawId equals the task's id. Both update and updateAll
  // use it, with the same twenty-parameter bind routine in each case.
  private final EntityDeletionOrUpdateAdapter<DatabaseTask> __updateAdapterOfDatabaseTask;

  // Single converter instance used for every bind and every row read. It turns id wrappers into
  // nullable longs and turns EntitySyncStatus and PropertySyncStatus into strings, with the
  // reverse conversion on reads. Several SQL strings below compare syncStatus against hardcoded
  // literals, so those literals only match rows if the converter stores statuses with the same
  // spelling.
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  // Reused DELETE by rawId for the delete method. Its SQL is fixed, so one compiled statement can
  // serve every call. The acquire and release pair around each use lets concurrent callers avoid
  // sharing bindings.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reused statement that removes every row of tasks. It has no parameters, so clear only acquires
  // it, executes it and releases it. Other tables, such as workspaces, are not touched.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reused statement that stores an error message and sets syncStatus to the literal 'SyncFailed'
  // for one rawId. It leaves the five per-property status columns as they were, so the
  // property-level sync state survives a failure mark.
  private final SharedSQLiteStatement __preparedStmtOfSetSyncError;

  // Builds the adapters and shared statements once per DAO. Each supplies only SQL text and, for
  // the adapters, a bind routine; the SQL is compiled when a statement is first acquired. The
  // converter field is initialized before this body runs, so the anonymous bind routines can
  // already use it.
  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseTask = new EntityInsertionAdapter<DatabaseTask>(__db) {
      @Override
      public String createQuery() {
        // Lists nineteen columns in the same order as bind indexes 1 to 19 below, so adding or
        // moving a column means changing both places together. The fourth value goes through
        // nullif(?, 0): a bound 0 becomes NULL, which lets SQLite choose the key when rawId is an
        // integer primary key, and any other value is stored as given. OR ABORT makes a clash on a
        // unique or primary key throw instead of overwriting the existing row.
        return "INSERT OR ABORT INTO `tasks` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`rawId`,`name_current`,`name_backup`,`name_status`,`active_current`,`active_backup`,`active_status`,`projectId_current`,`projectId_backup`,`projectId_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`userId_current`,`userId_backup`,`userId_status`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseTask value) {
        // The server id is reduced to a nullable long by the converter. A null result is bound as
        // NULL, and such a row can never be found by getAllByServerIds, getLocalId or
        // deleteByServerIds, because equality and IN comparisons with NULL are never true.
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // The entity sync status is stored as the converter's string form, which is what
        // getAllBySyncStatus compares against and what the literal checks in getAllDirty and
        // hasUnsyncedData expect to see.
        final String _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.getLastSyncErrorMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastSyncErrorMessage());
        }
        // Binds the raw long inside the local id, and this value then meets the nullif above. For
        // example, LocalId(0) binds 0 and the row is inserted with NULL for rawId, while
        // LocalId(42) binds 42 and the row is stored under 42. A null LocalId binds NULL directly.
        final Task.LocalId _tmpId = value.getId();
        if (_tmpId != null) {
          stmt.bindLong(4, _tmpId.getValue());
        } else {
          stmt.bindNull(4);
        }
        // Name group, parameters 5 to 7. The two strings are bound as they are, with no converter,
        // and only the status goes through fromPropertySyncStatus. An empty string stays a real
        // value and does not turn into NULL.
        final StringSyncProperty _tmpName = value.getName();
        if (_tmpName != null) {
          if (_tmpName.getCurrent() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpName.getCurrent());
          }
          if (_tmpName.getBackup() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpName.getBackup());
          }
          final String _tmp_2 = __togglTypeConverters.fromPropertySyncStatus(_tmpName.getStatus());
          if (_tmp_2 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_2);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Booleans are stored as integers, true as 1 and false as 0. For example, an active
        // property with current true and backup false binds 1 at index 8 and 0 at index 9. Current
        // and backup are never bound as NULL on their own; only a null property object puts NULL
        // into these two columns.
        final BooleanSyncProperty _tmpActive = value.getActive();
        if (_tmpActive != null) {
          final int _tmp_3 = _tmpActive.getCurrent() ? 1 : 0;
          stmt.bindLong(8, _tmp_3);
          final int _tmp_4 = _tmpActive.getBackup() ? 1 : 0;
          stmt.bindLong(9, _tmp_4);
          final String _tmp_5 = __togglTypeConverters.fromPropertySyncStatus(_tmpActive.getStatus());
          if (_tmp_5 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_5);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Project ids use the same fromRawIdWrapper call as the server and local ids, so any id
        // wrapper comes down to its raw long. Current and backup are bound separately, so one side
        // can be NULL while the other holds a value.
        final ProjectLocalIdSyncProperty _tmpProjectId = value.getProjectId();
        if (_tmpProjectId != null) {
          final Long _tmp_6 = __togglTypeConverters.fromRawIdWrapper(_tmpProjectId.getCurrent());
          if (_tmp_6 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_6);
          }
          final Long _tmp_7 = __togglTypeConverters.fromRawIdWrapper(_tmpProjectId.getBackup());
          if (_tmp_7 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_7);
          }
          final String _tmp_8 = __togglTypeConverters.fromPropertySyncStatus(_tmpProjectId.getStatus());
          if (_tmp_8 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_8);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Workspace group, parameters 14 to 16. workspaceId_current is the column getAllAccessible
        // joins on, so a task bound here with NULL, whether because the whole property or just its
        // current value is null, never appears in that Flow.
        final WorkspaceLocalIdSyncProperty _tmpWorkspaceId = value.getWorkspaceId();
        if (_tmpWorkspaceId != null) {
          final Long _tmp_9 = __togglTypeConverters.fromRawIdWrapper(_tmpWorkspaceId.getCurrent());
          if (_tmp_9 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_9);
          }
          final Long _tmp_10 = __togglTypeConverters.fromRawIdWrapper(_tmpWorkspaceId.getBackup());
          if (_tmp_10 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmp_10);
          }
          final String _tmp_11 = __togglTypeConverters.fromPropertySyncStatus(_tmpWorkspaceId.getStatus());
          if (_tmp_11 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_11);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // User group, parameters 17 to 19, bound like the project and workspace groups. If the
        // current id converts to null but the status does not, the row keeps NULL in
        // userId_current with a non-NULL userId_status, and reading it back then yields a property
        // with a null current value rather than a null property.
        final NullableUserServerIdSyncProperty _tmpUserId = value.getUserId();
        if (_tmpUserId != null) {
          final Long _tmp_12 = __togglTypeConverters.fromRawIdWrapper(_tmpUserId.getCurrent());
          if (_tmp_12 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_12);
          }
          final Long _tmp_13 = __togglTypeConverters.fromRawIdWrapper(_tmpUserId.getBackup());
          if (_tmp_13 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_13);
          }
          final String _tmp_14 = __togglTypeConverters.fromPropertySyncStatus(_tmpUserId.getStatus());
          if (_tmp_14 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_14);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__updateAdapterOfDatabaseTask = new EntityDeletionOrUpdateAdapter<DatabaseTask>(__db) {
      @Override
      public String createQuery() {
        // Sets all nineteen columns, including rawId itself, and selects the row through a
        // twentieth placeholder. OR ABORT makes a constraint clash throw and undo this statement.
        // Because SET lists columns in the same order as the insert, bind indexes 1 to 19 carry
        // the same meaning in both adapters.
        return "UPDATE OR ABORT `tasks` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`active_current` = ?,`active_backup` = ?,`active_status` = ?,`projectId_current` = ?,`projectId_backup` = ?,`projectId_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ?,`userId_current` = ?,`userId_backup` = ?,`userId_status` = ? WHERE `rawId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseTask value) {
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final String _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.getLastSyncErrorMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastSyncErrorMessage());
        }
        final Task.LocalId _tmpId = value.getId();
        if (_tmpId != null) {
          stmt.bindLong(4, _tmpId.getValue());
        } else {
          stmt.bindNull(4);
        }
        final StringSyncProperty _tmpName = value.getName();
        if (_tmpName != null) {
          if (_tmpName.getCurrent() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpName.getCurrent());
          }
          if (_tmpName.getBackup() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpName.getBackup());
          }
          final String _tmp_2 = __togglTypeConverters.fromPropertySyncStatus(_tmpName.getStatus());
          if (_tmp_2 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_2);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final BooleanSyncProperty _tmpActive = value.getActive();
        if (_tmpActive != null) {
          final int _tmp_3 = _tmpActive.getCurrent() ? 1 : 0;
          stmt.bindLong(8, _tmp_3);
          final int _tmp_4 = _tmpActive.getBackup() ? 1 : 0;
          stmt.bindLong(9, _tmp_4);
          final String _tmp_5 = __togglTypeConverters.fromPropertySyncStatus(_tmpActive.getStatus());
          if (_tmp_5 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_5);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final ProjectLocalIdSyncProperty _tmpProjectId = value.getProjectId();
        if (_tmpProjectId != null) {
          final Long _tmp_6 = __togglTypeConverters.fromRawIdWrapper(_tmpProjectId.getCurrent());
          if (_tmp_6 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_6);
          }
          final Long _tmp_7 = __togglTypeConverters.fromRawIdWrapper(_tmpProjectId.getBackup());
          if (_tmp_7 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_7);
          }
          final String _tmp_8 = __togglTypeConverters.fromPropertySyncStatus(_tmpProjectId.getStatus());
          if (_tmp_8 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_8);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        final WorkspaceLocalIdSyncProperty _tmpWorkspaceId = value.getWorkspaceId();
        if (_tmpWorkspaceId != null) {
          final Long _tmp_9 = __togglTypeConverters.fromRawIdWrapper(_tmpWorkspaceId.getCurrent());
          if (_tmp_9 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_9);
          }
          final Long _tmp_10 = __togglTypeConverters.fromRawIdWrapper(_tmpWorkspaceId.getBackup());
          if (_tmp_10 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmp_10);
          }
          final String _tmp_11 = __togglTypeConverters.fromPropertySyncStatus(_tmpWorkspaceId.getStatus());
          if (_tmp_11 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_11);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final NullableUserServerIdSyncProperty _tmpUserId = value.getUserId();
        if (_tmpUserId != null) {
          final Long _tmp_12 = __togglTypeConverters.fromRawIdWrapper(_tmpUserId.getCurrent());
          if (_tmp_12 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_12);
          }
          final Long _tmp_13 = __togglTypeConverters.fromRawIdWrapper(_tmpUserId.getBackup());
          if (_tmp_13 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_13);
          }
          final String _tmp_14 = __togglTypeConverters.fromPropertySyncStatus(_tmpUserId.getStatus());
          if (_tmp_14 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_14);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // This second read of the id feeds the WHERE placeholder. For example, a task with id 42
        // binds 42 at both 4 and 20, so the statement rewrites row 42 in place, with every column
        // replaced by the task's current values.
        final Task.LocalId _tmpId_1 = value.getId();
        if (_tmpId_1 != null) {
          stmt.bindLong(20, _tmpId_1.getValue());
        } else {
          stmt.bindNull(20);
        }
      }
    };
    // Parameter 1 is the rawId to remove. The SQL never changes, so unlike the IN-list statements
    // further down it can be compiled once and handed out again on each call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks WHERE rawId = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so every task row is removed in a single statement. Running it on an
    // already empty table succeeds and changes nothing.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks";
        return _query;
      }
    };
    // Parameter 1 is the message and parameter 2 the rawId. The status is written as a literal, so
    // this path skips the converter for the status and depends on 'SyncFailed' being the spelling
    // the converter uses for that EntitySyncStatus.
    this.__preparedStmtOfSetSyncError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tasks SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertRaw(final DatabaseTask task, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Write pattern used throughout this class: the transaction is marked successful only
        // after the statement returns normally, and endTransaction in finally then commits. Any
        // exception skips the mark, so endTransaction rolls back and the exception propagates.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseTask.insertAndReturnId(task);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<? extends DatabaseTask> tasks,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatabaseTask.insert(tasks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final DatabaseTask task, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseTask.handle(task);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateAll(final List<? extends DatabaseTask> tasks,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseTask.handleMultiple(tasks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object withTransactionInternal(final Function1<? super Continuation<? super Unit>, ? extends Object> block,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return TaskDao.DefaultImpls.withTransactionInternal(TaskDao_Impl.this, block, __cont);
      }
    }, arg1);
  }

  @Override
  public Object insert(final DatabaseTask task, final Continuation<? super LocalId> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super LocalId>, Object>() {
      @Override
      public Object invoke(Continuation<? super LocalId> __cont) {
        return TaskDao.DefaultImpls.insert(TaskDao_Impl.this, task, __cont);
      }
    }, arg1);
  }

  @Override
  public Object markAsSyncing(final List<LocalId> ids, final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return TaskDao.DefaultImpls.markAsSyncing(TaskDao_Impl.this, ids, __cont);
      }
    }, arg1);
  }

  @Override
  public Object markAsSynced(final List<LocalId> ids, final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return TaskDao.DefaultImpls.markAsSynced(TaskDao_Impl.this, ids, __cont);
      }
    }, arg1);
  }

  @Override
  public Object markAsSyncFailed(final LocalId id, final String errorMessage,
      final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return TaskDao.DefaultImpls.markAsSyncFailed(TaskDao_Impl.this, id, errorMessage, __cont);
      }
    }, arg2);
  }

  @Override
  public Object delete(final LocalId id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // fromRawIdWrapper also accepts the local id wrapper. If it yields null, NULL is bound and
        // the DELETE matches nothing, so the call commits without removing a row.
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(id);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object clear(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object setSyncError(final LocalId id, final String errorMessage,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncError.acquire();
        // The parameter positions follow the SQL text: the message fills the SET placeholder at 1
        // and the id fills the WHERE placeholder at 2.
        int _argIndex = 1;
        if (errorMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, errorMessage);
        }
        _argIndex = 2;
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSyncError.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Flow<List<DatabaseTask>> getAllAccessible() {
    // t.* limits the output to the task columns, so the name lookups below find the same columns
    // as the single-table queries. isDeleted is tested with NOT, and NOT NULL is not true, so a
    // workspace with NULL isDeleted also hides its tasks.
    final String _sql = "\n        SELECT t.* FROM tasks t\n        JOIN workspaces w ON w.rawId = t.workspaceId_current\n        WHERE NOT w.isDeleted\n        ";
    // The query object is acquired once for the lifetime of this Flow and holds no arguments,
    // because the same SQL is run again on each table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names tell Room's invalidation tracker which changes trigger a new emission.
    // Leaving out workspaces would stop the Flow from reacting when a workspace is deleted or
    // restored.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"tasks","workspaces"}, new Callable<List<DatabaseTask>>() {
      @Override
      public List<DatabaseTask> call() throws Exception {
        // The read runs inside a transaction so that the list reflects one consistent state of
        // both tables, even if writes arrive between the query and the end of the cursor walk.
        // Nothing is written, so the commit after the loop only closes the transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per run, before the loop.
            // getColumnIndexOrThrow throws if a column is missing, which happens when the table's
            // columns and these names drift apart.
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
            final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
            final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
            final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
            final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
            final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
            final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
            final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
            final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
            final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
            final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
            final int _cursorIndexOfUserIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_current");
            final int _cursorIndexOfUserIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_backup");
            final int _cursorIndexOfUserIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_status");
            // The list is presized to the row count. An empty result gives an empty list, never
            // null.
            final List<DatabaseTask> _result = new ArrayList<DatabaseTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DatabaseTask _item;
              final Long _tmp;
              // The server id column is read as a nullable long, and the converter decides what a
              // NULL becomes in the task.
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfServerId);
              }
              final ServerId _tmpServerId = __togglTypeConverters.toTaskServerId(_tmp);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_1;
              // The status string is passed straight to the converter. A NULL column gives a null
              // string, and the result for that input depends entirely on the converter.
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_1);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final LocalId _tmpId;
              // A NULL rawId gives a null LocalId. Otherwise the raw long is wrapped directly,
              // without a converter, which mirrors how the bind routines unwrap it with getValue.
              if (!_cursor.isNull(_cursorIndexOfRawId)) {
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfRawId);
                _tmpId = new LocalId(_tmp_2);
              } else {
                _tmpId = null;
              }
              final StringSyncProperty _tmpName;
              // A property is rebuilt as null only when all three of its columns are NULL. If any
              // one of them holds a value, the object is created and the missing parts arrive as
              // null. For example, a row with name_status set but both name strings NULL yields a
              // StringSyncProperty with null current and backup.
              if (_cursor.isNull(_cursorIndexOfNameCurrent)
                  && _cursor.isNull(_cursorIndexOfNameBackup)
                  && _cursor.isNull(_cursorIndexOfNameStatus)) {
                _tmpName = null;
              } else {
                final String _tmpCurrent;
                _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
                final String _tmpBackup;
                _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
                final PropertySyncStatus _tmpStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfNameStatus);
                _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_3);
                _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
              }
              final BooleanSyncProperty _tmpActive;
              if (_cursor.isNull(_cursorIndexOfActiveCurrent)
                  && _cursor.isNull(_cursorIndexOfActiveBackup)
                  && _cursor.isNull(_cursorIndexOfActiveStatus)) {
                _tmpActive = null;
              } else {
                final boolean _tmpCurrent_1;
                final int _tmp_4;
                // Nonzero means true, so the 1 and 0 written by the bind routines read back as
                // true and false, and any other nonzero integer would also read as true.
                _tmp_4 = _cursor.getInt(_cursorIndexOfActiveCurrent);
                _tmpCurrent_1 = _tmp_4 != 0;
                final boolean _tmpBackup_1;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfActiveBackup);
                _tmpBackup_1 = _tmp_5 != 0;
                final PropertySyncStatus _tmpStatus_1;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfActiveStatus);
                _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_6);
                _tmpActive = new BooleanSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
              }
              final ProjectLocalIdSyncProperty _tmpProjectId;
              if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)
                  && _cursor.isNull(_cursorIndexOfProjectIdBackup)
                  && _cursor.isNull(_cursorIndexOfProjectIdStatus)) {
                _tmpProjectId = null;
              } else {
                final Project.ProjectId _tmpCurrent_2;
                final Long _tmp_7;
                // Current and backup are each checked for NULL before getLong, so one side can be
                // absent while the other holds a value, and the converter gets null instead of a
                // zero.
                if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
                }
                _tmpCurrent_2 = __togglTypeConverters.toProjectLocalId(_tmp_7);
                final Project.ProjectId _tmpBackup_2;
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
                }
                _tmpBackup_2 = __togglTypeConverters.toProjectLocalId(_tmp_8);
                final PropertySyncStatus _tmpStatus_2;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfProjectIdStatus);
                _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_9);
                _tmpProjectId = new ProjectLocalIdSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
              }
              // The workspace triple is rebuilt exactly like the project triple. Because of the
              // join, every row that reaches this point has a non-NULL workspaceId_current, so
              // this property is never null in this query's results.
              final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)
                  && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup)
                  && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus)) {
                _tmpWorkspaceId = null;
              } else {
                final Workspace.LocalId _tmpCurrent_3;
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
                }
                _tmpCurrent_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_10);
                final Workspace.LocalId _tmpBackup_3;
                final Long _tmp_11;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                }
                _tmpBackup_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_11);
                final PropertySyncStatus _tmpStatus_3;
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_12);
                _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
              }
              // The user triple uses toUserServerId for both sides. As with the other groups, a
              // non-NULL status alone is enough to create the object.
              final NullableUserServerIdSyncProperty _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserIdCurrent)
                  && _cursor.isNull(_cursorIndexOfUserIdBackup)
                  && _cursor.isNull(_cursorIndexOfUserIdStatus)) {
                _tmpUserId = null;
              } else {
                final User.UserServerId _tmpCurrent_4;
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUserIdCurrent)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUserIdCurrent);
                }
                _tmpCurrent_4 = __togglTypeConverters.toUserServerId(_tmp_13);
                final User.UserServerId _tmpBackup_4;
                final Long _tmp_14;
                if (_cursor.isNull(_cursorIndexOfUserIdBackup)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getLong(_cursorIndexOfUserIdBackup);
                }
                _tmpBackup_4 = __togglTypeConverters.toUserServerId(_tmp_14);
                final PropertySyncStatus _tmpStatus_4;
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfUserIdStatus);
                _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_15);
                _tmpUserId = new NullableUserServerIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
              }
              // The constructor takes its arguments in a different order than the columns: id and
              // server id first, then the five properties, with the sync status and error message
              // last. Keep this order in step with DatabaseTask whenever either side changes.
              _item = new DatabaseTask(_tmpId,_tmpServerId,_tmpName,_tmpActive,_tmpProjectId,_tmpWorkspaceId,_tmpUserId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
              _result.add(_item);
            }
            // Marks the read transaction successful only after every row has been mapped. A
            // converter exception thrown partway leaves the mark unset and lets endTransaction
            // roll back the read.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs in the outer finally, so the query's
            // resources are freed whether or not mapping succeeded.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllBySyncStatus(final EntitySyncStatus status,
      final Continuation<? super List<DatabaseTask>> arg1) {
    final String _sql = "SELECT * FROM tasks WHERE syncStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __togglTypeConverters.fromEntitySyncStatus(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Runs the read on the transaction path and also opens its own transaction inside. Each row is
    // mapped the same way as in getAllAccessible, so the same all-NULL rule decides which
    // properties are null.
    return CoroutinesRoom.execute(__db, true, new Callable<List<DatabaseTask>>() {
      @Override
      public List<DatabaseTask> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
            final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
            final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
            final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
            final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
            final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
            final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
            final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
            final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
            final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
            final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
            final int _cursorIndexOfUserIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_current");
            final int _cursorIndexOfUserIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_backup");
            final int _cursorIndexOfUserIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_status");
            final List<DatabaseTask> _result = new ArrayList<DatabaseTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DatabaseTask _item;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfServerId);
              }
              final ServerId _tmpServerId = __togglTypeConverters.toTaskServerId(_tmp);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_1);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final LocalId _tmpId;
              if (!_cursor.isNull(_cursorIndexOfRawId)) {
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfRawId);
                _tmpId = new LocalId(_tmp_2);
              } else {
                _tmpId = null;
              }
              final StringSyncProperty _tmpName;
              if (_cursor.isNull(_cursorIndexOfNameCurrent)
                  && _cursor.isNull(_cursorIndexOfNameBackup)
                  && _cursor.isNull(_cursorIndexOfNameStatus)) {
                _tmpName = null;
              } else {
                final String _tmpCurrent;
                _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
                final String _tmpBackup;
                _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
                final PropertySyncStatus _tmpStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfNameStatus);
                _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_3);
                _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
              }
              final BooleanSyncProperty _tmpActive;
              if (_cursor.isNull(_cursorIndexOfActiveCurrent)
                  && _cursor.isNull(_cursorIndexOfActiveBackup)
                  && _cursor.isNull(_cursorIndexOfActiveStatus)) {
                _tmpActive = null;
              } else {
                final boolean _tmpCurrent_1;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfActiveCurrent);
                _tmpCurrent_1 = _tmp_4 != 0;
                final boolean _tmpBackup_1;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfActiveBackup);
                _tmpBackup_1 = _tmp_5 != 0;
                final PropertySyncStatus _tmpStatus_1;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfActiveStatus);
                _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_6);
                _tmpActive = new BooleanSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
              }
              final ProjectLocalIdSyncProperty _tmpProjectId;
              if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)
                  && _cursor.isNull(_cursorIndexOfProjectIdBackup)
                  && _cursor.isNull(_cursorIndexOfProjectIdStatus)) {
                _tmpProjectId = null;
              } else {
                final Project.ProjectId _tmpCurrent_2;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
                }
                _tmpCurrent_2 = __togglTypeConverters.toProjectLocalId(_tmp_7);
                final Project.ProjectId _tmpBackup_2;
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
                }
                _tmpBackup_2 = __togglTypeConverters.toProjectLocalId(_tmp_8);
                final PropertySyncStatus _tmpStatus_2;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfProjectIdStatus);
                _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_9);
                _tmpProjectId = new ProjectLocalIdSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
              }
              final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)
                  && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup)
                  && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus)) {
                _tmpWorkspaceId = null;
              } else {
                final Workspace.LocalId _tmpCurrent_3;
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
                }
                _tmpCurrent_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_10);
                final Workspace.LocalId _tmpBackup_3;
                final Long _tmp_11;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                }
                _tmpBackup_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_11);
                final PropertySyncStatus _tmpStatus_3;
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_12);
                _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
              }
              final NullableUserServerIdSyncProperty _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserIdCurrent)
                  && _cursor.isNull(_cursorIndexOfUserIdBackup)
                  && _cursor.isNull(_cursorIndexOfUserIdStatus)) {
                _tmpUserId = null;
              } else {
                final User.UserServerId _tmpCurrent_4;
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUserIdCurrent)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUserIdCurrent);
                }
                _tmpCurrent_4 = __togglTypeConverters.toUserServerId(_tmp_13);
                final User.UserServerId _tmpBackup_4;
                final Long _tmp_14;
                if (_cursor.isNull(_cursorIndexOfUserIdBackup)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getLong(_cursorIndexOfUserIdBackup);
                }
                _tmpBackup_4 = __togglTypeConverters.toUserServerId(_tmp_14);
                final PropertySyncStatus _tmpStatus_4;
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfUserIdStatus);
                _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_15);
                _tmpUserId = new NullableUserServerIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
              }
              _item = new DatabaseTask(_tmpId,_tmpServerId,_tmpName,_tmpActive,_tmpProjectId,_tmpWorkspaceId,_tmpUserId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
              _result.add(_item);
            }
            // The empty read transaction is committed after mapping. A failure while mapping rolls
            // it back, and the exception surfaces to the caller.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Unlike the Flow query, this statement is released as soon as its single run ends, in
            // finally, so it returns to the pool even when mapping throws.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getAllDirty(final Continuation<? super List<DatabaseTask>> arg0) {
    final String _sql = "SELECT * FROM tasks WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<DatabaseTask>>() {
      @Override
      public List<DatabaseTask> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
            final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
            final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
            final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
            final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
            final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
            final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
            final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
            final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
            final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
            final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
            final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
            final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
            final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
            final int _cursorIndexOfUserIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_current");
            final int _cursorIndexOfUserIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_backup");
            final int _cursorIndexOfUserIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_status");
            final List<DatabaseTask> _result = new ArrayList<DatabaseTask>(_cursor.getCount());
            // Each row becomes a DatabaseTask through the same column-triple rules used by the
            // other list queries, and its result order follows whatever order SQLite returns,
            // because the SQL has no ORDER BY.
            while (_cursor.moveToNext()) {
              final DatabaseTask _item;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfServerId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfServerId);
              }
              final ServerId _tmpServerId = __togglTypeConverters.toTaskServerId(_tmp);
              final EntitySyncStatus _tmpSyncStatus;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
              _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_1);
              final String _tmpLastSyncErrorMessage;
              _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
              final LocalId _tmpId;
              if (!_cursor.isNull(_cursorIndexOfRawId)) {
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfRawId);
                _tmpId = new LocalId(_tmp_2);
              } else {
                _tmpId = null;
              }
              final StringSyncProperty _tmpName;
              if (_cursor.isNull(_cursorIndexOfNameCurrent)
                  && _cursor.isNull(_cursorIndexOfNameBackup)
                  && _cursor.isNull(_cursorIndexOfNameStatus)) {
                _tmpName = null;
              } else {
                final String _tmpCurrent;
                _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
                final String _tmpBackup;
                _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
                final PropertySyncStatus _tmpStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfNameStatus);
                _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_3);
                _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
              }
              final BooleanSyncProperty _tmpActive;
              if (_cursor.isNull(_cursorIndexOfActiveCurrent)
                  && _cursor.isNull(_cursorIndexOfActiveBackup)
                  && _cursor.isNull(_cursorIndexOfActiveStatus)) {
                _tmpActive = null;
              } else {
                final boolean _tmpCurrent_1;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfActiveCurrent);
                _tmpCurrent_1 = _tmp_4 != 0;
                final boolean _tmpBackup_1;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfActiveBackup);
                _tmpBackup_1 = _tmp_5 != 0;
                final PropertySyncStatus _tmpStatus_1;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfActiveStatus);
                _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_6);
                _tmpActive = new BooleanSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
              }
              final ProjectLocalIdSyncProperty _tmpProjectId;
              if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)
                  && _cursor.isNull(_cursorIndexOfProjectIdBackup)
                  && _cursor.isNull(_cursorIndexOfProjectIdStatus)) {
                _tmpProjectId = null;
              } else {
                final Project.ProjectId _tmpCurrent_2;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
                }
                _tmpCurrent_2 = __togglTypeConverters.toProjectLocalId(_tmp_7);
                final Project.ProjectId _tmpBackup_2;
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
                }
                _tmpBackup_2 = __togglTypeConverters.toProjectLocalId(_tmp_8);
                final PropertySyncStatus _tmpStatus_2;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfProjectIdStatus);
                _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_9);
                _tmpProjectId = new ProjectLocalIdSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
              }
              final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)
                  && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup)
                  && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus)) {
                _tmpWorkspaceId = null;
              } else {
                final Workspace.LocalId _tmpCurrent_3;
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
                }
                _tmpCurrent_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_10);
                final Workspace.LocalId _tmpBackup_3;
                final Long _tmp_11;
                if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
                }
                _tmpBackup_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_11);
                final PropertySyncStatus _tmpStatus_3;
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
                _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_12);
                _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
              }
              final NullableUserServerIdSyncProperty _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserIdCurrent)
                  && _cursor.isNull(_cursorIndexOfUserIdBackup)
                  && _cursor.isNull(_cursorIndexOfUserIdStatus)) {
                _tmpUserId = null;
              } else {
                final User.UserServerId _tmpCurrent_4;
                final Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUserIdCurrent)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getLong(_cursorIndexOfUserIdCurrent);
                }
                _tmpCurrent_4 = __togglTypeConverters.toUserServerId(_tmp_13);
                final User.UserServerId _tmpBackup_4;
                final Long _tmp_14;
                if (_cursor.isNull(_cursorIndexOfUserIdBackup)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getLong(_cursorIndexOfUserIdBackup);
                }
                _tmpBackup_4 = __togglTypeConverters.toUserServerId(_tmp_14);
                final PropertySyncStatus _tmpStatus_4;
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfUserIdStatus);
                _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_15);
                _tmpUserId = new NullableUserServerIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
              }
              _item = new DatabaseTask(_tmpId,_tmpServerId,_tmpName,_tmpActive,_tmpProjectId,_tmpWorkspaceId,_tmpUserId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
              _result.add(_item);
            }
            // The transaction wraps only reads, so the commit changes nothing. It closes the
            // transaction so the connection is free for the next caller.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  @Override
  public Object hasUnsyncedData(final Continuation<? super Boolean> arg0) {
    final String _sql = "SELECT EXISTS (SELECT * FROM tasks WHERE syncStatus != 'InSync')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs this single-statement read without a transaction, so it does not wait
    // for the transaction path used by the writes.
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // The value 0 maps to false and any nonzero value to true. The null branches are only
            // reached if the cursor has no row or holds NULL, in which case the caller receives
            // null instead of false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getById(final LocalId id, final Continuation<? super DatabaseTask> arg1) {
    final String _sql = "SELECT * FROM tasks WHERE rawId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Runs without a transaction, because a single SELECT already sees one consistent state of the
    // table.
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseTask>() {
      @Override
      public DatabaseTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
          final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
          final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
          final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
          final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
          final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
          final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
          final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
          final int _cursorIndexOfUserIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_current");
          final int _cursorIndexOfUserIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_backup");
          final int _cursorIndexOfUserIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_status");
          final DatabaseTask _result;
          // Only the first row is read. An empty cursor yields null, and the mapping of that first
          // row follows the same triple rules as the list queries.
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            final ServerId _tmpServerId = __togglTypeConverters.toTaskServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final LocalId _tmpId;
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpId = new LocalId(_tmp_3);
            } else {
              _tmpId = null;
            }
            final StringSyncProperty _tmpName;
            if (_cursor.isNull(_cursorIndexOfNameCurrent)
                && _cursor.isNull(_cursorIndexOfNameBackup)
                && _cursor.isNull(_cursorIndexOfNameStatus)) {
              _tmpName = null;
            } else {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            }
            final BooleanSyncProperty _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActiveCurrent)
                && _cursor.isNull(_cursorIndexOfActiveBackup)
                && _cursor.isNull(_cursorIndexOfActiveStatus)) {
              _tmpActive = null;
            } else {
              final boolean _tmpCurrent_1;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfActiveCurrent);
              _tmpCurrent_1 = _tmp_5 != 0;
              final boolean _tmpBackup_1;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfActiveBackup);
              _tmpBackup_1 = _tmp_6 != 0;
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfActiveStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_7);
              _tmpActive = new BooleanSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            }
            final ProjectLocalIdSyncProperty _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)
                && _cursor.isNull(_cursorIndexOfProjectIdBackup)
                && _cursor.isNull(_cursorIndexOfProjectIdStatus)) {
              _tmpProjectId = null;
            } else {
              final Project.ProjectId _tmpCurrent_2;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
              }
              _tmpCurrent_2 = __togglTypeConverters.toProjectLocalId(_tmp_8);
              final Project.ProjectId _tmpBackup_2;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
              }
              _tmpBackup_2 = __togglTypeConverters.toProjectLocalId(_tmp_9);
              final PropertySyncStatus _tmpStatus_2;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfProjectIdStatus);
              _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_10);
              _tmpProjectId = new ProjectLocalIdSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)
                && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup)
                && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus)) {
              _tmpWorkspaceId = null;
            } else {
              final Workspace.LocalId _tmpCurrent_3;
              final Long _tmp_11;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
              }
              _tmpCurrent_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_11);
              final Workspace.LocalId _tmpBackup_3;
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_12);
              final PropertySyncStatus _tmpStatus_3;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_13);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
            }
            final NullableUserServerIdSyncProperty _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserIdCurrent)
                && _cursor.isNull(_cursorIndexOfUserIdBackup)
                && _cursor.isNull(_cursorIndexOfUserIdStatus)) {
              _tmpUserId = null;
            } else {
              final User.UserServerId _tmpCurrent_4;
              final Long _tmp_14;
              if (_cursor.isNull(_cursorIndexOfUserIdCurrent)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getLong(_cursorIndexOfUserIdCurrent);
              }
              _tmpCurrent_4 = __togglTypeConverters.toUserServerId(_tmp_14);
              final User.UserServerId _tmpBackup_4;
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfUserIdBackup)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfUserIdBackup);
              }
              _tmpBackup_4 = __togglTypeConverters.toUserServerId(_tmp_15);
              final PropertySyncStatus _tmpStatus_4;
              final String _tmp_16;
              _tmp_16 = _cursor.getString(_cursorIndexOfUserIdStatus);
              _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_16);
              _tmpUserId = new NullableUserServerIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
            }
            _result = new DatabaseTask(_tmpId,_tmpServerId,_tmpName,_tmpActive,_tmpProjectId,_tmpWorkspaceId,_tmpUserId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released together with the cursor in finally, so a mapping failure
          // still returns it to Room's pool.
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getAllByServerIds(final List<ServerId> serverIds,
      final Continuation<? super List<DatabaseTask>> arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM tasks WHERE serverId IN (");
    final int _inputSize = serverIds.size();
    // With an empty list no placeholders are appended, and SQLite accepts the empty IN () and
    // returns no rows. A very long list can exceed SQLite's limit on bound parameters, in which
    // case preparing the query throws.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is the list size alone, because the SQL has no other parameters, and it
    // has to match the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding walks the list in order, starting at position 1. A wrapper that converts to null
    // binds NULL in its slot, and that slot then matches nothing.
    for (ServerId _item : serverIds) {
      final Long _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Runs without a transaction; the statement was fully bound before execute, and it is released
    // in finally after its single run.
    return CoroutinesRoom.execute(__db, false, new Callable<List<DatabaseTask>>() {
      @Override
      public List<DatabaseTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
          final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
          final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
          final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
          final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
          final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
          final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
          final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
          final int _cursorIndexOfUserIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_current");
          final int _cursorIndexOfUserIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_backup");
          final int _cursorIndexOfUserIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userId_status");
          final List<DatabaseTask> _result = new ArrayList<DatabaseTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseTask _item_1;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            final ServerId _tmpServerId = __togglTypeConverters.toTaskServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final LocalId _tmpId;
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpId = new LocalId(_tmp_3);
            } else {
              _tmpId = null;
            }
            final StringSyncProperty _tmpName;
            if (_cursor.isNull(_cursorIndexOfNameCurrent)
                && _cursor.isNull(_cursorIndexOfNameBackup)
                && _cursor.isNull(_cursorIndexOfNameStatus)) {
              _tmpName = null;
            } else {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            }
            final BooleanSyncProperty _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActiveCurrent)
                && _cursor.isNull(_cursorIndexOfActiveBackup)
                && _cursor.isNull(_cursorIndexOfActiveStatus)) {
              _tmpActive = null;
            } else {
              final boolean _tmpCurrent_1;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfActiveCurrent);
              _tmpCurrent_1 = _tmp_5 != 0;
              final boolean _tmpBackup_1;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfActiveBackup);
              _tmpBackup_1 = _tmp_6 != 0;
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfActiveStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_7);
              _tmpActive = new BooleanSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            }
            final ProjectLocalIdSyncProperty _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)
                && _cursor.isNull(_cursorIndexOfProjectIdBackup)
                && _cursor.isNull(_cursorIndexOfProjectIdStatus)) {
              _tmpProjectId = null;
            } else {
              final Project.ProjectId _tmpCurrent_2;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
              }
              _tmpCurrent_2 = __togglTypeConverters.toProjectLocalId(_tmp_8);
              final Project.ProjectId _tmpBackup_2;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
              }
              _tmpBackup_2 = __togglTypeConverters.toProjectLocalId(_tmp_9);
              final PropertySyncStatus _tmpStatus_2;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfProjectIdStatus);
              _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_10);
              _tmpProjectId = new ProjectLocalIdSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)
                && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup)
                && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus)) {
              _tmpWorkspaceId = null;
            } else {
              final Workspace.LocalId _tmpCurrent_3;
              final Long _tmp_11;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
              }
              _tmpCurrent_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_11);
              final Workspace.LocalId _tmpBackup_3;
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_3 = __togglTypeConverters.toWorkspaceLocalId(_tmp_12);
              final PropertySyncStatus _tmpStatus_3;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_13);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
            }
            final NullableUserServerIdSyncProperty _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserIdCurrent)
                && _cursor.isNull(_cursorIndexOfUserIdBackup)
                && _cursor.isNull(_cursorIndexOfUserIdStatus)) {
              _tmpUserId = null;
            } else {
              final User.UserServerId _tmpCurrent_4;
              final Long _tmp_14;
              if (_cursor.isNull(_cursorIndexOfUserIdCurrent)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getLong(_cursorIndexOfUserIdCurrent);
              }
              _tmpCurrent_4 = __togglTypeConverters.toUserServerId(_tmp_14);
              final User.UserServerId _tmpBackup_4;
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfUserIdBackup)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfUserIdBackup);
              }
              _tmpBackup_4 = __togglTypeConverters.toUserServerId(_tmp_15);
              final PropertySyncStatus _tmpStatus_4;
              final String _tmp_16;
              _tmp_16 = _cursor.getString(_cursorIndexOfUserIdStatus);
              _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_16);
              _tmpUserId = new NullableUserServerIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
            }
            _item_1 = new DatabaseTask(_tmpId,_tmpServerId,_tmpName,_tmpActive,_tmpProjectId,_tmpWorkspaceId,_tmpUserId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getLocalId(final ServerId serverId, final Continuation<? super LocalId> arg1) {
    final String _sql = "SELECT rawId FROM tasks WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<LocalId>() {
      @Override
      public LocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalId _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            // Column 0 is rawId, the only selected column. A NULL there gives the converter null
            // to turn into a LocalId.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            _result = __togglTypeConverters.toTaskLocalId(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteByServerIds(final List<ServerId> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tasks WHERE serverId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled on each call rather than taken from a shared statement,
        // because no two list sizes can share the same SQL text.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound from position 1 in list order. A null conversion binds NULL, and that slot
        // never matches a row.
        for (ServerId _item : ids) {
          final Long _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object changeSyncStatus(final List<LocalId> ids, final EntitySyncStatus oldStatus,
      final EntitySyncStatus newStatus, final Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE tasks");
        _stringBuilder.append("\n");
        _stringBuilder.append("        SET syncStatus = CASE syncStatus WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE syncStatus END");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE rawId IN(");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        // Compiled per call, like the other IN-list statements, because the number of placeholders
        // changes with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The placeholder order follows the SQL text: oldStatus at 1 for WHEN, newStatus at 2 for
        // THEN, then the ids.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(oldStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __togglTypeConverters.fromEntitySyncStatus(newStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        // Ids start at position 3 because the first two placeholders hold the statuses. For
        // example, three ids are bound at 3, 4 and 5.
        _argIndex = 3;
        for (LocalId _item : ids) {
          final Long _tmp_2 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_2);
          }
          _argIndex++;
        }
        // The statement is fully bound before the transaction opens, so a binding failure never
        // leaves a transaction half open.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg3);
  }

  @Override
  public Object setSyncStatus(final List<LocalId> ids, final EntitySyncStatus status,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE tasks SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // The status goes in at position 1 and the ids follow from position 2. For example, two
        // ids are bound at 2 and 3.
        int _argIndex = 1;
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (LocalId _item : ids) {
          final Long _tmp_1 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_1);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  @Override
  public Object changePropertiesSyncStatus(final List<LocalId> ids,
      final PropertySyncStatus oldStatus, final PropertySyncStatus newStatus,
      final Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        UPDATE tasks");
        _stringBuilder.append("\n");
        _stringBuilder.append("        SET name_status = CASE name_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE name_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            active_status = CASE active_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE active_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            projectId_status = CASE projectId_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE projectId_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            workspaceId_status = CASE workspaceId_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE workspaceId_status END,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            userId_status = CASE userId_status WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ELSE userId_status END");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE rawId IN(");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // The same pair is bound five times, at positions 1 and 2, 3 and 4, and so on up to 9 and
        // 10. Each CASE has its own WHEN and THEN placeholders, and SQLite does not share values
        // between separate question marks.
        int _argIndex = 1;
        final String _tmp = __togglTypeConverters.fromPropertySyncStatus(oldStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __togglTypeConverters.fromPropertySyncStatus(newStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2 = __togglTypeConverters.fromPropertySyncStatus(oldStatus);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3 = __togglTypeConverters.fromPropertySyncStatus(newStatus);
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 5;
        final String _tmp_4 = __togglTypeConverters.fromPropertySyncStatus(oldStatus);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        final String _tmp_5 = __togglTypeConverters.fromPropertySyncStatus(newStatus);
        if (_tmp_5 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_5);
        }
        _argIndex = 7;
        final String _tmp_6 = __togglTypeConverters.fromPropertySyncStatus(oldStatus);
        if (_tmp_6 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_6);
        }
        _argIndex = 8;
        final String _tmp_7 = __togglTypeConverters.fromPropertySyncStatus(newStatus);
        if (_tmp_7 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_7);
        }
        _argIndex = 9;
        final String _tmp_8 = __togglTypeConverters.fromPropertySyncStatus(oldStatus);
        if (_tmp_8 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_8);
        }
        _argIndex = 10;
        final String _tmp_9 = __togglTypeConverters.fromPropertySyncStatus(newStatus);
        if (_tmp_9 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_9);
        }
        // Ids start at position 11, after the ten status placeholders. For example, two ids are
        // bound at 11 and 12, and an empty list leaves IN () matching nothing.
        _argIndex = 11;
        for (LocalId _item : ids) {
          final Long _tmp_10 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_10 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_10);
          }
          _argIndex++;
        }
        // The update of all five columns runs as one statement inside one transaction, so either
        // all five columns on every matched row are updated together or, on failure, none are.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg3);
  }
}
