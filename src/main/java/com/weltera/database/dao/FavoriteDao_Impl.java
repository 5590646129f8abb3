/*
 * Maps DatabaseFavorite entities to rows of the favorites table and back through Room. Every write
 * binds the entity through one shared binder whose parameter order matches both the insert and the
 * update SQL. Every read goes through one cursor converter that finds columns by name. Suspending
 * calls are wrapped in CoroutinesRoom.execute and run inside a transaction that commits only if
 * the statement completes without throwing. Id wrappers and the tag id set are turned into column
 * values by one TogglTypeConverters instance, which binding and reading share.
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
import com.weltera.database.models.DatabaseFavorite;
import app.timeentry2.Favorite;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import app.timeentry2.Workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `favorites` table. The interface's queries name workspace_id and id of another
 * version; the table's columns are workspaceId and rawId, which the queries here use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseFavorite> __insertionAdapterOfDatabaseFavorite;

  private final EntityInsertionAdapter<DatabaseFavorite> __insertionAdapterOfDatabaseFavorite_1;

  private final EntityDeletionOrUpdateAdapter<DatabaseFavorite> __updateAdapterOfDatabaseFavorite;

  // Shared by binding and reading: it turns id wrappers into nullable longs and the tag id set
  // into a single string, and converts them back.
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  // Compiled once and reused by every clear; each use acquires the statement and then releases it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // insertRaw and insertAll use FAIL, as EntityDao declares; insert uses @Insert's default ABORT.
    this.__insertionAdapterOfDatabaseFavorite = new EntityInsertionAdapter<DatabaseFavorite>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an unsaved LocalId of 0 as NULL, leaving the rawId key for SQLite to
        // choose; any other id is stored as given. OR FAIL makes a constraint conflict throw.
        return "INSERT OR FAIL INTO `favorites` (`serverId`,`description`,`billable`,`projectId`,`taskId`,`tagIds`,`workspaceId`,`rawId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseFavorite value) {
        __bindDatabaseFavorite(stmt, value);
      }
    };
    this.__insertionAdapterOfDatabaseFavorite_1 = new EntityInsertionAdapter<DatabaseFavorite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `favorites` (`serverId`,`description`,`billable`,`projectId`,`taskId`,`tagIds`,`workspaceId`,`rawId`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseFavorite value) {
        __bindDatabaseFavorite(stmt, value);
      }
    };
    this.__updateAdapterOfDatabaseFavorite = new EntityDeletionOrUpdateAdapter<DatabaseFavorite>(__db) {
      @Override
      public String createQuery() {
        // Sets all eight columns from the entity and finds the row by its current rawId, which is
        // bound as parameter 9.
        return "UPDATE OR ABORT `favorites` SET `serverId` = ?,`description` = ?,`billable` = ?,`projectId` = ?,`taskId` = ?,`tagIds` = ?,`workspaceId` = ?,`rawId` = ? WHERE `rawId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseFavorite value) {
        __bindDatabaseFavorite(stmt, value);
        // The WHERE parameter is the entity's own id, so the row with rawId 5 is rewritten only by
        // an entity whose id is 5.
        stmt.bindLong(9, value.getId().getValue());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause and nothing to bind, this one statement empties the whole table on
        // every call.
        return "DELETE FROM favorites";
      }
    };
  }

  // The shared converter turns the wrapper into a Long. A null result is bound as SQL NULL,
  // because unboxing it for bindLong would throw.
  private void __bindNullableId(SupportSQLiteStatement stmt, int index, app.timeentry2.LongIdentifier id) {
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(id);
    if (_tmp == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, _tmp);
    }
  }

  // Binds parameters 1 to 8 in the column order of both the insert and the update SQL. If either
  // column list is reordered without this method, values land in the wrong columns.
  private void __bindDatabaseFavorite(SupportSQLiteStatement stmt, DatabaseFavorite value) {
    __bindNullableId(stmt, 1, value.getServerId());
    if (value.getDescription() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getDescription());
    }
    // billable is stored as 1 or 0, and the cursor converter reads any non-zero value back as
    // true.
    stmt.bindLong(3, value.getBillable() ? 1 : 0);
    __bindNullableId(stmt, 4, value.getProjectId());
    __bindNullableId(stmt, 5, value.getTaskId());
    // The tag id set is stored as one string, which toLoSetOfLong parses back into a set when the
    // row is read.
    stmt.bindString(6, __togglTypeConverters.fromSetOfLong((Set) value.getTagIds()));
    stmt.bindLong(7, value.getWorkspaceId().getValue());
    __bindNullableId(stmt, 8, value.getId());
  }

  // Builds one entity from the cursor's current row. Columns are looked up by name, so SELECT *
  // works in any column order, and a missing column throws. Nullable columns are checked with
  // isNull first, because getLong on a NULL column would give 0 instead of null.
  private DatabaseFavorite __entityCursorConverter_comWelteraDatabaseModelsDatabaseFavorite(Cursor _cursor) {
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
    final int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds");
    final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
    final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
    final Favorite.ServerId _tmpServerId = _cursor.isNull(_cursorIndexOfServerId) ? null : new Favorite.ServerId(_cursor.getLong(_cursorIndexOfServerId));
    final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
    final Project.ProjectId _tmpProjectId = __togglTypeConverters.toProjectLocalId(
        _cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getLong(_cursorIndexOfProjectId));
    final Task.LocalId _tmpTaskId = __togglTypeConverters.toTaskLocalId(
        _cursor.isNull(_cursorIndexOfTaskId) ? null : _cursor.getLong(_cursorIndexOfTaskId));
    final Set<Tag.LocalId> _tmpTagIds = __togglTypeConverters.toLoSetOfLong(_cursor.getString(_cursorIndexOfTagIds));
    // The constructor takes the local id first and the workspace last, which differs from the
    // column order; keep these arguments in step with DatabaseFavorite's parameters.
    return new DatabaseFavorite(
        new Favorite.LocalId(_cursor.getLong(_cursorIndexOfRawId)),
        _tmpServerId,
        _tmpDescription,
        _cursor.getInt(_cursorIndexOfBillable) != 0,
        _tmpProjectId,
        _tmpTaskId,
        _tmpTagIds,
        new Workspace.LocalId(_cursor.getLong(_cursorIndexOfWorkspaceId)));
  }

  // Runs the query and converts every row. One-shot reads pass true so the statement is released
  // afterwards. The flow passes false because its callable runs again on every change and reuses
  // the bound statement. The cursor is closed even if a conversion throws.
  private List<DatabaseFavorite> __readList(RoomSQLiteQuery _statement, boolean _releaseStatement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DatabaseFavorite> _result = new ArrayList<DatabaseFavorite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comWelteraDatabaseModelsDatabaseFavorite(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      if (_releaseStatement) {
        _statement.release();
      }
    }
  }

  // Blocking insert that returns the new row id through the ABORT adapter. Room's assert throws if
  // this is called from inside a suspending withTransaction block.
  @Override
  public long insert(final DatabaseFavorite favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDatabaseFavorite_1.insertAndReturnId(favorite);
      // Marking success before endTransaction is what commits the insert. If the insert throws,
      // this step is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertRaw(final DatabaseFavorite entity, final Continuation<? super Long> arg1) {
    // Passing true runs the callable on Room's transaction executor. The Long returned is the row
    // id SQLite gave the new row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseFavorite.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<? extends DatabaseFavorite> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows are inserted in one transaction. If any row conflicts, the call throws,
          // success is never marked, and the rows already inserted are rolled back.
          __insertionAdapterOfDatabaseFavorite.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final DatabaseFavorite entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of affected rows, which is dropped here. An entity whose
          // rawId matches no row changes nothing and raises no error.
          __updateAdapterOfDatabaseFavorite.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateAll(final List<? extends DatabaseFavorite> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseFavorite.handleMultiple(entities);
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
    // Runs the interface's default body inside Room's withTransaction, so block and the DAO calls
    // it makes share one transaction, which rolls back if block throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return FavoriteDao.DefaultImpls.withTransactionInternal(FavoriteDao_Impl.this, block, __cont);
      }
    }, arg1);
  }

  @Override
  public Flow<List<DatabaseFavorite>> getAllByWorkspace(final List<Workspace.LocalId> workspaceLocalIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM favorites WHERE workspaceId IN (");
    final int _inputSize = workspaceLocalIds.size();
    // With two workspace ids the SQL becomes IN (?,?), and the loop binds them at 1 and 2. An
    // empty list leaves IN (), which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY rawId");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (Workspace.LocalId _item : workspaceLocalIds) {
      _statement.bindLong(_argIndex, _item.getValue());
      _argIndex++;
    }
    // The flow watches the favorites table and re-runs the query inside a transaction on each
    // change. The statement is bound once here, so every emission uses the same workspace ids.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"favorites"}, new Callable<List<DatabaseFavorite>>() {
      @Override
      public List<DatabaseFavorite> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<DatabaseFavorite> _result = __readList(_statement, false);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every emission. It goes back to Room's pool only when this
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final Favorite.LocalId id, final Continuation<? super DatabaseFavorite> arg1) {
    // The statement is acquired and bound on the caller's thread; the callable releases it after
    // reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE rawId = ?", 1);
    _statement.bindLong(1, id.getValue());
    return CoroutinesRoom.execute(__db, true, new Callable<DatabaseFavorite>() {
      @Override
      public DatabaseFavorite call() throws Exception {
        final List<DatabaseFavorite> _list = __readList(_statement, true);
        // If no row matches, the result is null; otherwise the first row is returned.
        return _list.isEmpty() ? null : _list.get(0);
      }
    }, arg1);
  }

  @Override
  public Object clear(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and released in finally
        // after endTransaction. It therefore returns to the pool whether the delete commits or
        // fails.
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
}
