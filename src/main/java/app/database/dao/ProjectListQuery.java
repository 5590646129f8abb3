/*
 * Runs a prepared Room query against the project table and turns each result row into a
 * DatabaseProject, returning them as a list. When Sentry has an active span, the call opens a
 * child span. It then reads inside a database transaction, looks up every column index once by
 * name, and walks the cursor, converting raw SQLite values through ValueConverters into id
 * wrappers and sync properties. Each sync property holds a current value, a backup value and a
 * status. On success the transaction and span are marked OK; on any exception the span is marked
 * as an internal error and the exception is rethrown.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.migrations.ValueConverters;
import app.model.DatabaseProject;
import app.sync.DeletedFlag;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableClientLocalIdSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.timeentry2.Client;
import app.timeentry2.Project;
import app.timeentry2.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the DAO whose database is read and the bound statement that call executes; both are fixed
 * at construction.
 */
public final class ProjectListQuery implements Callable<List<? extends DatabaseProject>> {
  /**
   * Source of the RoomDatabase; its __db field is read on every call for both the transaction and
   * the query.
   */
  public final ProjectDaoImpl dao;

  /**
   * Prepared statement with its arguments already bound; call releases it in the inner finally,
   * after closing the cursor, whether the read succeeds or fails.
   */
  public final RoomSQLiteQuery statement;

