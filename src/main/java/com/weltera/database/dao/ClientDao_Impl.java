/*
 * Stores and reads DatabaseClient rows in the clients table. Writes go through an insertion
 * adapter, an update adapter or shared statements, each inside a transaction run on Room's
 * coroutine executor. Reads turn each row into a DatabaseClient through one cursor converter.
 * __bindDatabaseClient feeds the insert and the update alike, and __bindIds numbers
 * variable-length id lists after any fixed parameters. The mark-as methods run the interface's
 * default bodies inside withTransaction. Sync states are stored as enum names, which the SQL
 * compares as literals. Every RoomSQLiteQuery acquired must be released exactly once: one-shot
 * reads release after reading, and the flow releases only when it is finalized.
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
import com.weltera.database.models.DatabaseClient;
import com.weltera.database.properties.EntitySyncStatus;
import com.weltera.database.properties.PropertySyncStatus;
import com.weltera.database.properties.StringSyncProperty;
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty;
import app.timeentry2.Client;
import app.timeentry2.Workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `clients` table of schema version 19. The interface's queries name the
 * client_table of another version; here they run on `clients`, whose rawId is the local id and whose
 * name and workspaceId sync properties each span _current, _backup and _status columns. The
 * property statuses stand for that version's PropertyStatusJson.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDao_Impl implements ClientDao {
  // Every statement compiles against this database, and every transaction here begins and ends on
  // it.
  private final RoomDatabase __db;

  // With OR ABORT a constraint conflict throws. The surrounding transaction then ends without
  // setTransactionSuccessful, so its writes roll back.
  private final EntityInsertionAdapter<DatabaseClient> __insertionAdapterOfDatabaseClient;

  // Matches rows by rawId only; the count of changed rows is dropped.
  private final EntityDeletionOrUpdateAdapter<DatabaseClient> __updateAdapterOfDatabaseClient;

  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  // Shared statements are compiled once and reused. Each acquire must be paired with a release in
  // a finally block, as setSyncError, clear and delete do.
  private final SharedSQLiteStatement __preparedStmtOfSetSyncError;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseClient = new EntityInsertionAdapter<DatabaseClient>(__db) {
      @Override
      public String createQuery() {
        // A local id of 0 is stored as NULL, so SQLite assigns the rawId.
        return "INSERT OR ABORT INTO `clients` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`rawId`,`name_current`,`name_backup`,`name_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseClient value) {
        __bindDatabaseClient(stmt, value);
      }
    };
    this.__updateAdapterOfDatabaseClient = new EntityDeletionOrUpdateAdapter<DatabaseClient>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `clients` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ? WHERE `rawId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseClient value) {
        // Indexes 1 to 10 repeat the insert's binding, so SET writes rawId back with its own
        // value. Index 11 is the WHERE key.
        __bindDatabaseClient(stmt, value);
        final Long _tmp = __togglTypeConverters.fromRawIdWrapper(value.getId());
        // A null id binds NULL, and rawId = NULL matches no row, so such an update changes
        // nothing.
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
    this.__preparedStmtOfSetSyncError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal must equal the EntitySyncStatus constant's name, because reads parse it with
        // valueOf and getAllAccessible filters on the same literal.
        return "UPDATE clients SET lastSyncErrorMessage = ?, syncStatus = 'SyncFailed' WHERE rawId = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM clients";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM clients WHERE rawId = ?";
      }
    };
  }

  /**
   * Binds the ten columns in the order of the insert's column list; the update binds the same ten
   * and then the rawId of its WHERE clause.
   */
  private void __bindDatabaseClient(SupportSQLiteStatement stmt, DatabaseClient value) {
    // A client without a server id gets a NULL serverId column.
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, _tmp);
    }
    stmt.bindString(2, __togglTypeConverters.fromEntitySyncStatus(value.getSyncStatus()));
    if (value.getLastSyncErrorMessage() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getLastSyncErrorMessage());
    }
    final Long _tmp_1 = __togglTypeConverters.fromRawIdWrapper(value.getId());
    if (_tmp_1 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, _tmp_1);
    }
    // Each sync property fills three adjacent columns (current, backup, status). For workspaceId
    // both values are stored as the raw long of a Workspace.LocalId.
    final StringSyncProperty _name = value.getName();
    stmt.bindString(5, _name.getCurrent());
    stmt.bindString(6, _name.getBackup());
    stmt.bindString(7, __togglTypeConverters.fromPropertySyncStatus(_name.getStatus()));
    final WorkspaceLocalIdSyncProperty _workspaceId = value.getWorkspaceId();
    stmt.bindLong(8, _workspaceId.getCurrent().getValue());
    stmt.bindLong(9, _workspaceId.getBackup().getValue());
    stmt.bindString(10, __togglTypeConverters.fromPropertySyncStatus(_workspaceId.getStatus()));
  }

  /**
   * Reads one row of `clients` at the cursor's position; columns are looked up by name, so any
   * column order (and SELECT *) works.
   */
  private DatabaseClient __entityCursorConverter_comWelteraDatabaseModelsDatabaseClient(Cursor _cursor) {
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
    final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
    final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
    final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
    final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
    final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
    final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
    final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
    final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
    // Only serverId and lastSyncErrorMessage keep NULL as null. rawId and the workspace ids are
    // read as plain longs.
    final Client.ClientServerId _tmpServerId = __togglTypeConverters.toClientServerId(
        _cursor.isNull(_cursorIndexOfServerId) ? null : _cursor.getLong(_cursorIndexOfServerId));
    // A syncStatus that is not an EntitySyncStatus name makes valueOf throw, and the whole read
    // fails.
    final EntitySyncStatus _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
    final String _tmpLastSyncErrorMessage = _cursor.isNull(_cursorIndexOfLastSyncErrorMessage) ? null : _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
    final Client.ClientLocalId _tmpRawId = new Client.ClientLocalId(_cursor.getLong(_cursorIndexOfRawId));
    final StringSyncProperty _tmpName = new StringSyncProperty(
        _cursor.getString(_cursorIndexOfNameCurrent),
        _cursor.getString(_cursorIndexOfNameBackup),
        __togglTypeConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfNameStatus)));
    final WorkspaceLocalIdSyncProperty _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(
        new Workspace.LocalId(_cursor.getLong(_cursorIndexOfWorkspaceIdCurrent)),
        new Workspace.LocalId(_cursor.getLong(_cursorIndexOfWorkspaceIdBackup)),
        __togglTypeConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfWorkspaceIdStatus)));
    // The constructor takes fields in an order different from the columns, so rawId goes first
    // here even though serverId is read first.
    return new DatabaseClient(_tmpRawId, _tmpServerId, _tmpName, _tmpWorkspaceId, _tmpSyncStatus, _tmpLastSyncErrorMessage);
  }

  // Converts every row of the query into a list sized from the cursor's count. The cursor is
  // always closed, even when a row fails to convert. One-shot callers pass true so the pooled
  // statement is released. The flow passes false so the same statement can run again.
  private List<DatabaseClient> __readList(RoomSQLiteQuery _statement, boolean _releaseStatement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DatabaseClient> _result = new ArrayList<DatabaseClient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comWelteraDatabaseModelsDatabaseClient(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      if (_releaseStatement) {
        _statement.release();
      }
    }
  }

  // Binds each id at the next index, starting at _startIndex. Callers pass the index after their
  // own fixed parameters. A null raw value binds NULL, which no IN comparison matches.
  private void __bindIds(SupportSQLiteProgram _stmt, int _startIndex, List<? extends app.timeentry2.LongIdentifier> ids) {
    int _argIndex = _startIndex;
    for (app.timeentry2.LongIdentifier _item : ids) {
      final Long _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
  }

  // Runs one write statement in its own transaction. It commits only if executeUpdateDelete
  // returns normally. Unit is returned for the Kotlin suspend caller.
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

  @Override
  public Object insertRaw(final DatabaseClient entity, final Continuation<? super Long> arg1) {
    // Returns the new row id from insertAndReturnId. With a local id of 0, SQLite picks the rawId,
    // and that value is what comes back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseClient.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<? extends DatabaseClient> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities go in one transaction, so a single conflicting row aborts and rolls back
          // the whole batch.
          __insertionAdapterOfDatabaseClient.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final DatabaseClient entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose rawId matches no row raises no error; nothing is written.
          __updateAdapterOfDatabaseClient.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateAll(final List<? extends DatabaseClient> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseClient.handleMultiple(entities);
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
    // Runs the interface's default body inside a Room transaction, so the DAO calls it makes on
    // this database commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ClientDao.DefaultImpls.withTransactionInternal(ClientDao_Impl.this, block, __cont);
      }
    }, arg1);
  }

  @Override
  public Object insert(final DatabaseClient client, final Continuation<? super Client.ClientLocalId> arg1) {
    // Delegates to the interface default directly, with no transaction added here.
    return ClientDao.DefaultImpls.insert(ClientDao_Impl.this, client, arg1);
  }

  @Override
  public Object markAsSyncing(final List<Client.ClientLocalId> id, final Continuation<? super Unit> arg1) {
    // markAsSyncing, markAsSynced and markAsSyncFailed all run their default bodies in one
    // withTransaction block each. Their status writes either all apply or none do.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ClientDao.DefaultImpls.markAsSyncing(ClientDao_Impl.this, id, __cont);
      }
    }, arg1);
  }

  @Override
  public Object markAsSynced(final List<Client.ClientLocalId> id, final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ClientDao.DefaultImpls.markAsSynced(ClientDao_Impl.this, id, __cont);
      }
    }, arg1);
  }

  @Override
  public Object markAsSyncFailed(final Client.ClientLocalId id, final String message,
      final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ClientDao.DefaultImpls.markAsSyncFailed(ClientDao_Impl.this, id, message, __cont);
      }
    }, arg2);
  }

  @Override
  public Object setSyncError(final Client.ClientLocalId id, final String message,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Message and id are bound before the try, and the finally block returns the statement to
        // the shared slot whether the update succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncError.acquire();
        _stmt.bindString(1, message);
        _stmt.bindLong(2, id.getValue());
        try {
          return __executeInTransaction(_stmt);
        } finally {
          __preparedStmtOfSetSyncError.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object setSyncStatus(final List<Client.ClientLocalId> ids, final EntitySyncStatus status,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The placeholder count follows ids.size(). An empty list gives IN (), which SQLite
        // accepts and which matches no row.
        _stringBuilder.append("UPDATE clients SET syncStatus = ? WHERE rawId in (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        _stmt.bindString(1, __togglTypeConverters.fromEntitySyncStatus(status));
        __bindIds(_stmt, 2, ids);
        return __executeInTransaction(_stmt);
      }
    }, arg2);
  }

  @Override
  public Object changeSyncStatus(final List<Client.ClientLocalId> ids, final EntitySyncStatus from,
      final EntitySyncStatus to, final Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE clients SET syncStatus = ? WHERE rawId in (");
        // For 3 ids, the new status is at 1, the ids at 2 to 4, and from at 2 + 3 = 5. The row
        // changes only while its current status still equals from.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND syncStatus = ?");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        _stmt.bindString(1, __togglTypeConverters.fromEntitySyncStatus(to));
        __bindIds(_stmt, 2, ids);
        _stmt.bindString(2 + _inputSize, __togglTypeConverters.fromEntitySyncStatus(from));
        return __executeInTransaction(_stmt);
      }
    }, arg3);
  }

  @Override
  public Object changePropertiesSyncStatus(final List<Client.ClientLocalId> ids,
      final PropertySyncStatus from, final PropertySyncStatus to, final Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Each property status moves only where it equals from, as the whole serialized value
        // had to equal from in the other version.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Every listed row is updated, but each column keeps its own value unless it equals from.
        // With from Syncing and to InSync, a row whose name is Syncing and whose workspaceId is
        // Failed ends as InSync and Failed.
        _stringBuilder.append("UPDATE clients SET name_status = CASE name_status WHEN ? THEN ? ELSE name_status END,");
        _stringBuilder.append(" workspaceId_status = CASE workspaceId_status WHEN ? THEN ? ELSE workspaceId_status END");
        _stringBuilder.append(" WHERE rawId in (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        final String _from = __togglTypeConverters.fromPropertySyncStatus(from);
        final String _to = __togglTypeConverters.fromPropertySyncStatus(to);
        _stmt.bindString(1, _from);
        _stmt.bindString(2, _to);
        _stmt.bindString(3, _from);
        _stmt.bindString(4, _to);
        // The four status values take indexes 1 to 4, so the ids start at 5.
        __bindIds(_stmt, 5, ids);
        return __executeInTransaction(_stmt);
      }
    }, arg3);
  }

  @Override
  public Object getById(final Client.ClientLocalId id, final Continuation<? super DatabaseClient> arg1) {
    // The query is acquired and bound on the calling thread. __readList releases it, and the
    // result is null when no row matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE rawId = ?", 1);
    _statement.bindLong(1, id.getValue());
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseClient>() {
      @Override
      public DatabaseClient call() throws Exception {
        final List<DatabaseClient> _list = __readList(_statement, true);
        return _list.isEmpty() ? null : _list.get(0);
      }
    }, arg1);
  }

  @Override
  public Object getAllDirty(final Continuation<? super List<DatabaseClient>> arg0) {
    // Dirty: the entity is not InSync or one of its properties still has a pending status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE syncStatus != 'InSync' OR name_status != 'InSync' OR workspaceId_status != 'InSync'", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<DatabaseClient>>() {
      @Override
      public List<DatabaseClient> call() throws Exception {
        // Releases the pooled statement, so each call acquires a fresh one.
        return __readList(_statement, true);
      }
    }, arg0);
  }

  @Override
  public Object getAllByServerIds(final List<Client.ClientServerId> ids,
      final Continuation<? super List<DatabaseClient>> arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM clients WHERE serverId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    // Server ids bind from index 1. A row with a NULL serverId never matches.
    __bindIds(_statement, 1, ids);
    return CoroutinesRoom.execute(__db, false, new Callable<List<DatabaseClient>>() {
      @Override
      public List<DatabaseClient> call() throws Exception {
        return __readList(_statement, true);
      }
    }, arg1);
  }

  @Override
  public Object getAllBySyncStatus(final EntitySyncStatus syncStatus,
      final Continuation<? super List<DatabaseClient>> arg1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE syncStatus = ?", 1);
    // The status is compared by its enum name, the same string __bindDatabaseClient writes.
    _statement.bindString(1, __togglTypeConverters.fromEntitySyncStatus(syncStatus));
    return CoroutinesRoom.execute(__db, false, new Callable<List<DatabaseClient>>() {
      @Override
      public List<DatabaseClient> call() throws Exception {
        return __readList(_statement, true);
      }
    }, arg1);
  }

  @Override
  public Object clear(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          // Deletes every row in one transaction; the shared statement is released either way.
          return __executeInTransaction(_stmt);
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteByServerIds(final List<Client.ClientServerId> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Each listed server id removes every row carrying it. An empty list deletes nothing.
        _stringBuilder.append("DELETE FROM clients WHERE serverId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        __bindIds(_stmt, 1, ids);
        return __executeInTransaction(_stmt);
      }
    }, arg1);
  }

  @Override
  public Object delete(final Client.ClientLocalId id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // Binds the raw local id; an id that matches no row deletes nothing.
        _stmt.bindLong(1, id.getValue());
        try {
          return __executeInTransaction(_stmt);
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Flow<List<DatabaseClient>> getAllAccessible() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM clients WHERE syncStatus != 'SyncFailed'", 0);
    // Room re-runs the query whenever the clients table is invalidated. Rows marked SyncFailed by
    // setSyncError drop out of later emissions.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"clients"}, new Callable<List<DatabaseClient>>() {
      @Override
      public List<DatabaseClient> call() throws Exception {
        // The statement is kept for the next emission and released when the flow is finalized.
        return __readList(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getLocalId(final Client.ClientServerId id,
      final Continuation<? super Client.ClientLocalId> arg1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rawId FROM clients WHERE serverId = ?", 1);
    _statement.bindLong(1, id.getValue());
    return CoroutinesRoom.execute(__db, false, new Callable<Client.ClientLocalId>() {
      @Override
      public Client.ClientLocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns null both when no row has this serverId and when the matched rawId is NULL.
          // With several matches, only the cursor's first row is used.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return __togglTypeConverters.toClientLocalId(_cursor.getLong(0));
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT rawId FROM clients WHERE syncStatus != 'InSync' OR name_status != 'InSync' OR workspaceId_status != 'InSync')", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // EXISTS always yields one row holding 0 or 1, so any nonzero value means some row's
          // entity or property status is not InSync.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }
}
