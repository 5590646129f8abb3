/*
 * Reads the same task rows as TaskListCallable and maps them into DatabaseTask objects, but runs
 * the query between database.t() and database.B(). G() is called only after every row has been
 * mapped. A Sentry child span is tagged OK or INTERNAL_ERROR and finished in the outer finally.
 * The cursor is closed in an inner finally. query.p() is not called by call; it runs from
 * finalize.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.Converters;
import app.model.DatabaseTask;
import app.sync.DeletedFlag;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.ProjectLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.sync.TaskMetadata;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.User;
import app.timeentry2.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import room.RoomDatabase;
import room.RoomSQLiteQuery;
import roomutil.CursorUtil;
import roomutil.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Holds one query for its whole lifetime, since call never invokes query.p().
 */
public final class TaskListTransactionCallable implements Callable {
   public final RoomSQLiteQuery query;
   public final TaskDaoImpl dao;

   public TaskListTransactionCallable(TaskDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      ISpan parentSpan = Sentry.c();
      ISpan span;
      if (parentSpan != null) {
         span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TaskDao");
      } else {
         span = null;
      }

      TaskDaoImpl dao = this.dao;
      RoomDatabase database = dao.database;
      Converters converters = dao.converters;
      // t() runs before the try, so the B() in the outer finally is only reached after t() has
      // returned.
      database.t();
      try {
         // The query opens inside the outer try, so a failure while querying still passes through
         // the catch and B().
         Cursor cursor = DBUtil.query(database, this.query, false);
         try {
            int serverIdIndex = CursorUtil.b(cursor, "serverId");
            int syncStatusIndex = CursorUtil.b(cursor, "syncStatus");
            int lastSyncErrorMessageIndex = CursorUtil.b(cursor, "lastSyncErrorMessage");
            int rawIdIndex = CursorUtil.b(cursor, "rawId");
            int nameCurrentIndex = CursorUtil.b(cursor, "name_current");
            int nameBackupIndex = CursorUtil.b(cursor, "name_backup");
            int nameStatusIndex = CursorUtil.b(cursor, "name_status");
            int activeCurrentIndex = CursorUtil.b(cursor, "active_current");
            int activeBackupIndex = CursorUtil.b(cursor, "active_backup");
            int activeStatusIndex = CursorUtil.b(cursor, "active_status");
            int projectIdCurrentIndex = CursorUtil.b(cursor, "projectId_current");
            int projectIdBackupIndex = CursorUtil.b(cursor, "projectId_backup");
            int projectIdStatusIndex = CursorUtil.b(cursor, "projectId_status");
            int workspaceIdCurrentIndex = CursorUtil.b(cursor, "workspaceId_current");
            int workspaceIdBackupIndex = CursorUtil.b(cursor, "workspaceId_backup");
            int workspaceIdStatusIndex = CursorUtil.b(cursor, "workspaceId_status");
            int userIdCurrentIndex = CursorUtil.b(cursor, "userId_current");
            int userIdBackupIndex = CursorUtil.b(cursor, "userId_backup");
            int userIdStatusIndex = CursorUtil.b(cursor, "userId_status");
            // Presized to the row count; no rows gives an empty list, after which G() and OK still
            // run.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
               Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
               converters.getClass();
               Task.ServerId serverId = Converters.toTaskServerId(serverIdValue);
               SyncStatus2 syncStatus = Converters.toSyncStatus2(cursor.getString(syncStatusIndex));
               // Only the nullable columns (serverId, lastSyncErrorMessage, the id pairs) are
               // checked with isNull; the name and status columns are read directly as strings.
               String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
               Task.LocalId localId = new Task.LocalId(cursor.getLong(rawIdIndex));
               StringSyncProperty name = new StringSyncProperty(cursor.getString(nameCurrentIndex), cursor.getString(nameBackupIndex), Converters.toSyncStatus(cursor.getString(nameStatusIndex)));
               // Any non-zero integer reads as true and 0 reads as false.
               boolean activeCurrent = cursor.getInt(activeCurrentIndex) != 0;
               boolean activeBackup = cursor.getInt(activeBackupIndex) != 0;
               DeletedFlag active = new DeletedFlag(activeCurrent, activeBackup, Converters.toSyncStatus(cursor.getString(activeStatusIndex)));
               // A NULL project id, current or backup, throws IllegalStateException; it lands in
               // the catch below and skips G().
               Project.LocalId projectIdCurrent = Converters.toProjectLocalId(cursor.isNull(projectIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(projectIdCurrentIndex)));
               if (projectIdCurrent == null) {
                  throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
               }

               Project.LocalId projectIdBackup = Converters.toProjectLocalId(cursor.isNull(projectIdBackupIndex) ? null : Long.valueOf(cursor.getLong(projectIdBackupIndex)));
               if (projectIdBackup == null) {
                  throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
               }

               SyncStatus projectIdStatus = Converters.toSyncStatus(cursor.getString(projectIdStatusIndex));
               ProjectLocalIdSyncProperty projectId = new ProjectLocalIdSyncProperty(projectIdCurrent, projectIdBackup, projectIdStatus);
               // Workspace ids, current and backup, must be non-null in the same way as project
               // ids.
               Workspace.LocalId workspaceIdCurrent = Converters.toWorkspaceLocalId(cursor.isNull(workspaceIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentIndex)));
               if (workspaceIdCurrent == null) {
                  throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
               }

               Workspace.LocalId workspaceIdBackup = Converters.toWorkspaceLocalId(cursor.isNull(workspaceIdBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupIndex)));
               if (workspaceIdBackup == null) {
                  throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
               }

               SyncStatus workspaceIdStatus = Converters.toSyncStatus(cursor.getString(workspaceIdStatusIndex));
               NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus);
               // User server ids may remain null and are passed to TaskMetadata as they are.
               User.ServerId userIdCurrent = Converters.toUserServerId(cursor.isNull(userIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(userIdCurrentIndex)));
               User.ServerId userIdBackup = Converters.toUserServerId(cursor.isNull(userIdBackupIndex) ? null : Long.valueOf(cursor.getLong(userIdBackupIndex)));
               SyncStatus userIdStatus = Converters.toSyncStatus(cursor.getString(userIdStatusIndex));
               TaskMetadata userId = new TaskMetadata(userIdCurrent, userIdBackup, userIdStatus);
               list.add(new DatabaseTask(localId, serverId, name, active, projectId, workspaceId, userId, syncStatus, lastSyncErrorMessage));
            }

            // G() and the OK status happen only after every row has mapped; an exception in the
            // middle of the loop skips both.
            database.G();
            if (span != null) {
               span.a(SpanStatus.OK);
            }

            // Before the list reaches the caller, the return still runs the inner finally (cursor
            // close) and then the outer finally (B() and span n()).
            return list;
         } finally {
            cursor.close();
         }
      } catch (Exception e) {
         if (span != null) {
            span.a(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
         }

         throw e;
      } finally {
         // Runs on every exit, after the cursor is closed, whether the call succeeded or threw.
         database.B();
         if (span != null) {
            span.n();
         }
      }
   }

   @Override
   public final void finalize() {
      this.query.p();
   }
}
