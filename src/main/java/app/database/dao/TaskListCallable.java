/*
 * Runs a prepared Room query for tasks without opening a transaction and turns every row into a
 * DatabaseTask. The column positions are looked up by name once, and each row is then mapped field
 * by field through Converters. Each field of name, active, projectId, workspaceId and userId is
 * rebuilt from a current, backup and status column triple. A Sentry child span covers the work
 * when a parent span exists. On both success and failure the cursor is closed, the span is
 * finished and query.p() is invoked, so call holds no resources once it returns.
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
 * Pairs a TaskDaoImpl with one prebuilt query; call reads the dao's database and converters afresh
 * on each run.
 */
public final class TaskListCallable implements Callable {
   public final RoomSQLiteQuery query;
   public final TaskDaoImpl dao;

   public TaskListCallable(TaskDaoImpl dao, RoomSQLiteQuery query) {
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
      RoomSQLiteQuery query = this.query;
      // The query runs directly on the database; unlike TaskListTransactionCallable, no t()/B()
      // pair surrounds it.
      Cursor cursor = DBUtil.query(database, query, false);
      ArrayList list;
      try {
         try {
            // Each column index is computed once here and reused for every row; the loop does not
            // care how columns are ordered in the query.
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
            // Presized to the row count; a query with no rows yields an empty list, not null.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
               // isNull is checked first so a NULL serverId reaches the converter as null, not as
               // a number.
               Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
               // converters is touched only for a null check; the conversions are static
               // Converters methods.
               converters.getClass();
               Task.ServerId serverId = Converters.toTaskServerId(serverIdValue);
               SyncStatus2 syncStatus = Converters.toSyncStatus2(cursor.getString(syncStatusIndex));
               String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
               Task.LocalId localId = new Task.LocalId(cursor.getLong(rawIdIndex));
               StringSyncProperty name = new StringSyncProperty(cursor.getString(nameCurrentIndex), cursor.getString(nameBackupIndex), Converters.toSyncStatus(cursor.getString(nameStatusIndex)));
               // Flags are stored as integers: 0 reads as false and any other value, such as 1 or
               // 2, reads as true.
               boolean activeCurrent = cursor.getInt(activeCurrentIndex) != 0;
               boolean activeBackup = cursor.getInt(activeBackupIndex) != 0;
               DeletedFlag active = new DeletedFlag(activeCurrent, activeBackup, Converters.toSyncStatus(cursor.getString(activeStatusIndex)));
               Project.LocalId projectIdCurrent = Converters.toProjectLocalId(cursor.isNull(projectIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(projectIdCurrentIndex)));
               // Both project ids must convert to non-null; a NULL column or a null from the
               // converter aborts the whole call with IllegalStateException and no partial list is
               // returned.
               if (projectIdCurrent == null) {
                  throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
               }

               Project.LocalId projectIdBackup = Converters.toProjectLocalId(cursor.isNull(projectIdBackupIndex) ? null : Long.valueOf(cursor.getLong(projectIdBackupIndex)));
               if (projectIdBackup == null) {
                  throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Project.LocalId', but it was NULL.");
               }

               SyncStatus projectIdStatus = Converters.toSyncStatus(cursor.getString(projectIdStatusIndex));
               ProjectLocalIdSyncProperty projectId = new ProjectLocalIdSyncProperty(projectIdCurrent, projectIdBackup, projectIdStatus);
               // Workspace ids follow the same rule as project ids: current and backup must both
               // be non-null.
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
               // User server ids are the only id pair allowed to stay null; they go into
               // TaskMetadata unchecked.
               User.ServerId userIdCurrent = Converters.toUserServerId(cursor.isNull(userIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(userIdCurrentIndex)));
               User.ServerId userIdBackup = Converters.toUserServerId(cursor.isNull(userIdBackupIndex) ? null : Long.valueOf(cursor.getLong(userIdBackupIndex)));
               SyncStatus userIdStatus = Converters.toSyncStatus(cursor.getString(userIdStatusIndex));
               TaskMetadata userId = new TaskMetadata(userIdCurrent, userIdBackup, userIdStatus);
               // The DatabaseTask constructor takes localId first and the row-level syncStatus and
               // error message last.
               list.add(new DatabaseTask(localId, serverId, name, active, projectId, workspaceId, userId, syncStatus, lastSyncErrorMessage));
            }
         } catch (Exception e) {
            if (span != null) {
               span.a(SpanStatus.INTERNAL_ERROR);
               span.setThrowable(e);
            }

            throw e;
         }
      } catch (Throwable e) {
         cursor.close();
         if (span != null) {
            span.n();
         }

         query.p();
         throw e;
      }

      // The success path repeats the cleanup, but finishes the span with j(SpanStatus.OK) instead
      // of n().
      cursor.close();
      if (span != null) {
         span.j(SpanStatus.OK);
      }

      query.p();
      return list;
   }
}
