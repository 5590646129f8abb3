/*
 * Runs a prepared RoomSQLiteQuery and maps its first row to a DatabaseTimeEntry, or returns null
 * when the query yields no rows, tracing the read as a Sentry child span. call() first resolves
 * every expected column index by name. It then reads the row field by field, pairing each synced
 * field's current, backup and status columns into one sync-property object. Values pass through
 * ValueConverters or the DAO's user-id set converter. The cursor is closed, the span finished and
 * the query released on both the success and the failure path.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntry;
import app.room.RoomSQLiteQuery;
import app.sync.DeletedFlag;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.NullableProjectLocalIdSyncProperty;
import app.sync.NullableStringSyncProperty;
import app.sync.NullableValueIdSyncProperty;
import app.sync.OffsetDateTimeSyncProperty;
import app.sync.SharedWith;
import app.sync.TagIds;
import app.timeentry2.TimeEntry;
import app.util.CursorUtil;
import app.util.DBUtil;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;

public final class TimeEntryQuery implements Callable {
   /**
    * Supplied already prepared; call() releases it once, on whichever exit path is taken.
    */
   public final RoomSQLiteQuery query;
   public final TimeEntryDaoImpl timeEntryDao;
   
   public TimeEntryQuery(TimeEntryDaoImpl timeEntryDao, RoomSQLiteQuery query) {
      this.timeEntryDao = timeEntryDao;
      this.query = query;
   }
   
   public Object call() throws Exception {
      var span = Sentry.getSpan();
      // Null when no span is active; every span call below checks for that.
      var sqliteTimeEntryDao = span;

      if (span != null) {
         sqliteTimeEntryDao = span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
      }

      var timeEntryDao = this.timeEntryDao;
      var roomDatabase = timeEntryDao.database;
      var valueConverters = timeEntryDao.converters;
      var roomSQLiteQuery = this.query;
      // This cursor is closed exactly once on every path: either by the outer catch or by the
      // success tail.
      var cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
      DatabaseTimeEntry result;

      try {
         try {
            // All column indices are resolved before any row is read, so a result set lacking one
            // of these names fails here and goes through the error path below.
            var dbId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            var i = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            var lastSyncErrorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
            var isPomodoroIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPomodoro");
            var permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            var rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
            var descriptionCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description_current");
            var descriptionBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description_backup");
            var descriptionStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description_status");
            var startTimeCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime_current");
            var startTimeBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime_backup");
            var startTimeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime_status");
            var durationCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_current");
            var durationBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_backup");
            var durationStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_status");
            var billableCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_current");
            var billableBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_backup");
            var billableStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billable_status");
            var workspaceIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
            var workspaceIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
            var workspaceIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
            var projectIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectId_current");
            var projectIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectId_backup");
            var projectIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectId_status");
            var taskIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId_current");
            var taskIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId_backup");
            var taskIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId_status");
            var isDeletedCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_current");
            var isDeletedBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_backup");
            var isDeletedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted_status");
            var tagIdsCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_current");
            var tagIdsBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_backup");
            var tagIdsStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIds_status");
            var sharedWithCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared_with_current");
            var sharedWithBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared_with_backup");
            var sharedWithStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared_with_status");
            // Only the first row is mapped; further rows are ignored and an empty result gives
            // null.
            if (cursor.moveToFirst()) {
               // isNull is checked first so that a NULL serverId reaches the converter as a null
               // Long instead of being read through getLong.
               Long _tmp = (cursor.isNull(dbId) ? null : cursor.getLong(dbId));
               // getClass() throws if the converters field is null; the conversions themselves are
               // static ValueConverters calls.
               valueConverters.getClass();
               var serverId = ValueConverters.toTimeEntryServerId(_tmp);
               // syncStatus is read without a null check, so the converter receives whatever
               // getString gives for that column.
               var syncStatus = ValueConverters.toSyncStatus(cursor.getString(i));
               
               String errorMessage;
               if (cursor.isNull(lastSyncErrorMessageIndex)) {
                  errorMessage = null;
               } else {
                  errorMessage = cursor.getString(lastSyncErrorMessageIndex);
               }
               
               // SQLite stores booleans as integers; any non-zero value, such as 1 or 2, reads as
               // true.
               var isPomodoro = cursor.getInt(isPomodoroIndex) != 0;
               
               String permissionsStr;
               if (cursor.isNull(permissionsIndex)) {
                  permissionsStr = null;
               } else {
                  permissionsStr = cursor.getString(permissionsIndex);
               }
               
               // permissions comes from one nullable text column and is split into its parts by
               // splitCommaList.
               var permissions = ValueConverters.splitCommaList(permissionsStr);
               // rawId is read with getLong without a null check and becomes the entry's local id.
               var rawId = cursor.getLong(rawIdIndex);
               var localId = new TimeEntry.LocalId(rawId);
               
               String descriptionCurrent;
               if (cursor.isNull(descriptionCurrentIndex)) {
                  descriptionCurrent = null;
               } else {
                  descriptionCurrent = cursor.getString(descriptionCurrentIndex);
               }
               
               String descriptionBackup;
               if (cursor.isNull(descriptionBackupIndex)) {
                  descriptionBackup = null;
               } else {
                  descriptionBackup = cursor.getString(descriptionBackupIndex);
               }
               
               // Each synced field is built from three columns: the current value, the backup
               // value and a status, as here for description.
               var descriptionStatus = ValueConverters.toPropertyStatus(cursor.getString(descriptionStatusIndex));
               var description = new NullableStringSyncProperty(descriptionCurrent, descriptionBackup, descriptionStatus);
               
               Long startTimeCurrentStr;
               if (cursor.isNull(startTimeCurrentIndex)) {
                  startTimeCurrentStr = null;
               } else {
                  startTimeCurrentStr = cursor.getLong(startTimeCurrentIndex);
               }
               
               // The start time is required: if toOffsetDateTime returns null, an
               // IllegalStateException is thrown, which the catch below records on the span before
               // rethrowing.
               var startTimeCurrent = ValueConverters.toOffsetDateTime(startTimeCurrentStr);
               if (startTimeCurrent == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
               } else {
                  Long startTimeBackupStr;
                  if (cursor.isNull(startTimeBackupIndex)) {
                     startTimeBackupStr = null;
                  } else {
                     startTimeBackupStr = cursor.getLong(startTimeBackupIndex);
                  }
                  
                  // The backup start time is required too, so a row with startTime_current set but
                  // startTime_backup NULL still fails.
                  var startTimeBackup = ValueConverters.toOffsetDateTime(startTimeBackupStr);
                  if (startTimeBackup == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                  } else {
                     var startTimeStatus = ValueConverters.toPropertyStatus(cursor.getString(startTimeStatusIndex));
                     var startTime = new OffsetDateTimeSyncProperty(startTimeCurrent, startTimeBackup, startTimeStatus);
                     
                     Long durationCurrentStr;
                     if (cursor.isNull(durationCurrentIndex)) {
                        durationCurrentStr = null;
                     } else {
                        durationCurrentStr = cursor.getLong(durationCurrentIndex);
                     }
                     
                     // Duration may stay null in both slots; unlike the start time, it is not
                     // checked.
                     var durationCurrent = ValueConverters.toDuration(durationCurrentStr);
                     
                     Long durationBackupStr;
                     if (cursor.isNull(durationBackupIndex)) {
                        durationBackupStr = null;
                     } else {
                        durationBackupStr = cursor.getLong(durationBackupIndex);
                     }
                     
                     var durationBackup = ValueConverters.toDuration(durationBackupStr);
                     
                     // Like syncStatus, every status column is read as text without a null check
                     // and handed to toPropertyStatus.
                     var durationStatus = ValueConverters.toPropertyStatus(cursor.getString(durationStatusIndex));
                     var duration = new NullableDurationSyncProperty(durationCurrent, durationBackup, durationStatus);
                     // billable uses the same non-zero rule for its current and backup flags and
                     // is stored in a DeletedFlag.
                     var billableCurrent = cursor.getInt(billableCurrentIndex) != 0;
                     var billableBackup = cursor.getInt(billableBackupIndex) != 0;
                     var billableStatus = ValueConverters.toPropertyStatus(cursor.getString(billableStatusIndex));
                     var billable = new DeletedFlag(billableCurrent, billableBackup, billableStatus);
                     var workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(
                        cursor.isNull(workspaceIdCurrentIndex) ? null : cursor.getLong(workspaceIdCurrentIndex)
                     );
                     
                     // A workspace id is mandatory in both slots; a null from toWorkspaceLocalId
                     // throws just as for the start time.
                     if (workspaceIdCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                     } else {
                        var workspaceIdBackup = ValueConverters.toWorkspaceLocalId(
                           cursor.isNull(workspaceIdBackupIndex) ? null : cursor.getLong(workspaceIdBackupIndex)
                        );
                        
                        if (workspaceIdBackup == null) {
                           throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                        } else {
                           var workspaceIdStatus = ValueConverters.toPropertyStatus(cursor.getString(workspaceIdStatusIndex));
                           // Because both slots were checked, this property always holds two
                           // non-null workspace ids.
                           var workspaceId = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus);
                           // Project and task ids are optional: a NULL column is passed as a null
                           // Long, and whatever the converter returns is kept without a check.
                           var projectIdCurrent = ValueConverters.toProjectLocalId(
                              cursor.isNull(projectIdCurrentIndex) ? null : cursor.getLong(projectIdCurrentIndex)
                           );
                           
                           var projectIdBackup = ValueConverters.toProjectLocalId(
                              cursor.isNull(projectIdBackupIndex) ? null : cursor.getLong(projectIdBackupIndex)
                           );
                           
                           var projectIdStatus = ValueConverters.toPropertyStatus(cursor.getString(projectIdStatusIndex));
                           var projectId = new NullableProjectLocalIdSyncProperty(projectIdCurrent, projectIdBackup, projectIdStatus);
                           var taskIdCurrent = ValueConverters.toTaskLocalId(
                              cursor.isNull(taskIdCurrentIndex) ? null : cursor.getLong(taskIdCurrentIndex)
                           );
                           
                           var taskIdBackup = ValueConverters.toTaskLocalId(
                              cursor.isNull(taskIdBackupIndex) ? null : cursor.getLong(taskIdBackupIndex)
                           );
                           
                           var taskIdStatus = ValueConverters.toPropertyStatus(cursor.getString(taskIdStatusIndex));
                           var taskId = new NullableValueIdSyncProperty(taskIdCurrent, taskIdBackup, taskIdStatus);
                           // isDeleted follows the same integer-to-boolean rule as billable.
                           var isDeletedCurrent = cursor.getInt(isDeletedCurrentIndex) != 0;
                           var isDeletedBackup = cursor.getInt(isDeletedBackupIndex) != 0;
                           var isDeletedStatus = ValueConverters.toPropertyStatus(cursor.getString(isDeletedStatusIndex));
                           var isDeleted = new DeletedFlag(isDeletedCurrent, isDeletedBackup, isDeletedStatus);
                           
                           String tagIdsCurrentStr;
                           if (cursor.isNull(tagIdsCurrentIndex)) {
                              tagIdsCurrentStr = null;
                           } else {
                              tagIdsCurrentStr = cursor.getString(tagIdsCurrentIndex);
                           }
                           
                           // A NULL tag column is passed to toTagIdSet as a null string, and its
                           // result is used unchecked.
                           var tagIdsCurrent = ValueConverters.toTagIdSet(tagIdsCurrentStr);
                           
                           String tagIdsBackupStr;
                           if (cursor.isNull(tagIdsBackupIndex)) {
                              tagIdsBackupStr = null;
                           } else {
                              tagIdsBackupStr = cursor.getString(tagIdsBackupIndex);
                           }
                           
                           var tagIdsBackup = ValueConverters.toTagIdSet(tagIdsBackupStr);
                           
                           var tagIdsStatus = ValueConverters.toPropertyStatus(cursor.getString(tagIdsStatusIndex));
                           var tagIds = new TagIds(tagIdsCurrent, tagIdsBackup, tagIdsStatus);
                           // The sharedWith columns are read without isNull checks and parsed by
                           // the DAO's user-id set converter, which is fetched through
                           // TimeEntryDaoImpl.getUserIdSetConverter once for each slot.
                           var sharedWithCurrentString = cursor.getString(sharedWithCurrentIndex);
                           var sharedWithCurrent = TimeEntryDaoImpl.getUserIdSetConverter(timeEntryDao).parseInvitees(sharedWithCurrentString);
                           var sharedWithBackupString = cursor.getString(sharedWithBackupIndex);
                           var sharedWithBackup = TimeEntryDaoImpl.getUserIdSetConverter(timeEntryDao).parseInvitees(sharedWithBackupString);
                           
                           var sharedWithStatus = ValueConverters.toPropertyStatus(cursor.getString(sharedWithStatusIndex));
                           var sharedWith = new SharedWith(sharedWithCurrent, sharedWithBackup, sharedWithStatus);
                           
                           // The arguments run in this order: local and server ids, the ten sync
                           // properties, then sync status, error message, pomodoro flag and
                           // permissions.
                           result = new DatabaseTimeEntry(
                              localId,
                              serverId,
                              description,
                              startTime,
                              duration,
                              billable,
                              workspaceId,
                              projectId,
                              taskId,
                              isDeleted,
                              tagIds,
                              sharedWith,
                              syncStatus,
                              errorMessage,
                              isPomodoro,
                              permissions
                           );
                        }
                     }
                  }
               }
            } else {
               // With no row, result is null, and the success path below still closes the cursor
               // and releases the query.
               result = null;
            }
         } catch (Exception e) {
            if (sqliteTimeEntryDao != null) {
               sqliteTimeEntryDao.setStatus(SpanStatus.INTERNAL_ERROR);
               sqliteTimeEntryDao.setThrowable(e);
            }

            throw e;
         }
      } catch (Throwable e) {
         cursor.close();
         if (sqliteTimeEntryDao != null) {
            sqliteTimeEntryDao.finish();
         }

         roomSQLiteQuery.release();
         throw e;
      }

      // The success path repeats the same cleanup in the same order, finishing the span with OK.
      cursor.close();
      if (sqliteTimeEntryDao != null) {
         sqliteTimeEntryDao.finish(SpanStatus.OK);
      }

      roomSQLiteQuery.release();
      // Returns the mapped entry, or null for an empty result.
      return result;
   }
}