  public ProjectListQuery(ProjectDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List call() throws Exception {
    // Tracing is optional: with no active Sentry span, span stays null and every span step below
    // is skipped.
    ISpan parentSpan = Sentry.getSpan();
    ISpan span;
    if(parentSpan == null) {
      span = null;
    }
    else {
      span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
    }
    RoomDatabase database = this.dao.__db;
    // The read runs inside a transaction, and endTransaction in the outer finally commits only if
    // setTransactionSuccessful was reached; otherwise the transaction is rolled back.
    database.beginTransaction();
    try {
      // Runs the bound statement; the resulting cursor is closed in the inner finally on every
      // path.
      Cursor cursor = DBUtil.query(database, this.statement, false);
      try {
        // Indexes are looked up once, before the loop; a missing column name throws here, before
        // any row is read, and the exception reaches the outer catch.
        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
        int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
        int lastSyncErrorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
        int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
        int nameCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_current");
        int nameBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_backup");
        int nameStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_status");
        int colorCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color_current");
        int colorBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color_backup");
        int colorStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color_status");
        int activeCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active_current");
        int activeBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active_backup");
        int activeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active_status");
        int isPrivateCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate_current");
        int isPrivateBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate_backup");
        int isPrivateStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate_status");
        int billableCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_current");
        int billableBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_backup");
        int billableStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_status");
        int workspaceIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
        int workspaceIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
        int workspaceIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
        int clientIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId_current");
        int clientIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId_backup");
        int clientIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId_status");
        // The list is presized to the row count, so an empty result yields an empty list without
        // growth.
        ArrayList<DatabaseProject> projects = new ArrayList<>(cursor.getCount());
        while(cursor.moveToNext()) {
          // Nullable columns are checked with isNull first, because getLong alone could not tell a
          // SQL null from a stored 0.
          Long serverIdValue = cursor.isNull(serverIdIndex) ? null : cursor.getLong(serverIdIndex);
          Project.ServerId serverId = ValueConverters.toProjectServerId(serverIdValue);
          SyncStatus syncStatus = ValueConverters.toSyncStatus(cursor.getString(syncStatusIndex));
          String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
          // Permissions are stored as one comma-joined string and split back into a list; a null
          // column is handed to the converter as null.
          List permissions = ValueConverters.splitCommaList((cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex)));
          Project.LocalId localId = new Project.LocalId(cursor.getLong(rawIdIndex));
          // Each synchronised property is rebuilt from three columns sharing a prefix: the
          // _current value, the _backup value, and a _status string converted to a property
          // status.
          StringSyncProperty name = new StringSyncProperty(cursor.getString(nameCurrentIndex), cursor.getString(nameBackupIndex), ValueConverters.toPropertyStatus(cursor.getString(nameStatusIndex)));
          StringSyncProperty color = new StringSyncProperty(cursor.getString(colorCurrentIndex), cursor.getString(colorBackupIndex), ValueConverters.toPropertyStatus(cursor.getString(colorStatusIndex)));
          // Booleans are stored as integers and any non-zero value reads as true, so 1 gives true
          // and 0 gives false.
          DeletedFlag active = new DeletedFlag(cursor.getInt(activeCurrentIndex) != 0, cursor.getInt(activeBackupIndex) != 0, ValueConverters.toPropertyStatus(cursor.getString(activeStatusIndex)));
          DeletedFlag isPrivate = new DeletedFlag(cursor.getInt(isPrivateCurrentIndex) != 0, cursor.getInt(isPrivateBackupIndex) != 0, ValueConverters.toPropertyStatus(cursor.getString(isPrivateStatusIndex)));
          // billable keeps three states: null stays null, 1 becomes TRUE and 0 becomes FALSE,
          // which is why it goes into a nullable boolean property rather than a plain flag.
          Integer billableCurrentValue = cursor.isNull(billableCurrentIndex) ? null : cursor.getInt(billableCurrentIndex);
          Boolean billableCurrent = billableCurrentValue == null ? null : billableCurrentValue != 0;
          Integer billableBackupValue = cursor.isNull(billableBackupIndex) ? null : cursor.getInt(billableBackupIndex);
          Boolean billableBackup = billableBackupValue == null ? null : billableBackupValue != 0;
          NullableBooleanSyncProperty billable = new NullableBooleanSyncProperty(billableCurrent, billableBackup, ValueConverters.toPropertyStatus(cursor.getString(billableStatusIndex)));
          Long workspaceIdCurrentValue = cursor.isNull(workspaceIdCurrentIndex) ? null : cursor.getLong(workspaceIdCurrentIndex);
          Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(workspaceIdCurrentValue);
          // Both workspace id values must convert to non-null; a null result aborts the whole
          // query with IllegalStateException, which the outer catch records on the span.
          if(workspaceIdCurrent == null) {
            throw new IllegalStateException("Expected NON-NULL \'com.weltera.models.domain.Workspace.LocalId\', but it was NULL.");
          }
          Long workspaceIdBackupValue = cursor.isNull(workspaceIdBackupIndex) ? null : cursor.getLong(workspaceIdBackupIndex);
          Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceLocalId(workspaceIdBackupValue);
          if(workspaceIdBackup == null) {
            throw new IllegalStateException("Expected NON-NULL \'com.weltera.models.domain.Workspace.LocalId\', but it was NULL.");
          }
          NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, ValueConverters.toPropertyStatus(cursor.getString(workspaceIdStatusIndex)));
          // Client ids, unlike workspace ids, are not checked and may stay null in both the
          // current and backup values.
          Client.ClientLocalId clientIdCurrent = ValueConverters.toClientLocalId((cursor.isNull(clientIdCurrentIndex) ? null : cursor.getLong(clientIdCurrentIndex)));
          Client.ClientLocalId clientIdBackup = ValueConverters.toClientLocalId((cursor.isNull(clientIdBackupIndex) ? null : cursor.getLong(clientIdBackupIndex)));
          NullableClientLocalIdSyncProperty clientId = new NullableClientLocalIdSyncProperty(clientIdCurrent, clientIdBackup, ValueConverters.toPropertyStatus(cursor.getString(clientIdStatusIndex)));
          projects.add(new DatabaseProject(localId, serverId, name, color, active, isPrivate, billable, workspaceId, clientId, syncStatus, lastSyncErrorMessage, permissions));
        }
        // Reached only after every row has converted, so a failure on any row leaves the
        // transaction to roll back in endTransaction.
        database.setTransactionSuccessful();
        if(span != null) {
          span.setStatus(SpanStatus.OK);
        }
        return projects;
      }
      finally {
        // The cursor closes and the statement is released before the outer finally ends the
        // transaction, on success and on failure alike.
        cursor.close();
        this.statement.release();
      }
    }
    catch(Exception exception) {
      // The exception is attached to the span and rethrown unchanged, so callers still see the
      // original failure.
      if(span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(exception);
      }
      throw exception;
    }
    finally {
      // Runs last on every path; the span is finished after the transaction ends, so its duration
      // covers the whole read.
      database.endTransaction();
      if(span != null) {
        span.finish();
      }
    }
  }
}
