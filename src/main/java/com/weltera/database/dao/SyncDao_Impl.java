/*
 * Implements the sync data-access interface on a Room database, covering five kinds of work.
 * Lookups find one row by server id and return either its local id or the full row mapped into a
 * model whose editable fields are sync properties built from current, backup and status columns.
 * Bulk updates set a sync status on a list of local ids. Cleanup deletes remove rows only when
 * their workspace is flagged deleted (or their project is inactive) and nothing still refers to
 * them, so time entries, tasks and projects gate one another's removal. Fixed SQL lives in shared
 * statements built in the constructor and acquired and released on each call, while list-sized SQL
 * is assembled per call. markEntitiesAsSyncing and cleanUp run the interface's default bodies
 * inside one Room transaction, so the per-method transactions those bodies open nest inside it.
 */
package com.weltera.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltera.database.TogglTypeConverters;
import com.weltera.database.models.DatabaseClient;
import com.weltera.database.models.DatabaseProject;
import com.weltera.database.models.DatabaseTag;
import com.weltera.database.models.DatabaseTask;
import com.weltera.database.models.DatabaseTimeEntry;
import com.weltera.database.models.DatabaseWorkspace;
import com.weltera.database.properties.BooleanSyncProperty;
import com.weltera.database.properties.EntitySyncStatus;
import com.weltera.database.properties.NullableBooleanSyncProperty;
import com.weltera.database.properties.NullableClientLocalIdSyncProperty;
import com.weltera.database.properties.NullableDurationSyncProperty;
import com.weltera.database.properties.NullableProjectLocalIdSyncProperty;
import com.weltera.database.properties.NullableStringSyncProperty;
import com.weltera.database.properties.NullableTaskLocalIdSyncProperty;
import com.weltera.database.properties.NullableUserServerIdSyncProperty;
import com.weltera.database.properties.OffsetDateTimeSyncProperty;
import com.weltera.database.properties.ProjectLocalIdSyncProperty;
import com.weltera.database.properties.PropertySyncStatus;
import com.weltera.database.properties.StringSyncProperty;
import com.weltera.database.properties.TagLocalIdSetSyncProperty;
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty;
import app.timeentry2.Client;
import app.timeentry2.Organization;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import app.timeentry2.User;
import app.timeentry2.Workspace;
import app.timeentry2.WorkspaceFeature;

