/*
 * Runs a prepared Room query and maps each result row to a DatabaseProject. This happens between
 * the database's t() and B() calls, and G() is called once every row is read. Each synced field is
 * stored as three columns (a current value, a backup value and a status), and each triple is
 * rebuilt into its sync-property object before the DatabaseProject is put together. The cursor is
 * closed in every case. The Sentry span gets OK on success, or INTERNAL_ERROR with the exception,
 * which is rethrown.
 */
package app.database.dao;

import android.database.Cursor;
import app.db.migrations.ValueConverters;
import app.model.DatabaseProject;
import app.sync.DeletedFlag;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableClientLocalIdSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus2;
import app.timeentry2.Client;
import app.timeentry2.Project;
import app.timeentry2.Workspace;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.sentry.M_2;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProjectLoadAllTask implements Callable {
  public final ProjectDaoImpl dao;
  /**
   * call() does not touch the query after reading it; the only other use is the p() call in
   * finalize.
   */
  public final RoomSQLiteQuery query;

  public ProjectLoadAllTask(ProjectDaoImpl projectDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = projectDaoImpl;
    this.query = roomSQLiteQuery;
  }

  /**
   * This runs only when the garbage collector finalizes the task, so the query's p() call happens
   * at no fixed point after call() returns.
   */
  @Override
  public final void finalize() {
    this.query.p();
  }

  @Override
  public final Object call() {
    M_2 parentSpan = Sentry.c();
    M_2 span = null;
    if (parentSpan != null) {
      span = parentSpan.z("db.sql.room", "com.weltera.database.dao.ProjectDao");
    }
    ProjectDaoImpl projectDaoImpl = this.dao;
    RoomDatabase roomDatabase = projectDaoImpl.database;
    roomDatabase.t();
    try {
      // The inner finally closes the returned cursor even when mapping a row throws. The outer
      // catch and finally still run after that.
      Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
      try {
        // Each int is the index of the named column. The indices are found once here so the row
        // loop reads by position. This depends on the query's result columns carrying exactly
        // these names.
        int serverIdColumn = CursorUtil.b(cursor, "serverId");
        int syncStatusColumn = CursorUtil.b(cursor, "syncStatus");
        int lastSyncErrorMessageColumn = CursorUtil.b(cursor, "lastSyncErrorMessage");
        int permissionsColumn = CursorUtil.b(cursor, "permissions");
        int rawIdColumn = CursorUtil.b(cursor, "rawId");
        int nameCurrentColumn = CursorUtil.b(cursor, "name_current");
        int nameBackupColumn = CursorUtil.b(cursor, "name_backup");
        int nameStatusColumn = CursorUtil.b(cursor, "name_status");
        int colorCurrentColumn = CursorUtil.b(cursor, "color_current");
        int colorBackupColumn = CursorUtil.b(cursor, "color_backup");
        int colorStatusColumn = CursorUtil.b(cursor, "color_status");
        int activeCurrentColumn = CursorUtil.b(cursor, "active_current");
        int activeBackupColumn = CursorUtil.b(cursor, "active_backup");
        int activeStatusColumn = CursorUtil.b(cursor, "active_status");
        int isPrivateCurrentColumn = CursorUtil.b(cursor, "isPrivate_current");
        int isPrivateBackupColumn = CursorUtil.b(cursor, "isPrivate_backup");
        int isPrivateStatusColumn = CursorUtil.b(cursor, "isPrivate_status");
        int billableCurrentColumn = CursorUtil.b(cursor, "billable_current");
        int billableBackupColumn = CursorUtil.b(cursor, "billable_backup");
        int billableStatusColumn = CursorUtil.b(cursor, "billable_status");
        int workspaceIdCurrentColumn = CursorUtil.b(cursor, "workspaceId_current");
        int workspaceIdBackupColumn = CursorUtil.b(cursor, "workspaceId_backup");
        int workspaceIdStatusColumn = CursorUtil.b(cursor, "workspaceId_status");
        int clientIdCurrentColumn = CursorUtil.b(cursor, "clientId_current");
        int clientIdBackupColumn = CursorUtil.b(cursor, "clientId_backup");
        int clientIdStatusColumn = CursorUtil.b(cursor, "clientId_status");
        // The list is sized to the cursor's row count, so it does not grow while it fills.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
          // The isNull check keeps a NULL serverId from being read as a number. The converter
          // receives null in that case.
          Long valueOf = cursor.isNull(serverIdColumn) ? null : Long.valueOf(cursor.getLong(serverIdColumn));
          Project.ServerId serverId = ValueConverters.toProjectServerId(valueOf);
          // syncStatus, rawId and the name, color, active and isPrivate columns are read without
          // an isNull check, so the mapping expects these columns to hold values.
          SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(cursor.getString(syncStatusColumn));
          String lastSyncErrorMessage =
              cursor.isNull(lastSyncErrorMessageColumn) ? null : cursor.getString(lastSyncErrorMessageColumn);
          List permissions =
              ValueConverters.toStringList(cursor.isNull(permissionsColumn) ? null : cursor.getString(permissionsColumn));
          Project.LocalId localId = new Project.LocalId(cursor.getLong(rawIdColumn));
          StringSyncProperty stringSyncProperty =
              new StringSyncProperty(
                  cursor.getString(nameCurrentColumn),
                  cursor.getString(nameBackupColumn),
                  ValueConverters.toSyncStatus(cursor.getString(nameStatusColumn)));
          StringSyncProperty stringSyncProperty2 =
              new StringSyncProperty(
                  cursor.getString(colorCurrentColumn),
                  cursor.getString(colorBackupColumn),
                  ValueConverters.toSyncStatus(cursor.getString(colorStatusColumn)));
          // SQLite holds these flags as integers, and any non-zero value reads as true. For
          // example, 1 gives true and 0 gives false.
          boolean activeCurrent = cursor.getInt(activeCurrentColumn) != 0;
          boolean activeBackup = cursor.getInt(activeBackupColumn) != 0;
          DeletedFlag deletedFlag =
              new DeletedFlag(activeCurrent, activeBackup, ValueConverters.toSyncStatus(cursor.getString(activeStatusColumn)));
          boolean isPrivateCurrent = cursor.getInt(isPrivateCurrentColumn) != 0;
          boolean isPrivateBackup = cursor.getInt(isPrivateBackupColumn) != 0;
          // The isPrivate triple is also built into a DeletedFlag, the same type used for the
          // active triple.
          DeletedFlag deletedFlag2 =
              new DeletedFlag(
                  isPrivateCurrent, isPrivateBackup, ValueConverters.toSyncStatus(cursor.getString(isPrivateStatusColumn)));
          Integer valueOf2 =
              cursor.isNull(billableCurrentColumn) ? null : Integer.valueOf(cursor.getInt(billableCurrentColumn));
          // billable is nullable. A NULL column stays null; otherwise non-zero maps to true. So
          // NULL, 0 and 2 give null, false and true.
          Boolean valueOf3 = valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0);
          Integer valueOf4 =
              cursor.isNull(billableBackupColumn) ? null : Integer.valueOf(cursor.getInt(billableBackupColumn));
          Boolean valueOf5 = valueOf4 == null ? null : Boolean.valueOf(valueOf4.intValue() != 0);
          NullableBooleanSyncProperty nullableBooleanSyncProperty =
              new NullableBooleanSyncProperty(
                  valueOf3, valueOf5, ValueConverters.toSyncStatus(cursor.getString(billableStatusColumn)));
          Workspace.LocalId workspaceIdCurrent =
              ValueConverters.toWorkspaceLocalId(
                  cursor.isNull(workspaceIdCurrentColumn) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentColumn)));
          // Both workspace id columns are required. A NULL in either one, or a null from the
          // converter, throws IllegalStateException. The outer catch reports it on the span and
          // rethrows it, so a single such row fails the whole load.
          if (workspaceIdCurrent == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
          }
          Workspace.LocalId workspaceIdBackup =
              ValueConverters.toWorkspaceLocalId(
                  cursor.isNull(workspaceIdBackupColumn) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupColumn)));
          if (workspaceIdBackup == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
          }
          NullableLocalIdSyncProperty nullableLocalIdSyncProperty =
              new NullableLocalIdSyncProperty(
                  workspaceIdCurrent,
                  workspaceIdBackup,
                  ValueConverters.toSyncStatus(cursor.getString(workspaceIdStatusColumn)));
          // Unlike the workspace ids, client ids may be null in either column and are passed on as
          // null.
          Client.ClientLocalId clientIdCurrent =
              ValueConverters.toClientLocalId(
                  cursor.isNull(clientIdCurrentColumn) ? null : Long.valueOf(cursor.getLong(clientIdCurrentColumn)));
          Client.ClientLocalId clientIdBackup =
              ValueConverters.toClientLocalId(
                  cursor.isNull(clientIdBackupColumn) ? null : Long.valueOf(cursor.getLong(clientIdBackupColumn)));
          NullableClientLocalIdSyncProperty nullableClientLocalIdSyncProperty =
              new NullableClientLocalIdSyncProperty(
                  clientIdCurrent, clientIdBackup, ValueConverters.toSyncStatus(cursor.getString(clientIdStatusColumn)));
          arrayList.add(
              new DatabaseProject(
                  localId,
                  serverId,
                  stringSyncProperty,
                  stringSyncProperty2,
                  deletedFlag,
                  deletedFlag2,
                  nullableBooleanSyncProperty,
                  nullableLocalIdSyncProperty,
                  nullableClientLocalIdSyncProperty,
                  syncStatus,
                  lastSyncErrorMessage,
                  permissions));
        }
        // G() is reached only after every row is mapped. Any exception skips it and goes to the
        // catch, and B() still runs in the finally.
        roomDatabase.G();
        if (span != null) {
          span.a(SpanStatus.OK);
        }
        // The list is returned only after both finally blocks run, so the cursor is closed and B()
        // is called before the caller receives it.
        return arrayList;
      } finally {
        cursor.close();
      }
    } catch (Exception e) {
      if (span != null) {
        span.a(SpanStatus.INTERNAL_ERROR);
        span.i(e);
      }
      throw e;
    } finally {
      roomDatabase.B();
      if (span != null) {
        span.n();
      }
    }
  }
}
