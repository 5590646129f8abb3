/*
 * Reads and writes pomodoro state in the pomodoro_info table through the database handle passed to
 * the constructor. Each write binds an entity's fields to nine statement positions in one fixed
 * column order. The tag id set and break start time go through the shared converter, and each id
 * wrapper is unwrapped to its long or bound as NULL. Every write runs in its own transaction, so a
 * failure before setTransactionSuccessful leaves the table unchanged. Reads take only the first
 * row and rebuild the entity from it, returning null when the table is empty, either once through
 * a suspend call or as a Flow that queries again whenever the table changes.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltera.database.TogglTypeConverters;
import com.weltera.database.models.DatabasePomodoroInfo;
import app.timeentry2.PomodoroInfo;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;

import java.time.OffsetDateTime;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Each suspend method takes a Continuation and returns Object, which is either the result or a
 * suspension marker from CoroutinesRoom. The adapters and the clear statement are built once in
 * the constructor and reused on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PomodoroInfoDao_Impl implements PomodoroInfoDao {
  // Database handle that every adapter, statement, transaction and query in this class runs
  // against; it is set once in the constructor.
  private final RoomDatabase __db;

  // Insert adapter; it binds the positions of its INSERT statement in the order description,
  // billable, tagIds, breakStartTime, rawId, then the four foreign raw ids.
  private final EntityInsertionAdapter<DatabasePomodoroInfo> __insertionAdapterOfDatabasePomodoroInfo;

  // Update adapter; it binds the same nine positions as the insert adapter, plus a tenth for the
  // WHERE rawId match.
  private final EntityDeletionOrUpdateAdapter<DatabasePomodoroInfo> __updateAdapterOfDatabasePomodoroInfo;

  // Reusable DELETE statement; clear acquires it and hands it back after each use.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Shared converter used by both bind methods and both readers, so stored tag and timestamp
  // values round-trip through one pair of conversions.
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  public PomodoroInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabasePomodoroInfo = new EntityInsertionAdapter<DatabasePomodoroInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL before it reaches rawId, so an id value of
        // 0 and a missing id both store NULL there. OR ABORT makes a constraint failure throw and
        // undo the statement.
        return "INSERT OR ABORT INTO `pomodoro_info` (`description`,`billable`,`tagIds`,`breakStartTime`,`rawId`,`focusTimeEntry_rawId`,`workspace_rawId`,`project_rawId`,`task_rawId`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabasePomodoroInfo value) {
        // Description is nullable: a null value binds SQL NULL rather than a string.
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        final int _tmp;
        // Boolean stored as an integer: true binds 1 and false binds 0.
        _tmp = value.getBillable() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final String _tmp_1;
        // The tag id set becomes a single string column; if the converter returns null, position 3
        // binds NULL.
        _tmp_1 = __togglTypeConverters.fromSetOfLong(value.getTagIds());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final Long _tmp_2;
        // Break start time is stored as a Long timestamp from the converter, and a null result
        // binds NULL.
        _tmp_2 = __togglTypeConverters.toTimestamp(value.getBreakStartTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // Each id wrapper below binds its getValue() long, and a null wrapper binds NULL. For
        // example, a PomodoroId of 7 binds 7 at position 5, which nullif leaves unchanged.
        final PomodoroInfo.PomodoroId _tmpId = value.getId();
        if (_tmpId != null) {
          stmt.bindLong(5, _tmpId.getValue());
        } else {
          stmt.bindNull(5);
        }
        final TimeEntry.LocalId _tmpFocusTimeEntryId = value.getFocusTimeEntryId();
        if (_tmpFocusTimeEntryId != null) {
          stmt.bindLong(6, _tmpFocusTimeEntryId.getValue());
        } else {
          stmt.bindNull(6);
        }
        final Workspace.LocalId _tmpWorkspaceId = value.getWorkspaceId();
        if (_tmpWorkspaceId != null) {
          stmt.bindLong(7, _tmpWorkspaceId.getValue());
        } else {
          stmt.bindNull(7);
        }
        final Project.ProjectId _tmpProjectId = value.getProjectId();
        if (_tmpProjectId != null) {
          stmt.bindLong(8, _tmpProjectId.getValue());
        } else {
          stmt.bindNull(8);
        }
        final Task.LocalId _tmpTaskId = value.getTaskId();
        if (_tmpTaskId != null) {
          stmt.bindLong(9, _tmpTaskId.getValue());
        } else {
          stmt.bindNull(9);
        }
      }
    };
    this.__updateAdapterOfDatabasePomodoroInfo = new EntityDeletionOrUpdateAdapter<DatabasePomodoroInfo>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all nine columns, including rawId itself. The WHERE clause selects
        // the row by the id bound at position 10.
        return "UPDATE OR ABORT `pomodoro_info` SET `description` = ?,`billable` = ?,`tagIds` = ?,`breakStartTime` = ?,`rawId` = ?,`focusTimeEntry_rawId` = ?,`workspace_rawId` = ?,`project_rawId` = ?,`task_rawId` = ? WHERE `rawId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabasePomodoroInfo value) {
        // Positions 1 to 9 are bound exactly as in the insert adapter, so both statements agree on
        // column order.
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        final int _tmp;
        _tmp = value.getBillable() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final String _tmp_1;
        _tmp_1 = __togglTypeConverters.fromSetOfLong(value.getTagIds());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __togglTypeConverters.toTimestamp(value.getBreakStartTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        final PomodoroInfo.PomodoroId _tmpId = value.getId();
        if (_tmpId != null) {
          stmt.bindLong(5, _tmpId.getValue());
        } else {
          stmt.bindNull(5);
        }
        final TimeEntry.LocalId _tmpFocusTimeEntryId = value.getFocusTimeEntryId();
        if (_tmpFocusTimeEntryId != null) {
          stmt.bindLong(6, _tmpFocusTimeEntryId.getValue());
        } else {
          stmt.bindNull(6);
        }
        final Workspace.LocalId _tmpWorkspaceId = value.getWorkspaceId();
        if (_tmpWorkspaceId != null) {
          stmt.bindLong(7, _tmpWorkspaceId.getValue());
        } else {
          stmt.bindNull(7);
        }
        final Project.ProjectId _tmpProjectId = value.getProjectId();
        if (_tmpProjectId != null) {
          stmt.bindLong(8, _tmpProjectId.getValue());
        } else {
          stmt.bindNull(8);
        }
        final Task.LocalId _tmpTaskId = value.getTaskId();
        if (_tmpTaskId != null) {
          stmt.bindLong(9, _tmpTaskId.getValue());
        } else {
          stmt.bindNull(9);
        }
        // The entity's id is read a second time for the WHERE match. A null id binds NULL here,
        // and `rawId = NULL` matches no row, so nothing is updated.
        final PomodoroInfo.PomodoroId _tmpId_1 = value.getId();
        if (_tmpId_1 != null) {
          stmt.bindLong(10, _tmpId_1.getValue());
        } else {
          stmt.bindNull(10);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of pomodoro_info, with no filter.
        final String _query = "DELETE FROM pomodoro_info";
        return _query;
      }
    };
  }

  @Override
  public Object insertRaw(final DatabasePomodoroInfo value,
      final Continuation<? super Long> continuation) {
    // The true argument runs the work as a write inside a transaction. The value returned is the
    // new row id reported by insertAndReturnId.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction means endTransaction in finally rolls back if the insert throws
        // before setTransactionSuccessful runs.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDatabasePomodoroInfo.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends DatabasePomodoroInfo> values,
      final Continuation<? super Unit> continuation) {
    // All values are inserted inside one transaction. If any row fails, endTransaction rolls back
    // every row inserted before it, and an empty list commits nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatabasePomodoroInfo.insert(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DatabasePomodoroInfo value, final Continuation<? super Unit> continuation) {
    // The row is matched by its id. handle returns how many rows changed, but that count is
    // discarded and Unit is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabasePomodoroInfo.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends DatabasePomodoroInfo> values,
      final Continuation<? super Unit> continuation) {
    // handleMultiple runs the UPDATE once per element inside a single transaction, so either all
    // updates commit or none do.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabasePomodoroInfo.handleMultiple(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object withTransactionInternal(final Function1<? super Continuation<? super Unit>, ? extends Object> block,
      Continuation<? super Unit> continuation) {
    // withTransaction runs the interface's default body as one suspendable transaction, so every
    // DAO call made inside the block commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return PomodoroInfoDao.DefaultImpls.withTransactionInternal(PomodoroInfoDao_Impl.this, block, __cont);
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    // The statement is acquired before the transaction begins. It is released in finally after
    // endTransaction, so it goes back to the shared pool even if the delete throws.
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
    }, continuation);
  }

  @Override
  public Flow<DatabasePomodoroInfo> getFlow() {
    // LIMIT 1 keeps at most one row; if the table holds several, only the first row returned is
    // used.
    final String _sql = "SELECT * FROM pomodoro_info LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. Listing pomodoro_info makes the Flow run
    // call() again and emit a new value each time that table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pomodoro_info"}, new Callable<DatabasePomodoroInfo>() {
      @Override
      public DatabasePomodoroInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and an absent column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
          final int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds");
          final int _cursorIndexOfBreakStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breakStartTime");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfFocusTimeEntryRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "focusTimeEntry_rawId");
          final int _cursorIndexOfWorkspaceRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspace_rawId");
          final int _cursorIndexOfProjectRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_rawId");
          final int _cursorIndexOfTaskRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_rawId");
          final DatabasePomodoroInfo _result;
          // An empty table leaves moveToFirst false, so the Flow emits null rather than failing.
          if(_cursor.moveToFirst()) {
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpBillable;
            // Any non-zero integer reads as true, so a stored 1, or even 2, gives billable = true.
            _tmpBillable = _cursor.getInt(_cursorIndexOfBillable) != 0;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTagIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTagIds);
            }
            final Set<Tag.LocalId> _tmpTagIds;
            // A NULL tagIds column is passed to the converter as null, and the converter decides
            // what set comes back.
            _tmpTagIds = __togglTypeConverters.toLoSetOfLong(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBreakStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBreakStartTime);
            }
            final OffsetDateTime _tmpBreakStartTime;
            _tmpBreakStartTime = __togglTypeConverters.fromTimestamp(_tmp_1);
            final PomodoroInfo.PomodoroId _tmpId;
            // Each id column is checked for NULL first, so a NULL column gives a null wrapper
            // instead of a wrapper around getLong's value.
            if (! _cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmpRawId;
              _tmpRawId = _cursor.getLong(_cursorIndexOfRawId);
              _tmpId = new PomodoroInfo.PomodoroId(_tmpRawId);
            } else  {
              _tmpId = null;
            }
            final TimeEntry.LocalId _tmpFocusTimeEntryId;
            if (! _cursor.isNull(_cursorIndexOfFocusTimeEntryRawId)) {
              final long _tmpRawId_1;
              _tmpRawId_1 = _cursor.getLong(_cursorIndexOfFocusTimeEntryRawId);
              _tmpFocusTimeEntryId = new TimeEntry.LocalId(_tmpRawId_1);
            } else  {
              _tmpFocusTimeEntryId = null;
            }
            final Workspace.LocalId _tmpWorkspaceId;
            if (! _cursor.isNull(_cursorIndexOfWorkspaceRawId)) {
              final long _tmpRawId_2;
              _tmpRawId_2 = _cursor.getLong(_cursorIndexOfWorkspaceRawId);
              _tmpWorkspaceId = new Workspace.LocalId(_tmpRawId_2);
            } else  {
              _tmpWorkspaceId = null;
            }
            final Project.ProjectId _tmpProjectId;
            if (! _cursor.isNull(_cursorIndexOfProjectRawId)) {
              final long _tmpRawId_3;
              _tmpRawId_3 = _cursor.getLong(_cursorIndexOfProjectRawId);
              _tmpProjectId = new Project.ProjectId(_tmpRawId_3);
            } else  {
              _tmpProjectId = null;
            }
            final Task.LocalId _tmpTaskId;
            if (! _cursor.isNull(_cursorIndexOfTaskRawId)) {
              final long _tmpRawId_4;
              _tmpRawId_4 = _cursor.getLong(_cursorIndexOfTaskRawId);
              _tmpTaskId = new Task.LocalId(_tmpRawId_4);
            } else  {
              _tmpTaskId = null;
            }
            // The constructor takes its arguments in a different order from the columns: id first,
            // then the foreign ids, then description, billable, task id, tags and break start.
            _result = new DatabasePomodoroInfo(_tmpId, _tmpFocusTimeEntryId, _tmpWorkspaceId, _tmpProjectId, _tmpDescription, _tmpBillable, _tmpTaskId, _tmpTagIds, _tmpBreakStartTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including a failed one, while the statement stays
          // held because the Flow reuses it on each re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is only released when this callable is finalized, because every emission
        // runs the same query again.
        _statement.release();
      }
    });
  }

  @Override
  public Object get(final Continuation<? super DatabasePomodoroInfo> continuation) {
    final String _sql = "SELECT * FROM pomodoro_info LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A single read with no transaction. Unlike getFlow, it releases its statement right after the
    // one query.
    return CoroutinesRoom.execute(__db, false, new Callable<DatabasePomodoroInfo>() {
      @Override
      public DatabasePomodoroInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
          final int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds");
          final int _cursorIndexOfBreakStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breakStartTime");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfFocusTimeEntryRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "focusTimeEntry_rawId");
          final int _cursorIndexOfWorkspaceRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspace_rawId");
          final int _cursorIndexOfProjectRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_rawId");
          final int _cursorIndexOfTaskRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_rawId");
          final DatabasePomodoroInfo _result;
          // This follows the same row-to-entity mapping as getFlow, and a missing row likewise
          // gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpBillable;
            _tmpBillable = _cursor.getInt(_cursorIndexOfBillable) != 0;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTagIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTagIds);
            }
            final Set<Tag.LocalId> _tmpTagIds;
            _tmpTagIds = __togglTypeConverters.toLoSetOfLong(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBreakStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBreakStartTime);
            }
            final OffsetDateTime _tmpBreakStartTime;
            _tmpBreakStartTime = __togglTypeConverters.fromTimestamp(_tmp_1);
            final PomodoroInfo.PomodoroId _tmpId;
            if (! _cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmpRawId;
              _tmpRawId = _cursor.getLong(_cursorIndexOfRawId);
              _tmpId = new PomodoroInfo.PomodoroId(_tmpRawId);
            } else  {
              _tmpId = null;
            }
            final TimeEntry.LocalId _tmpFocusTimeEntryId;
            if (! _cursor.isNull(_cursorIndexOfFocusTimeEntryRawId)) {
              final long _tmpRawId_1;
              _tmpRawId_1 = _cursor.getLong(_cursorIndexOfFocusTimeEntryRawId);
              _tmpFocusTimeEntryId = new TimeEntry.LocalId(_tmpRawId_1);
            } else  {
              _tmpFocusTimeEntryId = null;
            }
            final Workspace.LocalId _tmpWorkspaceId;
            if (! _cursor.isNull(_cursorIndexOfWorkspaceRawId)) {
              final long _tmpRawId_2;
              _tmpRawId_2 = _cursor.getLong(_cursorIndexOfWorkspaceRawId);
              _tmpWorkspaceId = new Workspace.LocalId(_tmpRawId_2);
            } else  {
              _tmpWorkspaceId = null;
            }
            final Project.ProjectId _tmpProjectId;
            if (! _cursor.isNull(_cursorIndexOfProjectRawId)) {
              final long _tmpRawId_3;
              _tmpRawId_3 = _cursor.getLong(_cursorIndexOfProjectRawId);
              _tmpProjectId = new Project.ProjectId(_tmpRawId_3);
            } else  {
              _tmpProjectId = null;
            }
            final Task.LocalId _tmpTaskId;
            if (! _cursor.isNull(_cursorIndexOfTaskRawId)) {
              final long _tmpRawId_4;
              _tmpRawId_4 = _cursor.getLong(_cursorIndexOfTaskRawId);
              _tmpTaskId = new Task.LocalId(_tmpRawId_4);
            } else  {
              _tmpTaskId = null;
            }
            _result = new DatabasePomodoroInfo(_tmpId, _tmpFocusTimeEntryId, _tmpWorkspaceId, _tmpProjectId, _tmpDescription, _tmpBillable, _tmpTaskId, _tmpTagIds, _tmpBreakStartTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released together with the cursor because this query runs only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabasePomodoroInfo value,
      final Continuation<? super PomodoroInfo.PomodoroId> continuation) {
    // Insert goes through the interface default, which builds on insertRaw and wraps the returned
    // row id in a PomodoroInfo.PomodoroId.
    return PomodoroInfoDao.DefaultImpls.insert(PomodoroInfoDao_Impl.this, value, continuation);
  }
}