import java.time.Duration;
import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method takes a Continuation and returns Object, which is the shape a Kotlin suspend
 * function has when seen from Java. The value is either the result or the suspension marker that
 * Room's coroutine helpers hand back, so Kotlin callers see ordinary suspend functions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDao_Impl implements SyncDao {
  // Every statement, query and transaction in this class goes through this database. The shared
  // statements below are tied to it, so the DAO must be built with the database that owns these
  // tables.
  private final RoomDatabase __db;

  // One converter instance turns sync statuses, id wrappers, timestamps, durations, feature lists
  // and tag id sets into column values and back. Every bind and every read below goes through it,
  // so a change in its encoding changes which rows these queries match and what the lookups
  // return.
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  // Reusable statement for changeUserSyncStatus, with one placeholder for the status. Like the
  // other shared statements, it is compiled once and handed out by acquire. Each acquire must be
  // paired with a release in a finally block, or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfChangeUserSyncStatus;

  // Shared statement for cleanUpClients; its single placeholder takes the encoded sync status.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpClients;

  // Shared statement for cleanUpTags; its single placeholder takes the encoded sync status.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpTags;

  // Shared statement for cleanUpTasks; its single placeholder takes the encoded sync status.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpTasks;

  // Shared statement for cleanUpProjects; its single placeholder takes the encoded sync status.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpProjects;

  // Shared statement for cleanUpTimeEntries with two placeholders: the status first, then the
  // cutoff timestamp. The binding code must follow that order even though the method signature
  // lists the cutoff first.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpTimeEntries;

  // Shared statement for cleanUpWorkspaces; its single placeholder takes the encoded sync status.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpWorkspaces;

  // Shared statement for cleanUpOrganizations. Its SQL has no placeholders, so its method binds
  // nothing before executing.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpOrganizations;

  // Shared statement for markAllWorkspacesAsDeleted, with no placeholders and no filter.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllWorkspacesAsDeleted;

  // The constructor only creates the statement wrappers. Room calls each createQuery when that
  // statement is first acquired, so no SQL is compiled here, and a mistake in a query surfaces on
  // its first use rather than at construction.
  public SyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfChangeUserSyncStatus = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in users gets the same status.
        final String _query = "UPDATE users SET syncStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUpClients = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // A client is deleted only when three tests all hold: its status equals the bound one, its
        // workspace is flagged deleted, and no project's clientId_current points at it. The
        // workspace test is a scalar subquery. If no workspace has that rawId, the subquery yields
        // NULL, which WHERE treats as false, so a client whose workspace row is already gone is
        // kept.
        final String _query = "\n"
                + "        DELETE FROM clients\n"
                + "        WHERE syncStatus = ?\n"
                + "        AND (SELECT w.isDeleted FROM workspaces w WHERE w.rawId = clients.workspaceId_current)\n"
                + "        AND (SELECT COUNT(*) FROM projects p WHERE p.clientId_current = clients.rawId) = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUpTags = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // This has the same shape as the client cleanup. The tag's status must match, its
        // workspace must be flagged deleted (a missing workspace again yields NULL and keeps the
        // row), and the time-entry count in the last test must be zero.
        final String _query = "\n"
                + "        DELETE FROM tags\n"
                + "        WHERE syncStatus = ?\n"
                + "        AND (SELECT w.isDeleted FROM workspaces w WHERE w.rawId = tags.workspaceId_current)\n"
                + "        AND (SELECT COUNT(*) FROM time_entries te WHERE tags.rawId IN (te.tagIds_current)) = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUpTasks = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // A task qualifies when its status matches, either its workspace is flagged deleted or its
        // project is inactive, and no time entry's taskId_current refers to it. A missing
        // workspace or project makes that branch NULL. NULL OR true is still true, so a task with
        // a missing workspace but an inactive project is deleted, while NULL OR NULL keeps the
        // row.
        final String _query = " \n"
                + "        DELETE FROM tasks\n"
                + "        WHERE syncStatus = ?\n"
                + "        AND ((SELECT w.isDeleted FROM workspaces w WHERE w.rawId = tasks.workspaceId_current)\n"
                + "            OR (SELECT NOT p.active_current FROM projects p WHERE p.rawId = tasks.projectId_current))\n"
                + "        AND (SELECT COUNT(*) FROM time_entries te WHERE te.taskId_current = tasks.rawId) = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUpProjects = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Status must match, and the project must be in a deleted workspace or have active_current
        // false. Neither a time entry nor a task may still reference it. Because tasks block
        // projects and time entries block both, clean time entries first and then tasks. Otherwise
        // a project whose only tasks are themselves removable survives until the next pass.
        final String _query = " \n"
                + "        DELETE FROM projects\n"
                + "        WHERE syncStatus = ?\n"
                + "        AND ((SELECT w.isDeleted FROM workspaces w WHERE w.rawId = projects.workspaceId_current)\n"
                + "            OR (NOT active_current))\n"
                + "        AND (SELECT COUNT(*) FROM time_entries te WHERE te.projectId_current = projects.rawId) = 0\n"
                + "        AND (SELECT COUNT(*) FROM tasks t WHERE t.projectId_current = projects.rawId) = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUpTimeEntries = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The parentheses group the status test with the deleted-workspace test, and the OR adds a
        // second, independent branch. Any entry whose startTime_current is before the cutoff is
        // deleted whatever its status or workspace. For example, an entry in a live workspace that
        // started one second before the cutoff goes. An entry in a deleted workspace with a
        // matching status goes whatever its start time.
        final String _query = "\n"
                + "        DELETE FROM time_entries\n"
                + "        WHERE (\n"
                + "            syncStatus = ?\n"
                + "            AND (SELECT w.isDeleted FROM workspaces w WHERE w.rawId = time_entries.workspaceId_current)\n"
                + "        )\n"
                + "        OR startTime_current < ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUpWorkspaces = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // A workspace is removed only if it is flagged deleted, has the given status, and no time
        // entries, projects, clients, tags or favorites still point at it. Clean up those child
        // tables first, or their rows keep the workspace alive until the next run.
        final String _query = "\n"
                + "        DELETE FROM workspaces\n"
                + "        WHERE isDeleted\n"
                + "        AND syncStatus = ?\n"
                + "        AND (SELECT COUNT(*) FROM time_entries te WHERE te.workspaceId_current = workspaces.rawId) = 0\n"
                + "        AND (SELECT COUNT(*) FROM projects p WHERE p.workspaceId_current = workspaces.rawId) = 0\n"
                + "        AND (SELECT COUNT(*) FROM clients c WHERE c.workspaceId_current = workspaces.rawId) = 0\n"
                + "        AND (SELECT COUNT(*) FROM tags t WHERE t.workspaceId_current = workspaces.rawId) = 0\n"
                + "        AND (SELECT COUNT(*) FROM favorites f WHERE f.workspaceId = workspaces.rawId) = 0\n"
                + "        -- we don't need to check for tasks because a task must always belong to a project\n"
                + "        -- which belongs to the same workspace \n"
                + "        ";
        return _query;
      }
    };
    // Shared statement for the organization cleanup, which removes organizations left without live
    // workspaces.
    this.__preparedStmtOfCleanUpOrganizations = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // This counts only the organization's workspaces that are not flagged deleted, and removes
        // the organization when that count is zero, which includes an organization with no
        // workspace rows at all. There is no status test. Right after markAllWorkspacesAsDeleted,
        // and before any flag is cleared again, this deletes every organization.
        final String _query = "\n"
                + "            DELETE FROM organizations\n"
                + "            WHERE (\n"
                + "                    SELECT COUNT(*) FROM workspaces ws \n"
                + "                    WHERE ws.organizationId = organizations.rawId\n"
                + "                    AND NOT ws.isDeleted\n"
                + "                  ) = 0\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllWorkspacesAsDeleted = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // This flags every workspace row. The workspace, client, tag and time-entry cleanups
        // require that flag, and the task and project cleanups accept it as one of their two
        // routes. Calling this therefore widens what the next cleanup pass may remove.
        final String _query = "UPDATE workspaces SET isDeleted = 1";
        return _query;
      }
    };
  }

  // Batch status change across six entity kinds, taking a flag and one id list per kind.
  @Override
  public Object markEntitiesAsSyncing(final boolean isSyncing,
      final List<Workspace.LocalId> workspaceIds, final List<Client.ClientLocalId> clientIds,
      final List<Tag.LocalId> tagIds, final List<Task.LocalId> taskIds,
      final List<Project.ProjectId> projectIds, final List<TimeEntry.LocalId> timeEntryIds,
      Continuation<? super Unit> continuation) {
    // This runs the interface's default body inside a single Room transaction and passes this
    // instance, so the DAO calls that body makes land on this class. Transactions opened by those
    // calls nest inside this one. If any step throws, the outer transaction ends without commit,
    // and earlier steps are rolled back with it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SyncDao.DefaultImpls.markEntitiesAsSyncing(SyncDao_Impl.this, isSyncing, workspaceIds, clientIds, tagIds, taskIds, projectIds, timeEntryIds, __cont), continuation);
  }

  // Whole cleanup pass, bounded by a cutoff time and returning a report built by the default body.
  @Override
  public Object cleanUp(final OffsetDateTime cutoff, Continuation<? super CleanupReport> continuation) {
    // The default body runs in one Room transaction, as in markEntitiesAsSyncing, so its sequence
    // of deletes commits or rolls back as a unit. The cutoff is passed through unchanged.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SyncDao.DefaultImpls.cleanUp(SyncDao_Impl.this, cutoff, __cont), continuation);
  }

  // Sets one sync status on every user row and returns nothing.
  @Override
  public Object changeUserSyncStatus(final EntitySyncStatus syncStatus,
      Continuation<? super Unit> continuation) {
    // The true flag marks this callable as a write. Room runs it on its transaction dispatcher, or
    // in the current transaction's context when the coroutine is already inside withTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This borrows the compiled statement. If another caller holds it, Room compiles a fresh
        // one for this call instead of blocking.
        final SupportSQLiteStatement _stmt = __preparedStmtOfChangeUserSyncStatus.acquire();
        int _argIndex = 1;
        // The enum is stored as a string. A null from the converter is bound as SQL NULL, which
        // writes NULL into syncStatus on every row.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The transaction opens only after binding. endTransaction in the finally block commits
        // only if setTransactionSuccessful ran, so an exception from the update rolls the change
        // back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs after endTransaction and even on failure, handing the statement back for
          // the next acquire; skipping it would force every later call to compile its own.
          __preparedStmtOfChangeUserSyncStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns how many client rows the delete removed.
  @Override
  public Object cleanUpClients(final EntitySyncStatus syncStatus,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // This borrows the shared delete statement, which must be released in the finally block
        // below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpClients.acquire();
        int _argIndex = 1;
        // A null encoding binds NULL. syncStatus = NULL is never true, so the delete then removes
        // nothing and the method returns 0.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // The row count from executeUpdateDelete is kept so it can be returned after the commit.
          // Zero means no client met all three conditions.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release happens even when the delete throws, so the statement stays reusable.
          __preparedStmtOfCleanUpClients.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns how many tag rows the delete removed, or 0 when none qualify.
  @Override
  public Object cleanUpTags(final EntitySyncStatus syncStatus,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpTags.acquire();
        int _argIndex = 1;
        // As in the client cleanup, a null status encoding binds NULL and no row matches.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // The count is taken before setTransactionSuccessful so that a failed commit path never
          // returns a count.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanUpTags.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns how many task rows the delete removed. Tasks still referenced by a time entry are
  // never counted.
  @Override
  public Object cleanUpTasks(final EntitySyncStatus syncStatus,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpTasks.acquire();
        int _argIndex = 1;
        // Status goes into the only placeholder. A null encoding leaves every task in place.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // Run this after cleanUpTimeEntries and before cleanUpProjects, since entries block
          // tasks and tasks block projects.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanUpTasks.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns how many project rows the delete removed.
  @Override
  public Object cleanUpProjects(final EntitySyncStatus syncStatus,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpProjects.acquire();
        int _argIndex = 1;
        // The status is bound the same way as in the other cleanups. A NULL binding matches no
        // project.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // A project that still has a task or time entry is skipped and is not counted.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanUpProjects.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes time entries by status in deleted workspaces, or by start time before the cutoff, and
  // returns the count.
  @Override
  public Object cleanUpTimeEntries(final OffsetDateTime cutoff,
      final EntitySyncStatus syncStatus, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // This borrows the two-placeholder statement. Both indices must be bound before executing,
        // or an unbound one acts as NULL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpTimeEntries.acquire();
        int _argIndex = 1;
        // Status goes into index 1, matching the first placeholder inside the parenthesised
        // branch.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The cutoff goes into index 2 as a long from toTimestamp. A null result binds NULL,
        // making startTime_current < NULL unknown for every row, so only the status-and-workspace
        // branch can delete.
        final Long _tmp_1 = __togglTypeConverters.toTimestamp(cutoff);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        __db.beginTransaction();
        try {
          // The count includes rows from both OR branches, with no way to tell them apart.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanUpTimeEntries.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns how many workspaces were removed. A workspace blocked by children is left in place and
  // not counted.
  @Override
  public Object cleanUpWorkspaces(final EntitySyncStatus syncStatus,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpWorkspaces.acquire();
        int _argIndex = 1;
        // The status fills the only placeholder. NULL makes the status test fail for every
        // workspace.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // Deleted workspaces stop keeping their organization, so cleanUpOrganizations sees the
          // result of this call when it runs afterwards.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanUpWorkspaces.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns how many organizations were removed.
  @Override
  public Object cleanUpOrganizations(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Nothing is bound because the SQL has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpOrganizations.acquire();
        __db.beginTransaction();
        try {
          // The count covers organizations with no live workspace, including those with no
          // workspaces at all.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanUpOrganizations.release(_stmt);
        }
      }
    }, continuation);
  }

  // Flags all workspaces as deleted and returns nothing.
  @Override
  public Object markAllWorkspacesAsDeleted(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllWorkspacesAsDeleted.acquire();
        __db.beginTransaction();
        try {
          // The number of updated rows is discarded; the method only signals completion.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkAllWorkspacesAsDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Finds the local id of the workspace with the given server id, or null.
  @Override
  public Object getWorkspaceIdByServerId(final Workspace.ServerId serverId,
      Continuation<? super Workspace.LocalId> continuation) {
    // LIMIT 1 returns at most one row even if several rows share the server id; which one comes
    // back is not fixed by the SQL.
    final String _sql = "SELECT rawId FROM workspaces WHERE serverId = ? LIMIT 1";
    // The query object comes from Room's shared pool, sized for one argument. It is bound here on
    // the calling thread and released inside the callable once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The server id is unwrapped to a long. A null binds NULL, and serverId = NULL matches no row,
    // so the lookup returns null.
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The false flag marks a plain read, so no write transaction is involved.
    return CoroutinesRoom.execute(__db, false, new Callable<Workspace.LocalId>() {
      @Override
      public Workspace.LocalId call() throws Exception {
        // Passing false skips copying the cursor into memory, and no cancellation signal is
        // supplied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Workspace.LocalId _result;
          // An empty cursor yields null rather than an exception, so callers must handle a missing
          // workspace themselves.
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            // Column 0 is rawId, the only selected column. A NULL there reaches the converter as
            // null rather than as 0 from getLong.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            _result = __togglTypeConverters.toWorkspaceLocalId(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, in every path including
          // exceptions.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the whole workspace row for the given server id and maps it into a model, or returns
  // null when no row matches.
  @Override
  public Object getWorkspaceByServerId(final Workspace.ServerId serverId,
      Continuation<? super DatabaseWorkspace> continuation) {
    final String _sql = "SELECT * FROM workspaces WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding follows the id-only lookup: a null id binds NULL and finds nothing.
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseWorkspace>() {
      @Override
      public DatabaseWorkspace call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per call. getColumnIndexOrThrow throws if a
          // name is absent, so renaming an entity column without updating these names fails at
          // read time.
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
          final DatabaseWorkspace _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            // serverId is nullable, so it is null-checked before the converter wraps it.
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Workspace.ServerId _tmpServerId = __togglTypeConverters.toWorkspaceServerId(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfOrganizationId);
            }
            // The organization reference is a local id and may be null when its column is NULL.
            final Organization.OrganizationLocalId _tmpOrganizationId = __togglTypeConverters.toOrganizationLocalId(_tmp_2);
            final boolean _tmpIsAdmin;
            final int _tmp_3;
            // Booleans are stored as integers, and any nonzero value reads as true. A NULL column
            // reads as 0 through getInt and so becomes false.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = (_tmp_3 != 0);
            final List<WorkspaceFeature> _tmpFeatures;
            final String _tmp_4;
            // The feature list is stored as one string and parsed by the converter. A NULL column
            // reaches the converter as null.
            _tmp_4 = _cursor.getString(_cursorIndexOfFeatures);
            _tmpFeatures = __togglTypeConverters.fromFeatureList(_tmp_4);
            final boolean _tmpProjectsBillableByDefault;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfProjectsBillableByDefault);
            _tmpProjectsBillableByDefault = (_tmp_5 != 0);
            final boolean _tmpIsDeleted;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = (_tmp_6 != 0);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfSyncStatus);
            // The stored status string is mapped back to the enum by the same converter that
            // encodes it for the cleanup and update binds.
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_7);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final Workspace.LocalId _tmpRawId;
            // rawId becomes the workspace local id, or null when the column is NULL.
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_8;
              _tmp_8 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpRawId = new Workspace.LocalId(_tmp_8);
            } else {
              _tmpRawId = null;
            }
            final StringSyncProperty _tmpName;
            // A sync property comes from three columns: current, backup and status. It is null
            // only when all three are NULL. If any one is set, all three are read, so name_current
            // "A", a NULL name_backup and a set status give a StringSyncProperty of "A", null and
            // that status.
            if (!(_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_9);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            } else {
              _tmpName = null;
            }
            // Argument order follows the DatabaseWorkspace constructor, not the column reads
            // above. Swapping two same-typed booleans such as isAdmin and
            // projectsBillableByDefault would still compile and misread the row.
            _result = new DatabaseWorkspace(_tmpRawId,_tmpServerId,_tmpOrganizationId,_tmpName,_tmpIsAdmin,_tmpFeatures,_tmpProjectsBillableByDefault,_tmpIsDeleted,_tmpSyncStatus,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds the local id of the organization with the given server id, or null when absent.
  @Override
  public Object getOrganizationIdByServerId(final Organization.OrganizationServerId serverId,
      Continuation<? super Organization.OrganizationLocalId> continuation) {
    final String _sql = "SELECT rawId FROM organizations WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null server id binds NULL and the lookup returns null.
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Organization.OrganizationLocalId>() {
      @Override
      public Organization.OrganizationLocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Organization.OrganizationLocalId _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            // The single rawId column is wrapped as an organization local id; NULL stays null.
            _result = __togglTypeConverters.toOrganizationLocalId(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds the local id of the client with the given server id, or null when absent.
  @Override
  public Object getClientIdByServerId(final Client.ClientServerId serverId,
      Continuation<? super Client.ClientLocalId> continuation) {
    final String _sql = "SELECT rawId FROM clients WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Client.ClientLocalId>() {
      @Override
      public Client.ClientLocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Client.ClientLocalId _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            // The converter wraps the long as a client local id, passing a NULL column through as
            // null.
            _result = __togglTypeConverters.toClientLocalId(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the client row with the given server id, with its name and workspace sync properties, or
  // returns null.
  @Override
  public Object getClientByServerId(final Client.ClientServerId serverId,
      Continuation<? super DatabaseClient> continuation) {
    final String _sql = "SELECT * FROM clients WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseClient>() {
      @Override
      public DatabaseClient call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final DatabaseClient _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Client.ClientServerId _tmpServerId = __togglTypeConverters.toClientServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final Client.ClientLocalId _tmpRawId;
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpRawId = new Client.ClientLocalId(_tmp_3);
            } else {
              _tmpRawId = null;
            }
            final StringSyncProperty _tmpName;
            // The name property is built unless all three name columns are NULL. A NULL half
            // inside it comes back as a null string.
            if (!(_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            } else {
              _tmpName = null;
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            // Unlike the string halves, each id half gets its own null check, so a NULL current or
            // backup reaches the converter as null rather than as 0 from getLong.
            if (!(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup) && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
              final Workspace.LocalId _tmpCurrent_1;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
              }
              _tmpCurrent_1 = __togglTypeConverters.toWorkspaceLocalId(_tmp_5);
              final Workspace.LocalId _tmpBackup_1;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_1 = __togglTypeConverters.toWorkspaceLocalId(_tmp_6);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_7);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            } else {
              _tmpWorkspaceId = null;
            }
            // Constructor order is rawId, serverId, name, workspace id, status and then error
            // message, which differs from the column read order.
            _result = new DatabaseClient(_tmpRawId,_tmpServerId,_tmpName,_tmpWorkspaceId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds the local id of the tag with the given server id, or null when absent.
  @Override
  public Object getTagIdByServerId(final Tag.ServerId serverId,
      Continuation<? super Tag.LocalId> continuation) {
    final String _sql = "SELECT rawId FROM tags WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Tag.LocalId>() {
      @Override
      public Tag.LocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Tag.LocalId _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            // The rawId column is converted to a tag local id; NULL passes through as null.
            _result = __togglTypeConverters.toTagLocalId(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the tag row with the given server id, with name and workspace properties, or returns
  // null.
  @Override
  public Object getTagByServerId(final Tag.ServerId serverId,
      Continuation<? super DatabaseTag> continuation) {
    final String _sql = "SELECT * FROM tags WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseTag>() {
      @Override
      public DatabaseTag call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final DatabaseTag _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Tag.ServerId _tmpServerId = __togglTypeConverters.toTagServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final Tag.LocalId _tmpRawId;
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpRawId = new Tag.LocalId(_tmp_3);
            } else {
              _tmpRawId = null;
            }
            final StringSyncProperty _tmpName;
            // The name is grouped from three columns and is null only when all three are NULL.
            if (!(_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            } else {
              _tmpName = null;
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            // The workspace id halves are null-checked one by one, so a property can hold a null
            // current or backup id.
            if (!(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup) && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
              final Workspace.LocalId _tmpCurrent_1;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
              }
              _tmpCurrent_1 = __togglTypeConverters.toWorkspaceLocalId(_tmp_5);
              final Workspace.LocalId _tmpBackup_1;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_1 = __togglTypeConverters.toWorkspaceLocalId(_tmp_6);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_7);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            } else {
              _tmpWorkspaceId = null;
            }
            // DatabaseTag takes the same argument order as DatabaseClient.
            _result = new DatabaseTag(_tmpRawId,_tmpServerId,_tmpName,_tmpWorkspaceId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds the local id of the task with the given server id, or null when absent.
  @Override
  public Object getTaskIdByServerId(final Task.ServerId serverId,
      Continuation<? super Task.LocalId> continuation) {
    final String _sql = "SELECT rawId FROM tasks WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Task.LocalId>() {
      @Override
      public Task.LocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Task.LocalId _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            // The single column is converted to a task local id; NULL stays null.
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
    }, continuation);
  }

  // Loads the task row with the given server id, including active, project, workspace and user
  // sync properties, or returns null.
  @Override
  public Object getTaskByServerId(final Task.ServerId serverId,
      Continuation<? super DatabaseTask> continuation) {
    final String _sql = "SELECT * FROM tasks WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseTask>() {
      @Override
      public DatabaseTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Nineteen columns are resolved by name up front. Any missing one throws before a row is
          // read.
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
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Task.ServerId _tmpServerId = __togglTypeConverters.toTaskServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final Task.LocalId _tmpRawId;
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpRawId = new Task.LocalId(_tmp_3);
            } else {
              _tmpRawId = null;
            }
            final StringSyncProperty _tmpName;
            if (!(_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            } else {
              _tmpName = null;
            }
            final BooleanSyncProperty _tmpActive;
            // active_current and active_backup are read with getInt. Inside a built property, a
            // NULL half therefore becomes false rather than null, unlike the nullable billable
            // property in projects.
            if (!(_cursor.isNull(_cursorIndexOfActiveCurrent) && _cursor.isNull(_cursorIndexOfActiveBackup) && _cursor.isNull(_cursorIndexOfActiveStatus))) {
              final boolean _tmpCurrent_1;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfActiveCurrent);
              _tmpCurrent_1 = (_tmp_5 != 0);
              final boolean _tmpBackup_1;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfActiveBackup);
              _tmpBackup_1 = (_tmp_6 != 0);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfActiveStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_7);
              _tmpActive = new BooleanSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            } else {
              _tmpActive = null;
            }
            final ProjectLocalIdSyncProperty _tmpProjectId;
            // The project reference uses the project local id type, so each half is converted with
            // toProjectLocalId after its own null check.
            if (!(_cursor.isNull(_cursorIndexOfProjectIdCurrent) && _cursor.isNull(_cursorIndexOfProjectIdBackup) && _cursor.isNull(_cursorIndexOfProjectIdStatus))) {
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
            } else {
              _tmpProjectId = null;
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            if (!(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup) && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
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
            } else {
              _tmpWorkspaceId = null;
            }
            final NullableUserServerIdSyncProperty _tmpUserId;
            // The user reference is a server id, not a local id, and is converted with
            // toUserServerId. Either half may be null.
            if (!(_cursor.isNull(_cursorIndexOfUserIdCurrent) && _cursor.isNull(_cursorIndexOfUserIdBackup) && _cursor.isNull(_cursorIndexOfUserIdStatus))) {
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
            } else {
              _tmpUserId = null;
            }
            // The order is id, server id, then name, active, project, workspace and user, with
            // status and error message last.
            _result = new DatabaseTask(_tmpRawId,_tmpServerId,_tmpName,_tmpActive,_tmpProjectId,_tmpWorkspaceId,_tmpUserId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds the local id of the project with the given server id, or null when absent.
  @Override
  public Object getProjectIdByServerId(final Project.ServerId serverId,
      Continuation<? super Project.ProjectId> continuation) {
    final String _sql = "SELECT rawId FROM projects WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Project.ProjectId>() {
      @Override
      public Project.ProjectId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Project.ProjectId _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            // The projects table's rawId is wrapped as Project.ProjectId, the type this DAO uses
            // for project local ids.
            _result = __togglTypeConverters.toProjectLocalId(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the project row with the given server id, with seven sync properties, or returns null.
  @Override
  public Object getProjectByServerId(final Project.ServerId serverId,
      Continuation<? super DatabaseProject> continuation) {
    final String _sql = "SELECT * FROM projects WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseProject>() {
      @Override
      public DatabaseProject call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
          final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
          final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
          final int _cursorIndexOfColorCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
          final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
          final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
          final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
          final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
          final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
          final int _cursorIndexOfIsPrivateCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
          final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
          final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
          final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
          final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
          final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
          final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
          final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
          final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
          final int _cursorIndexOfClientIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
          final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
          final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
          final DatabaseProject _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Project.ServerId _tmpServerId = __togglTypeConverters.toProjectServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final Project.ProjectId _tmpRawId;
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpRawId = new Project.ProjectId(_tmp_3);
            } else {
              _tmpRawId = null;
            }
            final StringSyncProperty _tmpName;
            if (!(_cursor.isNull(_cursorIndexOfNameCurrent) && _cursor.isNull(_cursorIndexOfNameBackup) && _cursor.isNull(_cursorIndexOfNameStatus))) {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfNameBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfNameStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_4);
              _tmpName = new StringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            } else {
              _tmpName = null;
            }
            final StringSyncProperty _tmpColor;
            // Color is a plain string property. A NULL color column inside a built property gives
            // a null string half.
            if (!(_cursor.isNull(_cursorIndexOfColorCurrent) && _cursor.isNull(_cursorIndexOfColorBackup) && _cursor.isNull(_cursorIndexOfColorStatus))) {
              final String _tmpCurrent_1;
              _tmpCurrent_1 = _cursor.getString(_cursorIndexOfColorCurrent);
              final String _tmpBackup_1;
              _tmpBackup_1 = _cursor.getString(_cursorIndexOfColorBackup);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfColorStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_5);
              _tmpColor = new StringSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            } else {
              _tmpColor = null;
            }
            final BooleanSyncProperty _tmpActive;
            if (!(_cursor.isNull(_cursorIndexOfActiveCurrent) && _cursor.isNull(_cursorIndexOfActiveBackup) && _cursor.isNull(_cursorIndexOfActiveStatus))) {
              final boolean _tmpCurrent_2;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfActiveCurrent);
              _tmpCurrent_2 = (_tmp_6 != 0);
              final boolean _tmpBackup_2;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfActiveBackup);
              _tmpBackup_2 = (_tmp_7 != 0);
              final PropertySyncStatus _tmpStatus_2;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfActiveStatus);
              _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_8);
              _tmpActive = new BooleanSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
            } else {
              _tmpActive = null;
            }
            final BooleanSyncProperty _tmpIsPrivate;
            // isPrivate follows the active property: a NULL half reads as false through getInt.
            if (!(_cursor.isNull(_cursorIndexOfIsPrivateCurrent) && _cursor.isNull(_cursorIndexOfIsPrivateBackup) && _cursor.isNull(_cursorIndexOfIsPrivateStatus))) {
              final boolean _tmpCurrent_3;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsPrivateCurrent);
              _tmpCurrent_3 = (_tmp_9 != 0);
              final boolean _tmpBackup_3;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsPrivateBackup);
              _tmpBackup_3 = (_tmp_10 != 0);
              final PropertySyncStatus _tmpStatus_3;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfIsPrivateStatus);
              _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_11);
              _tmpIsPrivate = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
            } else {
              _tmpIsPrivate = null;
            }
            final NullableBooleanSyncProperty _tmpBillable;
            // Billable is a nullable boolean property, so each half keeps SQL NULL as a null
            // Boolean. For example, billable_current NULL and billable_backup 1 give current null
            // and backup true.
            if (!(_cursor.isNull(_cursorIndexOfBillableCurrent) && _cursor.isNull(_cursorIndexOfBillableBackup) && _cursor.isNull(_cursorIndexOfBillableStatus))) {
              final Boolean _tmpCurrent_4;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfBillableCurrent)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfBillableCurrent);
              }
              _tmpCurrent_4 = _tmp_12 == null ? null : _tmp_12 != 0;
              final Boolean _tmpBackup_4;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfBillableBackup)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfBillableBackup);
              }
              _tmpBackup_4 = _tmp_13 == null ? null : _tmp_13 != 0;
              final PropertySyncStatus _tmpStatus_4;
              final String _tmp_14;
              _tmp_14 = _cursor.getString(_cursorIndexOfBillableStatus);
              _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_14);
              _tmpBillable = new NullableBooleanSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
            } else {
              _tmpBillable = null;
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            if (!(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup) && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
              final Workspace.LocalId _tmpCurrent_5;
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
              }
              _tmpCurrent_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_15);
              final Workspace.LocalId _tmpBackup_5;
              final Long _tmp_16;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_5 = __togglTypeConverters.toWorkspaceLocalId(_tmp_16);
              final PropertySyncStatus _tmpStatus_5;
              final String _tmp_17;
              _tmp_17 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_17);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
            } else {
              _tmpWorkspaceId = null;
            }
            final NullableClientLocalIdSyncProperty _tmpClientId;
            // The client reference may be null in either half, which is how a project without a
            // client is represented.
            if (!(_cursor.isNull(_cursorIndexOfClientIdCurrent) && _cursor.isNull(_cursorIndexOfClientIdBackup) && _cursor.isNull(_cursorIndexOfClientIdStatus))) {
              final Client.ClientLocalId _tmpCurrent_6;
              final Long _tmp_18;
              if (_cursor.isNull(_cursorIndexOfClientIdCurrent)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getLong(_cursorIndexOfClientIdCurrent);
              }
              _tmpCurrent_6 = __togglTypeConverters.toClientLocalId(_tmp_18);
              final Client.ClientLocalId _tmpBackup_6;
              final Long _tmp_19;
              if (_cursor.isNull(_cursorIndexOfClientIdBackup)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getLong(_cursorIndexOfClientIdBackup);
              }
              _tmpBackup_6 = __togglTypeConverters.toClientLocalId(_tmp_19);
              final PropertySyncStatus _tmpStatus_6;
              final String _tmp_20;
              _tmp_20 = _cursor.getString(_cursorIndexOfClientIdStatus);
              _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_20);
              _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
            } else {
              _tmpClientId = null;
            }
            // The order is id, server id, name, color, active, private, billable, workspace and
            // client, with status and error message last.
            _result = new DatabaseProject(_tmpRawId,_tmpServerId,_tmpName,_tmpColor,_tmpActive,_tmpIsPrivate,_tmpBillable,_tmpWorkspaceId,_tmpClientId,_tmpSyncStatus,_tmpLastSyncErrorMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Loads the time entry with the given server id as a full model with nine sync properties, or
  // returns null.
  @Override
  public Object getTimeEntryByServerId(final TimeEntry.ServerId serverId,
      Continuation<? super DatabaseTimeEntry> continuation) {
    final String _sql = "SELECT * FROM time_entries WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null server id binds NULL, and the result is then always null.
    final Long _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseTimeEntry>() {
      @Override
      public DatabaseTimeEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Thirty-two columns are resolved by name. A missing one throws before the row is read.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
          final int _cursorIndexOfIsPomodoro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPomodoro");
          final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfDescriptionCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "description_current");
          final int _cursorIndexOfDescriptionBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "description_backup");
          final int _cursorIndexOfDescriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "description_status");
          final int _cursorIndexOfStartTimeCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_current");
          final int _cursorIndexOfStartTimeBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_backup");
          final int _cursorIndexOfStartTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_status");
          final int _cursorIndexOfDurationCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_current");
          final int _cursorIndexOfDurationBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_backup");
          final int _cursorIndexOfDurationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_status");
          final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
          final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
          final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
          final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
          final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
          final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
          final int _cursorIndexOfProjectIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_current");
          final int _cursorIndexOfProjectIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_backup");
          final int _cursorIndexOfProjectIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId_status");
          final int _cursorIndexOfTaskIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_current");
          final int _cursorIndexOfTaskIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_backup");
          final int _cursorIndexOfTaskIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_status");
          final int _cursorIndexOfIsDeletedCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_current");
          final int _cursorIndexOfIsDeletedBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
          final int _cursorIndexOfIsDeletedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted_status");
          final int _cursorIndexOfTagIdsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_current");
          final int _cursorIndexOfTagIdsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_backup");
          final int _cursorIndexOfTagIdsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagIds_status");
          final DatabaseTimeEntry _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            final TimeEntry.ServerId _tmpServerId = __togglTypeConverters.toTimeEntryServerId(_tmp_1);
            final EntitySyncStatus _tmpSyncStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = __togglTypeConverters.toEntitySyncStatus(_tmp_2);
            final String _tmpLastSyncErrorMessage;
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
            final boolean _tmpIsPomodoro;
            final int _tmp_3;
            // isPomodoro is a plain integer flag. Nonzero is true, and NULL reads as false.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPomodoro);
            _tmpIsPomodoro = (_tmp_3 != 0);
            final TimeEntry.LocalId _tmpRawId;
            if (!_cursor.isNull(_cursorIndexOfRawId)) {
              final long _tmp_4;
              _tmp_4 = _cursor.getLong(_cursorIndexOfRawId);
              _tmpRawId = new TimeEntry.LocalId(_tmp_4);
            } else {
              _tmpRawId = null;
            }
            final NullableStringSyncProperty _tmpDescription;
            // The description is a nullable string property. Its halves are whatever getString
            // returns, including null.
            if (!(_cursor.isNull(_cursorIndexOfDescriptionCurrent) && _cursor.isNull(_cursorIndexOfDescriptionBackup) && _cursor.isNull(_cursorIndexOfDescriptionStatus))) {
              final String _tmpCurrent;
              _tmpCurrent = _cursor.getString(_cursorIndexOfDescriptionCurrent);
              final String _tmpBackup;
              _tmpBackup = _cursor.getString(_cursorIndexOfDescriptionBackup);
              final PropertySyncStatus _tmpStatus;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfDescriptionStatus);
              _tmpStatus = __togglTypeConverters.toPropertySyncStatus(_tmp_5);
              _tmpDescription = new NullableStringSyncProperty(_tmpCurrent,_tmpBackup,_tmpStatus);
            } else {
              _tmpDescription = null;
            }
            final OffsetDateTimeSyncProperty _tmpStartTime;
            // startTime_current is the column cleanUpTimeEntries compares with the cutoff bound
            // through toTimestamp, so the stored long and that bound value must use one encoding
            // for the comparison to hold. Here each half is turned back into an OffsetDateTime by
            // fromTimestamp.
            if (!(_cursor.isNull(_cursorIndexOfStartTimeCurrent) && _cursor.isNull(_cursorIndexOfStartTimeBackup) && _cursor.isNull(_cursorIndexOfStartTimeStatus))) {
              final OffsetDateTime _tmpCurrent_1;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfStartTimeCurrent)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfStartTimeCurrent);
              }
              _tmpCurrent_1 = __togglTypeConverters.fromTimestamp(_tmp_6);
              final OffsetDateTime _tmpBackup_1;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfStartTimeBackup)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfStartTimeBackup);
              }
              _tmpBackup_1 = __togglTypeConverters.fromTimestamp(_tmp_7);
              final PropertySyncStatus _tmpStatus_1;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfStartTimeStatus);
              _tmpStatus_1 = __togglTypeConverters.toPropertySyncStatus(_tmp_8);
              _tmpStartTime = new OffsetDateTimeSyncProperty(_tmpCurrent_1,_tmpBackup_1,_tmpStatus_1);
            } else {
              _tmpStartTime = null;
            }
            final NullableDurationSyncProperty _tmpDuration;
            // The duration halves are stored as longs and converted by fromEpoch. A NULL half
            // stays null, so the property can hold no duration.
            if (!(_cursor.isNull(_cursorIndexOfDurationCurrent) && _cursor.isNull(_cursorIndexOfDurationBackup) && _cursor.isNull(_cursorIndexOfDurationStatus))) {
              final Duration _tmpCurrent_2;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfDurationCurrent)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfDurationCurrent);
              }
              _tmpCurrent_2 = __togglTypeConverters.fromEpoch(_tmp_9);
              final Duration _tmpBackup_2;
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDurationBackup)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfDurationBackup);
              }
              _tmpBackup_2 = __togglTypeConverters.fromEpoch(_tmp_10);
              final PropertySyncStatus _tmpStatus_2;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfDurationStatus);
              _tmpStatus_2 = __togglTypeConverters.toPropertySyncStatus(_tmp_11);
              _tmpDuration = new NullableDurationSyncProperty(_tmpCurrent_2,_tmpBackup_2,_tmpStatus_2);
            } else {
              _tmpDuration = null;
            }
            final BooleanSyncProperty _tmpBillable;
            // Unlike a project's, a time entry's billable is a non-null boolean property. A NULL
            // half reads as false.
            if (!(_cursor.isNull(_cursorIndexOfBillableCurrent) && _cursor.isNull(_cursorIndexOfBillableBackup) && _cursor.isNull(_cursorIndexOfBillableStatus))) {
              final boolean _tmpCurrent_3;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfBillableCurrent);
              _tmpCurrent_3 = (_tmp_12 != 0);
              final boolean _tmpBackup_3;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfBillableBackup);
              _tmpBackup_3 = (_tmp_13 != 0);
              final PropertySyncStatus _tmpStatus_3;
              final String _tmp_14;
              _tmp_14 = _cursor.getString(_cursorIndexOfBillableStatus);
              _tmpStatus_3 = __togglTypeConverters.toPropertySyncStatus(_tmp_14);
              _tmpBillable = new BooleanSyncProperty(_tmpCurrent_3,_tmpBackup_3,_tmpStatus_3);
            } else {
              _tmpBillable = null;
            }
            final WorkspaceLocalIdSyncProperty _tmpWorkspaceId;
            if (!(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) && _cursor.isNull(_cursorIndexOfWorkspaceIdBackup) && _cursor.isNull(_cursorIndexOfWorkspaceIdStatus))) {
              final Workspace.LocalId _tmpCurrent_4;
              final Long _tmp_15;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
              }
              _tmpCurrent_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_15);
              final Workspace.LocalId _tmpBackup_4;
              final Long _tmp_16;
              if (_cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
              }
              _tmpBackup_4 = __togglTypeConverters.toWorkspaceLocalId(_tmp_16);
              final PropertySyncStatus _tmpStatus_4;
              final String _tmp_17;
              _tmp_17 = _cursor.getString(_cursorIndexOfWorkspaceIdStatus);
              _tmpStatus_4 = __togglTypeConverters.toPropertySyncStatus(_tmp_17);
              _tmpWorkspaceId = new WorkspaceLocalIdSyncProperty(_tmpCurrent_4,_tmpBackup_4,_tmpStatus_4);
            } else {
              _tmpWorkspaceId = null;
            }
            final NullableProjectLocalIdSyncProperty _tmpProjectId;
            // The project reference here is the nullable variant, so an entry can carry no project
            // in either half.
            if (!(_cursor.isNull(_cursorIndexOfProjectIdCurrent) && _cursor.isNull(_cursorIndexOfProjectIdBackup) && _cursor.isNull(_cursorIndexOfProjectIdStatus))) {
              final Project.ProjectId _tmpCurrent_5;
              final Long _tmp_18;
              if (_cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getLong(_cursorIndexOfProjectIdCurrent);
              }
              _tmpCurrent_5 = __togglTypeConverters.toProjectLocalId(_tmp_18);
              final Project.ProjectId _tmpBackup_5;
              final Long _tmp_19;
              if (_cursor.isNull(_cursorIndexOfProjectIdBackup)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getLong(_cursorIndexOfProjectIdBackup);
              }
              _tmpBackup_5 = __togglTypeConverters.toProjectLocalId(_tmp_19);
              final PropertySyncStatus _tmpStatus_5;
              final String _tmp_20;
              _tmp_20 = _cursor.getString(_cursorIndexOfProjectIdStatus);
              _tmpStatus_5 = __togglTypeConverters.toPropertySyncStatus(_tmp_20);
              _tmpProjectId = new NullableProjectLocalIdSyncProperty(_tmpCurrent_5,_tmpBackup_5,_tmpStatus_5);
            } else {
              _tmpProjectId = null;
            }
            final NullableTaskLocalIdSyncProperty _tmpTaskId;
            // The task reference is nullable in the same way as the project reference.
            if (!(_cursor.isNull(_cursorIndexOfTaskIdCurrent) && _cursor.isNull(_cursorIndexOfTaskIdBackup) && _cursor.isNull(_cursorIndexOfTaskIdStatus))) {
              final Task.LocalId _tmpCurrent_6;
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfTaskIdCurrent)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfTaskIdCurrent);
              }
              _tmpCurrent_6 = __togglTypeConverters.toTaskLocalId(_tmp_21);
              final Task.LocalId _tmpBackup_6;
              final Long _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTaskIdBackup)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getLong(_cursorIndexOfTaskIdBackup);
              }
              _tmpBackup_6 = __togglTypeConverters.toTaskLocalId(_tmp_22);
              final PropertySyncStatus _tmpStatus_6;
              final String _tmp_23;
              _tmp_23 = _cursor.getString(_cursorIndexOfTaskIdStatus);
              _tmpStatus_6 = __togglTypeConverters.toPropertySyncStatus(_tmp_23);
              _tmpTaskId = new NullableTaskLocalIdSyncProperty(_tmpCurrent_6,_tmpBackup_6,_tmpStatus_6);
            } else {
              _tmpTaskId = null;
            }
            final BooleanSyncProperty _tmpIsDeleted;
            // This is the entry's own deleted flag as a sync property, separate from the workspace
            // isDeleted flag that the cleanup SQL tests.
            if (!(_cursor.isNull(_cursorIndexOfIsDeletedCurrent) && _cursor.isNull(_cursorIndexOfIsDeletedBackup) && _cursor.isNull(_cursorIndexOfIsDeletedStatus))) {
              final boolean _tmpCurrent_7;
              final int _tmp_24;
              _tmp_24 = _cursor.getInt(_cursorIndexOfIsDeletedCurrent);
              _tmpCurrent_7 = (_tmp_24 != 0);
              final boolean _tmpBackup_7;
              final int _tmp_25;
              _tmp_25 = _cursor.getInt(_cursorIndexOfIsDeletedBackup);
              _tmpBackup_7 = (_tmp_25 != 0);
              final PropertySyncStatus _tmpStatus_7;
              final String _tmp_26;
              _tmp_26 = _cursor.getString(_cursorIndexOfIsDeletedStatus);
              _tmpStatus_7 = __togglTypeConverters.toPropertySyncStatus(_tmp_26);
              _tmpIsDeleted = new BooleanSyncProperty(_tmpCurrent_7,_tmpBackup_7,_tmpStatus_7);
            } else {
              _tmpIsDeleted = null;
            }
            final TagLocalIdSetSyncProperty _tmpTagIds;
            // The tag sets are stored as strings and parsed by toLoSetOfLong. getString yields
            // null for a NULL column, which is passed to the converter unchanged.
            if (!(_cursor.isNull(_cursorIndexOfTagIdsCurrent) && _cursor.isNull(_cursorIndexOfTagIdsBackup) && _cursor.isNull(_cursorIndexOfTagIdsStatus))) {
              final Set<Tag.LocalId> _tmpCurrent_8;
              final String _tmp_27;
              _tmp_27 = _cursor.getString(_cursorIndexOfTagIdsCurrent);
              _tmpCurrent_8 = __togglTypeConverters.toLoSetOfLong(_tmp_27);
              final Set<Tag.LocalId> _tmpBackup_8;
              final String _tmp_28;
              _tmp_28 = _cursor.getString(_cursorIndexOfTagIdsBackup);
              _tmpBackup_8 = __togglTypeConverters.toLoSetOfLong(_tmp_28);
              final PropertySyncStatus _tmpStatus_8;
              final String _tmp_29;
              _tmp_29 = _cursor.getString(_cursorIndexOfTagIdsStatus);
              _tmpStatus_8 = __togglTypeConverters.toPropertySyncStatus(_tmp_29);
              _tmpTagIds = new TagLocalIdSetSyncProperty(_tmpCurrent_8,_tmpBackup_8,_tmpStatus_8);
            } else {
              _tmpTagIds = null;
            }
            // isPomodoro is read early but passed last. The argument order must match the
            // DatabaseTimeEntry constructor, not the reading order.
            _result = new DatabaseTimeEntry(_tmpRawId,_tmpServerId,_tmpDescription,_tmpStartTime,_tmpDuration,_tmpBillable,_tmpWorkspaceId,_tmpProjectId,_tmpTaskId,_tmpIsDeleted,_tmpTagIds,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsPomodoro);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the server ids of local tags that are not in the given list.
  @Override
  public Object findTagsNotIn(final List<Tag.ServerId> serverIds,
      Continuation<? super List<Tag.ServerId>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT serverId FROM tags");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE serverId IS NOT NULL AND serverId NOT IN (");
    // The SQL depends on the list size, so it is assembled per call with one placeholder per
    // element. With an empty list it becomes NOT IN (), which SQLite treats as true, so every tag
    // with a server id is returned.
    final int _inputSize = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the query has no other placeholders. Binding
    // starts at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Tag.ServerId _item : serverIds) {
      // If any element converts to null, NULL is bound into the list. NOT IN then yields NULL
      // instead of true for every row not matching another element, so the result is empty.
      final Long _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Tag.ServerId>>() {
      @Override
      public List<Tag.ServerId> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized from the cursor count. IS NOT NULL in the query keeps null ids
          // out, so every converted value comes from a real server id.
          final List<Tag.ServerId> _result = new ArrayList<Tag.ServerId>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            final Tag.ServerId _item_1;
            _item_1 = __togglTypeConverters.toTagServerId(_tmp_1);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Sets one status on the workspaces whose local ids are listed.
  @Override
  public Object changeWorkspacesSyncStatus(final List<Workspace.LocalId> workspaceIds,
      final EntitySyncStatus syncStatus, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is built inside the callable and compiled with compileStatement rather
        // than shared. Its placeholder count follows the list size, and a shared statement holds
        // only one fixed shape.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Placeholder 1 is the status and placeholders 2 to n+1 are the ids. For example, three
        // ids give SET syncStatus = ? WHERE rawId IN(?,?,?), with the status at index 1 and the
        // ids at 2, 3 and 4.
        _stringBuilder.append("UPDATE workspaces SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        StringUtil.appendPlaceholders(_stringBuilder, workspaceIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Ids start at index 2 because the status occupies index 1.
        _argIndex = 2;
        for (Workspace.LocalId _item : workspaceIds) {
          final Long _tmp_1 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_1);
          }
          _argIndex++;
        }
        // An empty list produces IN(), which matches no row. The update still runs and commits,
        // changing nothing.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Sets one status on the clients whose local ids are listed.
  @Override
  public Object changeClientsSyncStatus(final List<Client.ClientLocalId> clientIds,
      final EntitySyncStatus syncStatus, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE clients SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        // The id list decides how many placeholders the IN clause gets.
        StringUtil.appendPlaceholders(_stringBuilder, clientIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Client ids fill indices 2 onward. An id that converts to null is bound as NULL and
        // matches no row.
        _argIndex = 2;
        for (Client.ClientLocalId _item : clientIds) {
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
    }, continuation);
  }

  // Sets one status on the tags whose local ids are listed.
  @Override
  public Object changeTagsSyncStatus(final List<Tag.LocalId> tagIds,
      final EntitySyncStatus syncStatus, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE tags SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        StringUtil.appendPlaceholders(_stringBuilder, tagIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The status is bound first because its placeholder comes before the IN list.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (Tag.LocalId _item : tagIds) {
          final Long _tmp_1 = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_1);
          }
          _argIndex++;
        }
        // The update commits only if it finishes. Otherwise endTransaction rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Sets one status on the tasks whose local ids are listed.
  @Override
  public Object changeTasksSyncStatus(final List<Task.LocalId> taskIds,
      final EntitySyncStatus syncStatus, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE tasks SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        StringUtil.appendPlaceholders(_stringBuilder, taskIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null status encoding writes NULL into syncStatus for every listed task.
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Each task id takes the next index, starting at 2.
        for (Task.LocalId _item : taskIds) {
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
    }, continuation);
  }

  // Sets one status on the projects whose local ids are listed.
  @Override
  public Object changeProjectsSyncStatus(final List<Project.ProjectId> projectIds,
      final EntitySyncStatus syncStatus, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE projects SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        StringUtil.appendPlaceholders(_stringBuilder, projectIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Project.ProjectId values are unwrapped with the same converter used for the other id
        // wrappers.
        for (Project.ProjectId _item : projectIds) {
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
    }, continuation);
  }

  // Sets one status on the time entries whose local ids are listed.
  @Override
  public Object changeTimeEntriesSyncStatus(final List<TimeEntry.LocalId> timeEntryIds,
      final EntitySyncStatus syncStatus, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE time_entries SET syncStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rawId IN(");
        StringUtil.appendPlaceholders(_stringBuilder, timeEntryIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp = __togglTypeConverters.fromEntitySyncStatus(syncStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Entries are bound in list order. Duplicate ids are harmless, since IN matches each row
        // at most once.
        for (TimeEntry.LocalId _item : timeEntryIds) {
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
    }, continuation);
  }

  // Deletes the local tags whose server ids are listed. Tags without a server id are never removed
  // here.
  @Override
  public Object deleteTagsIn(final List<Tag.ServerId> serverIds,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            DELETE FROM tags");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE serverId IS NOT NULL AND serverId IN (");
        // An empty list gives IN (), so nothing is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, serverIds.size());
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Tag.ServerId _item : serverIds) {
          // An element that converts to null binds NULL. serverId IN (NULL) is never true, so it
          // deletes nothing while the other elements still match.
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
    }, continuation);
  }

  // This delegates to the interface's default body and passes this instance, so any DAO calls it
  // makes run against this class. No transaction is opened here, unlike in markEntitiesAsSyncing
  // and cleanUp.
  @Override
  public Object getWorkspaceIdByServerIdOrThrow(final Workspace.ServerId serverId,
      Continuation<? super Workspace.LocalId> continuation) {
    return SyncDao.DefaultImpls.getWorkspaceIdByServerIdOrThrow(SyncDao_Impl.this, serverId, continuation);
  }

  // This delegates to the interface default in the same way as the workspace variant, with no
  // transaction of its own.
  @Override
  public Object getProjectIdByServerIdOrThrow(final Project.ServerId serverId,
      Continuation<? super Project.ProjectId> continuation) {
    return SyncDao.DefaultImpls.getProjectIdByServerIdOrThrow(SyncDao_Impl.this, serverId, continuation);
  }
}
