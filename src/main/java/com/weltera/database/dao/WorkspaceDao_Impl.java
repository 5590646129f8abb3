/*
 * Stores and reads workspace rows through Room, mapping each entity onto the twelve columns of the
 * workspaces table. One binding routine serves both insert and update, and one cursor converter
 * rebuilds entities for every whole-row query, so the column order lives in those two places and
 * in the two adapter SQL strings. Suspend methods hand a Callable to CoroutinesRoom.execute, which
 * resumes the given Continuation with the result, and every write runs inside its own transaction.
 * List-based updates build their IN (...) placeholders at call time, while fixed single-row
 * statements are pooled SharedSQLiteStatements that must be acquired and released in pairs.
 * Several methods only run the interface's default bodies inside RoomDatabase.withTransaction, so
 * the DAO calls those bodies make commit or roll back together.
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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltera.database.TogglTypeConverters;
import com.weltera.database.models.DatabaseWorkspace;
import com.weltera.database.properties.EntitySyncStatus;
import com.weltera.database.properties.PropertySyncStatus;
import com.weltera.database.properties.StringSyncProperty;
import app.timeentry2.LongIdentifier;
import app.timeentry2.Organization;
import app.timeentry2.Workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `workspaces` table of schema version 19. The interface's queries come from
 * another version (localId, deletedAt, a JSON status per property, default_workspace_settings);
 * here they run on the version 19 columns: rawId is the local id, isDeleted stands for deletedAt,
 * name_status is the one tracked property, and a workspace counts as having active projects when
 * an active project row points at it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkspaceDao_Impl implements WorkspaceDao {
  // Every statement in this class is compiled against this database, and every transaction is
  // opened on it.
  private final RoomDatabase __db;

  // Used by insertRaw and insertAll, and binds through __bindDatabaseWorkspace.
  private final EntityInsertionAdapter<DatabaseWorkspace> __insertionAdapterOfDatabaseWorkspace;

  // Matches rows by rawId; used by update and updateAll.
  private final EntityDeletionOrUpdateAdapter<DatabaseWorkspace> __updateAdapterOfDatabaseWorkspace;

  // One converter instance serves binding, reading and parameter encoding, so a value written by
  // one method is read back in the same form by the others.
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  // Its three placeholders take the status text, the message and the rawId, in that order, which
  // is the order of setSyncError's argument array.
  private final SharedSQLiteStatement __preparedStmtOfSetSyncError;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only the SQL text is supplied here; Room compiles each statement when it is first acquired.
  public WorkspaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseWorkspace = new EntityInsertionAdapter<DatabaseWorkspace>(__db) {
      @Override
      public String createQuery() {
        // A local id of 0 is stored as NULL, so SQLite assigns the rawId.
        return "INSERT OR ABORT INTO `workspaces` (`serverId`,`organizationId`,`isAdmin`,`features`,`projectsBillableByDefault`,`isDeleted`,`syncStatus`,`lastSyncErrorMessage`,`rawId`,`name_current`,`name_backup`,`name_status`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      // Positions 1 to 12 are filled by the shared binder, including the local id at position 9,
      // which the insert passes through nullif.
      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseWorkspace value) {
        __bindDatabaseWorkspace(stmt, value);
      }
    };
    this.__updateAdapterOfDatabaseWorkspace = new EntityDeletionOrUpdateAdapter<DatabaseWorkspace>(__db) {
      @Override
      public String createQuery() {
        // rawId appears both in SET (position 9, taken from the entity) and in WHERE (position
        // 13), so the matched row keeps the same id.
        return "UPDATE OR ABORT `workspaces` SET `serverId` = ?,`organizationId` = ?,`isAdmin` = ?,`features` = ?,`projectsBillableByDefault` = ?,`isDeleted` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ? WHERE `rawId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseWorkspace value) {
        __bindDatabaseWorkspace(stmt, value);
        // Only the WHERE key is bound here. Because positions 1 to 12 come from the shared binder,
        // the SET column list must stay in the same order as the INSERT column list.
        stmt.bindLong(13, value.getId().getValue());
      }
    };
    this.__preparedStmtOfSetSyncError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE workspaces SET syncStatus = ?, lastSyncErrorMessage = ? WHERE rawId = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row outright, whereas markAsDeleted keeps the row and only flags it.
        return "DELETE FROM workspaces";
      }
    };
    this.__preparedStmtOfMarkAsDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row stays; only its isDeleted flag is set, as SyncDao.markAllWorkspacesAsDeleted does.
        return "UPDATE workspaces SET isDeleted = 1 WHERE rawId = ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard delete of one row by local id. A missing id affects no rows and raises no error.
        return "DELETE FROM workspaces WHERE rawId = ?";
      }
    };
  }

  // Binds positions 1 to 12 in the column order of both the INSERT and the UPDATE statement, so
  // adding or moving a column means changing all three together. Converted ids that come back null
  // are bound as NULL.
  private void __bindDatabaseWorkspace(SupportSQLiteStatement stmt, DatabaseWorkspace value) {
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, _tmp);
    }
    final Long _tmp_1 = __togglTypeConverters.fromRawIdWrapper(value.getOrganizationId());
    if (_tmp_1 == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, _tmp_1);
    }
    // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
    stmt.bindLong(3, value.isAdmin() ? 1 : 0);
    // The feature list is encoded into one text column here and decoded by fromFeatureList on
    // read.
    stmt.bindString(4, __togglTypeConverters.toFeatureString(value.getFeatures()));
    stmt.bindLong(5, value.getProjectsBillableByDefault() ? 1 : 0);
    stmt.bindLong(6, value.isDeleted() ? 1 : 0);
    stmt.bindString(7, __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus()));
    if (value.getLastSyncErrorMessage() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getLastSyncErrorMessage());
    }
    // Position 9 is the insert's nullif placeholder. On update the same value is written back
    // unchanged.
    final Long _tmp_2 = __togglTypeConverters.fromRawIdWrapper(value.getId());
    if (_tmp_2 == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, _tmp_2);
    }
    // The name property is spread over three columns: its current value, its backup value and its
    // status text.
    final StringSyncProperty _name = value.getName();
    stmt.bindString(10, _name.getCurrent());
    stmt.bindString(11, _name.getBackup());
    stmt.bindString(12, __togglTypeConverters.fromPropertySyncStatus(_name.getStatus()));
  }

  // Rebuilds one entity from the cursor's current row. Columns are found by name, so any query
  // that selects all workspace columns works in any column order, and a query missing one of them
  // throws here. This is why getLocalId, which selects only rawId, reads its column itself.
  private DatabaseWorkspace __entityCursorConverter_comWelteraDatabaseModelsDatabaseWorkspace(Cursor _cursor) {
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
    final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
    final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
    final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
    final int _cursorIndexOfProjectsBillableByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "projectsBillableByDefault");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
    final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
    final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
    final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
    final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
    final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
    // A NULL column is passed to the converter as null rather than read as 0, so a missing server
    // or organization id stays missing.
    final Workspace.ServerId _tmpServerId = __togglTypeConverters.toWorkspaceServerId(
        _cursor.isNull(_cursorIndexOfServerId) ? null : _cursor.getLong(_cursorIndexOfServerId));
    final Organization.OrganizationLocalId _tmpOrganizationId = __togglTypeConverters.toOrganizationLocalId(
        _cursor.isNull(_cursorIndexOfOrganizationId) ? null : _cursor.getLong(_cursorIndexOfOrganizationId));
    final StringSyncProperty _tmpName = new StringSyncProperty(
        _cursor.getString(_cursorIndexOfNameCurrent),
        _cursor.getString(_cursorIndexOfNameBackup),
        __togglTypeConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfNameStatus)));
    // The constructor takes its arguments in a different order from the columns: id, server id,
    // organization id, name, then the flags. rawId is wrapped straight into Workspace.LocalId
    // without going through the converter.
    return new DatabaseWorkspace(
        new Workspace.LocalId(_cursor.getLong(_cursorIndexOfRawId)),
        _tmpServerId,
        _tmpOrganizationId,
        _tmpName,
        _cursor.getInt(_cursorIndexOfIsAdmin) != 0,
        __togglTypeConverters.fromFeatureList(_cursor.getString(_cursorIndexOfFeatures)),
        _cursor.getInt(_cursorIndexOfProjectsBillableByDefault) != 0,
        _cursor.getInt(_cursorIndexOfIsDeleted) != 0,
        __togglTypeConverters.toEntitySyncStatus(_cursor.getString(_cursorIndexOfSyncStatus)),
        _cursor.isNull(_cursorIndexOfLastSyncErrorMessage) ? null : _cursor.getString(_cursorIndexOfLastSyncErrorMessage));
  }

  // Runs the query and converts every row. Passing false keeps the statement alive so a Flow can
  // re-run it on each invalidation. Passing true returns it to Room's pool after a one-shot read.
  private List<DatabaseWorkspace> __readList(RoomSQLiteQuery _statement, boolean _releaseStatement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count, so no resizing happens while rows are
      // added.
      final List<DatabaseWorkspace> _result = new ArrayList<DatabaseWorkspace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comWelteraDatabaseModelsDatabaseWorkspace(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed even when converting a row throws.
      _cursor.close();
      if (_releaseStatement) {
        _statement.release();
      }
    }
  }

  // The statement is released after the first call, so each returned Callable may run only once.
  private Callable<List<DatabaseWorkspace>> __listCallable(final RoomSQLiteQuery _statement) {
    return new Callable<List<DatabaseWorkspace>>() {
      @Override
      public List<DatabaseWorkspace> call() throws Exception {
        return __readList(_statement, true);
      }
    };
  }

  // Binds ids to consecutive placeholders starting at _startIndex. For example, a start of 3 with
  // three ids fills positions 3, 4 and 5. The caller must already have emitted ids.size()
  // placeholders at those positions.
  private void __bindIds(SupportSQLiteProgram _stmt, int _startIndex, List<? extends LongIdentifier> ids) {
    int _argIndex = _startIndex;
    for (LongIdentifier _item : ids) {
      final Long _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
  }

  // setTransactionSuccessful is reached only if executeUpdateDelete returns normally, so a failing
  // statement is rolled back by endTransaction. Returning Unit lets the Callable<Unit> callers
  // pass the value straight through.
  private Unit __executeInTransaction(SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the arguments by position: null as NULL, Long as an integer, and anything else as its
  // toString text. For example, setSyncError passes {status text, message, 7L}, which binds
  // position 1 as text, position 2 as text or NULL, and position 3 as 7.
  private Object __executeShared(final SharedSQLiteStatement _shared, final Object[] _args,
      final Continuation<? super Unit> _cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The pooled statement is handed back in the finally below, so it returns to the pool even
        // when execution fails.
        final SupportSQLiteStatement _stmt = _shared.acquire();
        for (int _i = 0; _i < _args.length; _i++) {
          final Object _arg = _args[_i];
          if (_arg == null) {
            _stmt.bindNull(_i + 1);
          } else if (_arg instanceof Long) {
            _stmt.bindLong(_i + 1, (Long) _arg);
          } else {
            _stmt.bindString(_i + 1, _arg.toString());
          }
        }
        try {
          return __executeInTransaction(_stmt);
        } finally {
          _shared.release(_stmt);
        }
      }
    }, _cont);
  }

  // Builds the SQL as prefix, then one placeholder per id, then suffix, because the placeholder
  // count depends on the list size. It then binds the leading strings, the ids and the trailing
  // strings in that order. For example, setSyncStatus with two ids yields "UPDATE workspaces SET
  // syncStatus = ? WHERE rawId IN (?,?)", with the status at position 1 and the ids at positions 2
  // and 3.
  private Object __executeWithIds(final String _prefix, final String _suffix, final String[] _leadingArgs,
      final List<? extends LongIdentifier> ids, final String[] _trailingArgs, final Continuation<? super Unit> _cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(_prefix);
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(_suffix);
        // The statement is compiled on every call rather than pooled, because its text changes
        // with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _arg : _leadingArgs) {
          _stmt.bindString(_argIndex++, _arg);
        }
        __bindIds(_stmt, _argIndex, ids);
        // Moves the index past the id placeholders so that trailing arguments land after them.
        _argIndex += ids.size();
        for (String _arg : _trailingArgs) {
          _stmt.bindString(_argIndex++, _arg);
        }
        return __executeInTransaction(_stmt);
      }
    }, _cont);
  }

  // The returned value is the row id reported by insertAndReturnId, which is the rawId SQLite
  // assigned when the bound local id was 0. Under OR ABORT a constraint violation throws, and the
  // transaction rolls back.
  @Override
  public Object insertRaw(final DatabaseWorkspace entity, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseWorkspace.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // All entities are inserted in one transaction, so if one insert aborts, none of the rows are
  // kept.
  @Override
  public Object insertAll(final List<? extends DatabaseWorkspace> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatabaseWorkspace.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The row count from handle is discarded, so an entity whose rawId has no row changes nothing
  // and raises no error.
  @Override
  public Object update(final DatabaseWorkspace entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseWorkspace.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Applies every entity's update in one transaction. As with update, ids that match no row are
  // skipped silently.
  @Override
  public Object updateAll(final List<? extends DatabaseWorkspace> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseWorkspace.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the interface's default body inside RoomDatabase.withTransaction, so every DAO call it
  // makes commits or rolls back as one unit.
  @Override
  public Object withTransactionInternal(final Function1<? super Continuation<? super Unit>, ? extends Object> block,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return WorkspaceDao.DefaultImpls.withTransactionInternal(WorkspaceDao_Impl.this, block, __cont);
      }
    }, arg1);
  }

  // Same pattern as withTransactionInternal: the interface's default insert body runs inside one
  // Room transaction, and its result becomes this call's result.
  @Override
  public Object insert(final DatabaseWorkspace workspace, final Continuation<? super Workspace.LocalId> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Workspace.LocalId>, Object>() {
      @Override
      public Object invoke(Continuation<? super Workspace.LocalId> __cont) {
        return WorkspaceDao.DefaultImpls.insert(WorkspaceDao_Impl.this, workspace, __cont);
      }
    }, arg1);
  }

  // Runs the interface's default markAsSyncFailed body inside one transaction.
  @Override
  public Object markAsSyncFailed(final Workspace.LocalId id, final String message,
      final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return WorkspaceDao.DefaultImpls.markAsSyncFailed(WorkspaceDao_Impl.this, id, message, __cont);
      }
    }, arg2);
  }

  // Runs the interface's default markAsSyncing body inside one transaction for the whole list.
  @Override
  public Object markAsSyncing(final List<Workspace.LocalId> id, final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return WorkspaceDao.DefaultImpls.markAsSyncing(WorkspaceDao_Impl.this, id, __cont);
      }
    }, arg1);
  }

  // Runs the interface's default markAsSynced body inside one transaction for the whole list.
  @Override
  public Object markAsSynced(final List<Workspace.LocalId> id, final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return WorkspaceDao.DefaultImpls.markAsSynced(WorkspaceDao_Impl.this, id, __cont);
      }
    }, arg1);
  }

  // The Flow observes the workspaces table and re-runs the query whenever Room invalidates it. The
  // statement is therefore shared across runs and released in finalize only once the Callable is
  // garbage-collected.
  @Override
  public Flow<List<DatabaseWorkspace>> getAllAccessible() {
    // Soft-deleted rows stay in the table but are filtered out here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workspaces WHERE NOT isDeleted", 0);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"workspaces"}, new Callable<List<DatabaseWorkspace>>() {
      @Override
      public List<DatabaseWorkspace> call() throws Exception {
        // Each emission is read inside a transaction, matching the true flag passed to createFlow.
        __db.beginTransaction();
        try {
          final List<DatabaseWorkspace> _result = __readList(_statement, false);
          __db.setTransactionSuccessful();
          return _result;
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
  public Object countOfAccessible(final Continuation<? super Integer> arg0) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM workspaces WHERE NOT isDeleted", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row. The 0 fallback only covers an empty cursor.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // The result is null when no row has this rawId, and LIMIT 1 stops the read after the first
  // match.
  @Override
  public Object getById(final Workspace.LocalId id, final Continuation<? super DatabaseWorkspace> arg1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workspaces WHERE rawId = ? LIMIT 1", 1);
    // The parameter is bound on the calling thread, before the Callable is scheduled.
    _statement.bindLong(1, id.getValue());
    return CoroutinesRoom.execute(__db, true, new Callable<DatabaseWorkspace>() {
      @Override
      public DatabaseWorkspace call() throws Exception {
        final List<DatabaseWorkspace> _list = __readList(_statement, true);
        return _list.isEmpty() ? null : _list.get(0);
      }
    }, arg1);
  }

  @Override
  public Object getAllBySyncStatus(final EntitySyncStatus syncStatus,
      final Continuation<? super List<DatabaseWorkspace>> arg1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workspaces WHERE syncStatus = ?", 1);
    // The status is encoded by the same converter used on write, so the stored text and the
    // parameter compare equal.
    _statement.bindString(1, __togglTypeConverters.fromEntitySyncStatus(syncStatus));
    return CoroutinesRoom.execute(__db, false, __listCallable(_statement), arg1);
  }

  // Reads column 0 directly because only rawId is selected. The result is null when no row has
  // this server id or when the stored rawId is NULL.
  @Override
  public Object getLocalId(final Workspace.ServerId id, final Continuation<? super Workspace.LocalId> arg1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rawId FROM workspaces WHERE serverId = ? LIMIT 1", 1);
    _statement.bindLong(1, id.getValue());
    return CoroutinesRoom.execute(__db, false, new Callable<Workspace.LocalId>() {
      @Override
      public Workspace.LocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return __togglTypeConverters.toWorkspaceLocalId(_cursor.getLong(0));
          }
          return null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object hasUnsyncedData(final Continuation<? super Boolean> arg0) {
    // EXISTS yields 0 or 1. Any row whose syncStatus text is not 'InSync' makes the result true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM workspaces WHERE syncStatus != 'InSync')", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // The literal 'SyncNeeded' has to match the text the converter writes for that status, or this
  // query returns nothing.
  @Override
  public Object getAllDirty(final Continuation<? super List<DatabaseWorkspace>> arg0) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workspaces WHERE syncStatus = 'SyncNeeded'", 0);
    return CoroutinesRoom.execute(__db, false, __listCallable(_statement), arg0);
  }

  // A row qualifies when at least one active project row's workspaceId_current equals its rawId.
  // IN only tests membership, so several active projects still return the workspace once.
  @Override
  public Object getAllAccessibleWithActiveProjects(final Continuation<? super List<DatabaseWorkspace>> arg0) {
    // Version 19 keeps no default workspace settings, so only the active projects count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workspaces WHERE NOT isDeleted AND rawId IN (SELECT workspaceId_current FROM projects WHERE active_current = 1)", 0);
    // The read runs inside a transaction, so the workspaces table and the projects subquery are
    // read together.
    return CoroutinesRoom.execute(__db, true, __listCallable(_statement), arg0);
  }

  // The CASE changes name_status only where it currently equals from and leaves every other value
  // as it is. For example, with from X and to Y, a row at X becomes Y and a row at Z stays Z. from
  // and to take positions 1 and 2, and the ids follow from position 3.
  @Override
  public Object changePropertiesSyncStatus(final List<Workspace.LocalId> ids, final PropertySyncStatus from,
      final PropertySyncStatus to, final Continuation<? super Unit> arg3) {
    final String _from = __togglTypeConverters.fromPropertySyncStatus(from);
    final String _to = __togglTypeConverters.fromPropertySyncStatus(to);
    return __executeWithIds("UPDATE workspaces SET name_status = CASE name_status WHEN ? THEN ? ELSE name_status END WHERE rawId IN (",
        ")", new String[]{_from, _to}, ids, new String[0], arg3);
  }

  // The query text and its bindings are built on the calling thread, and __listCallable releases
  // the statement after the single read.
  @Override
  public Object getAllByServerIds(final List<Workspace.ServerId> ids,
      final Continuation<? super List<DatabaseWorkspace>> arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM workspaces WHERE serverId IN (");
    // A null list binds a single NULL, which matches no row.
    final int _inputSize = ids == null ? 1 : ids.size();
    // Three ids give "serverId IN (?,?,?)", and the statement is acquired with that same argument
    // count.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    if (ids == null) {
      _statement.bindNull(1);
    } else {
      __bindIds(_statement, 1, ids);
    }
    return CoroutinesRoom.execute(__db, false, __listCallable(_statement), arg1);
  }

  // Overwrites the status of every listed row whatever its current value, unlike changeSyncStatus,
  // which moves only rows in a given status.
  @Override
  public Object setSyncStatus(final List<Workspace.LocalId> ids, final EntitySyncStatus status,
      final Continuation<? super Unit> arg2) {
    return __executeWithIds("UPDATE workspaces SET syncStatus = ? WHERE rawId IN (", ")",
        new String[]{__togglTypeConverters.fromEntitySyncStatus(status)}, ids, new String[0], arg2);
  }

  // Status and message are written by one statement, so the two never disagree. A null message is
  // bound as NULL by __executeShared.
  @Override
  public Object setSyncError(final Workspace.LocalId id, final String message, final EntitySyncStatus status,
      final Continuation<? super Unit> arg3) {
    return __executeShared(__preparedStmtOfSetSyncError,
        new Object[]{__togglTypeConverters.fromEntitySyncStatus(status), message, id.getValue()}, arg3);
  }

  // Removes every workspace row inside one transaction, using no parameters.
  @Override
  public Object clear(final Continuation<? super Unit> arg0) {
    return __executeShared(__preparedStmtOfClear, new Object[0], arg0);
  }

  // Soft delete: the row stays and its isDeleted flag is set, so accessible queries no longer
  // return it.
  @Override
  public Object markAsDeleted(final Workspace.LocalId id, final Continuation<? super Unit> arg1) {
    return __executeShared(__preparedStmtOfMarkAsDeleted, new Object[]{id.getValue()}, arg1);
  }

  // Hard delete of one row, reusing the pooled DELETE statement.
  @Override
  public Object delete(final Workspace.LocalId id, final Continuation<? super Unit> arg1) {
    return __executeShared(__preparedStmtOfDelete, new Object[]{id.getValue()}, arg1);
  }

  // Matches on serverId rather than rawId, so rows whose serverId is NULL never match, because
  // NULL IN (...) is never true.
  @Override
  public Object markAsDeletedByServerIds(final List<Workspace.ServerId> ids, final Continuation<? super Unit> arg1) {
    return __executeWithIds("UPDATE workspaces SET isDeleted = 1 WHERE serverId IN (", ")",
        new String[0], ids, new String[0], arg1);
  }

  // Only rows currently in from move to to. The status to is bound first because it fills the SET
  // placeholder, and from is bound second for the WHERE. For example, with to A, from B and ids 4
  // and 9, the bindings are A, B, 4, 9.
  @Override
  public Object changeSyncStatus(final List<Workspace.LocalId> ids, final EntitySyncStatus from,
      final EntitySyncStatus to, final Continuation<? super Unit> arg3) {
    return __executeWithIds("UPDATE workspaces SET syncStatus = ? WHERE syncStatus = ? AND rawId IN (", ")",
        new String[]{__togglTypeConverters.fromEntitySyncStatus(to), __togglTypeConverters.fromEntitySyncStatus(from)},
        ids, new String[0], arg3);
  }
}
