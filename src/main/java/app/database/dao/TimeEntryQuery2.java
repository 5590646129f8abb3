/*
 * Loads full time-entry rows from the prepared query into a list of DatabaseTimeEntry, one per
 * row. Each entry has six plain columns plus ten synced properties, each stored as three columns
 * (_current, _backup, _status) and rebuilt into its own property object. All reads happen after
 * roomDatabase.t() and before B(), and G() is called only once every row has converted. An inner
 * finally closes the cursor, and any exception tags the span with INTERNAL_ERROR and is rethrown.
 * The outer finally always calls B() and ends the span.
 */
package app.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntry;
import app.sync.DeletedFlag;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.NullableProjectLocalIdSyncProperty;
import app.sync.NullableStringSyncProperty;
import app.sync.NullableValueIdSyncProperty;
import app.sync.OffsetDateTimeSyncProperty;
import app.sync.SharedWith;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.sync.TagIds;
import app.timeentry2.Invitee;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;
import d5.o_2;
import d5.s_2;
import f5.a_2;
import f5.b_2;
import io.sentry.B1_2;
import io.sentry.H0_2;
import io.sentry.M_2;

public final class TimeEntryQuery2 implements Callable {
  public final s_2 query;

  public final TimeEntryDaoImpl dao;

  /**
   * call() itself never calls p(); it runs only when this object is finalized.
   */
  @Override
  public final void finalize() {
    this.query.p();
  }

  public TimeEntryQuery2(TimeEntryDaoImpl dao, s_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    M_2 parent = H0_2.c();
    M_2 span = null;
    if (parent != null) {
      span = parent.z("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
    }
    final o_2 roomDatabase = dao.database;
    final ValueConverters converters = dao.converters;
    // t() comes before the cursor is opened, and its matching B() sits in the outermost finally,
    // so it runs even when opening the cursor throws.
    roomDatabase.t();
    try {
      final Cursor cursor = b_2.c(roomDatabase, query, false);
      try {
        // All 36 positions are looked up once by name before the loop and reused for every row, so
        // these names must match the query's result columns.
        final int _cursorIndexOfServerId = a_2.b(cursor, "serverId");
        final int _cursorIndexOfSyncStatus = a_2.b(cursor, "syncStatus");
        final int _cursorIndexOfLastSyncErrorMessage = a_2.b(cursor, "lastSyncErrorMessage");
        final int _cursorIndexOfIsPomodoro = a_2.b(cursor, "isPomodoro");
        final int _cursorIndexOfPermissions = a_2.b(cursor, "permissions");
        final int _cursorIndexOfRawId = a_2.b(cursor, "rawId");
        final int _cursorIndexOfDescriptionCurrent = a_2.b(cursor, "description_current");
        final int _cursorIndexOfDescriptionBackup = a_2.b(cursor, "description_backup");
        final int _cursorIndexOfDescriptionStatus = a_2.b(cursor, "description_status");
        final int _cursorIndexOfStartTimeCurrent = a_2.b(cursor, "startTime_current");
        final int _cursorIndexOfStartTimeBackup = a_2.b(cursor, "startTime_backup");
        final int _cursorIndexOfStartTimeStatus = a_2.b(cursor, "startTime_status");
        final int _cursorIndexOfDurationCurrent = a_2.b(cursor, "duration_current");
        final int _cursorIndexOfDurationBackup = a_2.b(cursor, "duration_backup");
        final int _cursorIndexOfDurationStatus = a_2.b(cursor, "duration_status");
        final int _cursorIndexOfBillableCurrent = a_2.b(cursor, "billable_current");
        final int _cursorIndexOfBillableBackup = a_2.b(cursor, "billable_backup");
        final int _cursorIndexOfBillableStatus = a_2.b(cursor, "billable_status");
        final int _cursorIndexOfWorkspaceIdCurrent = a_2.b(cursor, "workspaceId_current");
        final int _cursorIndexOfWorkspaceIdBackup = a_2.b(cursor, "workspaceId_backup");
        final int _cursorIndexOfWorkspaceIdStatus = a_2.b(cursor, "workspaceId_status");
        final int _cursorIndexOfProjectIdCurrent = a_2.b(cursor, "projectId_current");
        final int _cursorIndexOfProjectIdBackup = a_2.b(cursor, "projectId_backup");
        final int _cursorIndexOfProjectIdStatus = a_2.b(cursor, "projectId_status");
        final int _cursorIndexOfTaskIdCurrent = a_2.b(cursor, "taskId_current");
        final int _cursorIndexOfTaskIdBackup = a_2.b(cursor, "taskId_backup");
        final int _cursorIndexOfTaskIdStatus = a_2.b(cursor, "taskId_status");
        final int _cursorIndexOfIsDeletedCurrent = a_2.b(cursor, "isDeleted_current");
        final int _cursorIndexOfIsDeletedBackup = a_2.b(cursor, "isDeleted_backup");
        final int _cursorIndexOfIsDeletedStatus = a_2.b(cursor, "isDeleted_status");
        final int _cursorIndexOfTagIdsCurrent = a_2.b(cursor, "tagIds_current");
        final int _cursorIndexOfTagIdsBackup = a_2.b(cursor, "tagIds_backup");
        final int _cursorIndexOfTagIdsStatus = a_2.b(cursor, "tagIds_status");
        final int _cursorIndexOfSharedWithCurrent = a_2.b(cursor, "shared_with_current");
        final int _cursorIndexOfSharedWithBackup = a_2.b(cursor, "shared_with_backup");
        final int _cursorIndexOfSharedWithStatus = a_2.b(cursor, "shared_with_status");
        // getCount() is a capacity hint only; with no rows the loop is skipped, and an empty list
        // is returned after G().
        final List<DatabaseTimeEntry> _result = new ArrayList<DatabaseTimeEntry>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Long _tmpServerId;
          if (cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
          }
          // A NULL serverId is passed to the converter as null rather than rejected, unlike
          // startTime and workspaceId below.
          final TimeEntry.TimeEntryServerId _tmpTimeEntryServerId = converters.toTimeEntryServerId(_tmpServerId);
          final SyncStatus2 _tmpSyncStatus;
          final String _tmp;
          _tmp = cursor.getString(_cursorIndexOfSyncStatus);
          // The entry-level status uses toEntitySyncStatus and SyncStatus2. Each property's
          // _status column below uses toSyncStatus and the separate SyncStatus type, so the two
          // cannot be swapped.
          _tmpSyncStatus = converters.toEntitySyncStatus(_tmp);
          final String _tmpLastSyncErrorMessage;
          // lastSyncErrorMessage stays null when the column is NULL.
          if (cursor.isNull(_cursorIndexOfLastSyncErrorMessage)) {
            _tmpLastSyncErrorMessage = null;
          } else {
            _tmpLastSyncErrorMessage = cursor.getString(_cursorIndexOfLastSyncErrorMessage);
          }
          final boolean _tmpIsPomodoro;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsPomodoro);
          // Stored integers become booleans by != 0: 0 is false, and 1 or any other value is true.
          // The same rule is applied to the billable and isDeleted columns.
          _tmpIsPomodoro = _tmp_1 != 0;
          final List _tmpPermissions;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfPermissions);
          }
          // permissions may be NULL; either the null or the stored text is handed to
          // splitCommaList.
          _tmpPermissions = converters.splitCommaList(_tmp_2);
          final TimeEntry.TimeEntryLocalId _tmpId;
          final long _tmp_3;
          _tmp_3 = cursor.getLong(_cursorIndexOfRawId);
          // rawId is read with getLong and wrapped in TimeEntryLocalId without the isNull check
          // that serverId gets.
          _tmpId = new TimeEntry.TimeEntryLocalId(_tmp_3);
          // Each synced property follows one pattern: read _current and _backup, convert them,
          // read _status through toSyncStatus, then pass the three to the property's constructor
          // in that order.
          final NullableStringSyncProperty _tmpDescription;
          final String _tmpCurrent;
          if (cursor.isNull(_cursorIndexOfDescriptionCurrent)) {
            _tmpCurrent = null;
          } else {
            _tmpCurrent = cursor.getString(_cursorIndexOfDescriptionCurrent);
          }
          final String _tmpBackup;
          if (cursor.isNull(_cursorIndexOfDescriptionBackup)) {
            _tmpBackup = null;
          } else {
            _tmpBackup = cursor.getString(_cursorIndexOfDescriptionBackup);
          }
          final SyncStatus _tmpStatus;
          final String _tmp_4;
          // Status columns are read without an isNull check and go straight to toSyncStatus.
          _tmp_4 = cursor.getString(_cursorIndexOfDescriptionStatus);
          _tmpStatus = converters.toSyncStatus(_tmp_4);
          _tmpDescription = new NullableStringSyncProperty(_tmpCurrent, _tmpBackup, _tmpStatus);
          final OffsetDateTimeSyncProperty _tmpStartTime;
          final java.time.OffsetDateTime _tmpCurrent_1;
          final Long _tmp_5;
          if (cursor.isNull(_cursorIndexOfStartTimeCurrent)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getLong(_cursorIndexOfStartTimeCurrent);
          }
          final java.time.OffsetDateTime _tmp_6;
          _tmp_6 = converters.toOffsetDateTime(_tmp_5);
          // startTime requires both _current and _backup to convert to non-null. If either yields
          // null, the IllegalStateException aborts the whole read, skips G(), and reaches the span
          // error path.
          if (_tmp_6 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
          } else {
            _tmpCurrent_1 = _tmp_6;
          }
          final java.time.OffsetDateTime _tmpBackup_1;
          final Long _tmp_7;
          if (cursor.isNull(_cursorIndexOfStartTimeBackup)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getLong(_cursorIndexOfStartTimeBackup);
          }
          final java.time.OffsetDateTime _tmp_8;
          _tmp_8 = converters.toOffsetDateTime(_tmp_7);
          if (_tmp_8 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
          } else {
            _tmpBackup_1 = _tmp_8;
          }
          final SyncStatus _tmpStatus_1;
          final String _tmp_9;
          _tmp_9 = cursor.getString(_cursorIndexOfStartTimeStatus);
          _tmpStatus_1 = converters.toSyncStatus(_tmp_9);
          _tmpStartTime = new OffsetDateTimeSyncProperty(_tmpCurrent_1, _tmpBackup_1, _tmpStatus_1);
          final NullableDurationSyncProperty _tmpDuration;
          final java.time.Duration _tmpCurrent_2;
          final Long _tmp_10;
          if (cursor.isNull(_cursorIndexOfDurationCurrent)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getLong(_cursorIndexOfDurationCurrent);
          }
          // duration, in contrast, keeps a null current or backup as is, so the property can hold
          // a missing duration.
          _tmpCurrent_2 = converters.toDuration(_tmp_10);
          final java.time.Duration _tmpBackup_2;
          final Long _tmp_11;
          if (cursor.isNull(_cursorIndexOfDurationBackup)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getLong(_cursorIndexOfDurationBackup);
          }
          _tmpBackup_2 = converters.toDuration(_tmp_11);
          final SyncStatus _tmpStatus_2;
          final String _tmp_12;
          _tmp_12 = cursor.getString(_cursorIndexOfDurationStatus);
          _tmpStatus_2 = converters.toSyncStatus(_tmp_12);
          _tmpDuration = new NullableDurationSyncProperty(_tmpCurrent_2, _tmpBackup_2, _tmpStatus_2);
          // The three billable columns are built into a DeletedFlag, the same type used for
          // isDeleted below.
          final DeletedFlag _tmpBillable;
          final boolean _tmpCurrent_3;
          final int _tmp_13;
          _tmp_13 = cursor.getInt(_cursorIndexOfBillableCurrent);
          _tmpCurrent_3 = _tmp_13 != 0;
          final boolean _tmpBackup_3;
          final int _tmp_14;
          _tmp_14 = cursor.getInt(_cursorIndexOfBillableBackup);
          _tmpBackup_3 = _tmp_14 != 0;
          final SyncStatus _tmpStatus_3;
          final String _tmp_15;
          _tmp_15 = cursor.getString(_cursorIndexOfBillableStatus);
          _tmpStatus_3 = converters.toSyncStatus(_tmp_15);
          _tmpBillable = new DeletedFlag(_tmpCurrent_3, _tmpBackup_3, _tmpStatus_3);
          final NullableLocalIdSyncProperty _tmpWorkspaceId;
          final Workspace.LocalId _tmpCurrent_4;
          final Long _tmp_16;
          if (cursor.isNull(_cursorIndexOfWorkspaceIdCurrent)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = cursor.getLong(_cursorIndexOfWorkspaceIdCurrent);
          }
          final Workspace.LocalId _tmp_17;
          _tmp_17 = converters.toWorkspaceLocalId(_tmp_16);
          // workspaceId is required like startTime: a null converted _current or _backup throws
          // before the entry is built.
          if (_tmp_17 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
          } else {
            _tmpCurrent_4 = _tmp_17;
          }
          final Workspace.LocalId _tmpBackup_4;
          final Long _tmp_18;
          if (cursor.isNull(_cursorIndexOfWorkspaceIdBackup)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = cursor.getLong(_cursorIndexOfWorkspaceIdBackup);
          }
          final Workspace.LocalId _tmp_19;
          _tmp_19 = converters.toWorkspaceLocalId(_tmp_18);
          if (_tmp_19 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
          } else {
            _tmpBackup_4 = _tmp_19;
          }
          final SyncStatus _tmpStatus_4;
          final String _tmp_20;
          _tmp_20 = cursor.getString(_cursorIndexOfWorkspaceIdStatus);
          _tmpStatus_4 = converters.toSyncStatus(_tmp_20);
          _tmpWorkspaceId = new NullableLocalIdSyncProperty(_tmpCurrent_4, _tmpBackup_4, _tmpStatus_4);
          final NullableProjectLocalIdSyncProperty _tmpProjectId;
          final Project.ProjectId _tmpCurrent_5;
          final Long _tmp_21;
          if (cursor.isNull(_cursorIndexOfProjectIdCurrent)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = cursor.getLong(_cursorIndexOfProjectIdCurrent);
          }
          // projectId and taskId accept null in both current and backup, each converted by its own
          // converter method.
          _tmpCurrent_5 = converters.toProjectId(_tmp_21);
          final Project.ProjectId _tmpBackup_5;
          final Long _tmp_22;
          if (cursor.isNull(_cursorIndexOfProjectIdBackup)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = cursor.getLong(_cursorIndexOfProjectIdBackup);
          }
          _tmpBackup_5 = converters.toProjectId(_tmp_22);
          final SyncStatus _tmpStatus_5;
          final String _tmp_23;
          _tmp_23 = cursor.getString(_cursorIndexOfProjectIdStatus);
          _tmpStatus_5 = converters.toSyncStatus(_tmp_23);
          _tmpProjectId = new NullableProjectLocalIdSyncProperty(_tmpCurrent_5, _tmpBackup_5, _tmpStatus_5);
          final NullableValueIdSyncProperty _tmpTaskId;
          final Task.LocalId _tmpCurrent_6;
          final Long _tmp_24;
          if (cursor.isNull(_cursorIndexOfTaskIdCurrent)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = cursor.getLong(_cursorIndexOfTaskIdCurrent);
          }
          _tmpCurrent_6 = converters.toTaskLocalId(_tmp_24);
          final Task.LocalId _tmpBackup_6;
          final Long _tmp_25;
          if (cursor.isNull(_cursorIndexOfTaskIdBackup)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = cursor.getLong(_cursorIndexOfTaskIdBackup);
          }
          _tmpBackup_6 = converters.toTaskLocalId(_tmp_25);
          final SyncStatus _tmpStatus_6;
          final String _tmp_26;
          _tmp_26 = cursor.getString(_cursorIndexOfTaskIdStatus);
          _tmpStatus_6 = converters.toSyncStatus(_tmp_26);
          _tmpTaskId = new NullableValueIdSyncProperty(_tmpCurrent_6, _tmpBackup_6, _tmpStatus_6);
          final DeletedFlag _tmpIsDeleted;
          final boolean _tmpCurrent_7;
          final int _tmp_27;
          _tmp_27 = cursor.getInt(_cursorIndexOfIsDeletedCurrent);
          _tmpCurrent_7 = _tmp_27 != 0;
          final boolean _tmpBackup_7;
          final int _tmp_28;
          _tmp_28 = cursor.getInt(_cursorIndexOfIsDeletedBackup);
          _tmpBackup_7 = _tmp_28 != 0;
          final SyncStatus _tmpStatus_7;
          final String _tmp_29;
          _tmp_29 = cursor.getString(_cursorIndexOfIsDeletedStatus);
          _tmpStatus_7 = converters.toSyncStatus(_tmp_29);
          _tmpIsDeleted = new DeletedFlag(_tmpCurrent_7, _tmpBackup_7, _tmpStatus_7);
          final TagIds _tmpTagIds;
          final Set _tmpCurrent_8;
          final String _tmp_30;
          if (cursor.isNull(_cursorIndexOfTagIdsCurrent)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = cursor.getString(_cursorIndexOfTagIdsCurrent);
          }
          // tagIds text, possibly null, is turned into a Set by toTagIdSet for both current and
          // backup.
          _tmpCurrent_8 = converters.toTagIdSet(_tmp_30);
          final Set _tmpBackup_8;
          final String _tmp_31;
          if (cursor.isNull(_cursorIndexOfTagIdsBackup)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = cursor.getString(_cursorIndexOfTagIdsBackup);
          }
          _tmpBackup_8 = converters.toTagIdSet(_tmp_31);
          final SyncStatus _tmpStatus_8;
          final String _tmp_32;
          _tmp_32 = cursor.getString(_cursorIndexOfTagIdsStatus);
          _tmpStatus_8 = converters.toSyncStatus(_tmp_32);
          _tmpTagIds = new TagIds(_tmpCurrent_8, _tmpBackup_8, _tmpStatus_8);
          final SharedWith _tmpSharedWith;
          final Set<Invitee> _tmpCurrent_9;
          final String _tmp_33;
          // shared_with columns are read with getString and no isNull check, and they are
          // converted through dao.getUserIdSetConverter() rather than converters; the getter is
          // called twice per row.
          _tmp_33 = cursor.getString(_cursorIndexOfSharedWithCurrent);
          _tmpCurrent_9 = dao.getUserIdSetConverter().toInviteeSet(_tmp_33);
          final Set<Invitee> _tmpBackup_9;
          final String _tmp_34;
          _tmp_34 = cursor.getString(_cursorIndexOfSharedWithBackup);
          _tmpBackup_9 = dao.getUserIdSetConverter().toInviteeSet(_tmp_34);
          final SyncStatus _tmpStatus_9;
          final String _tmp_35;
          _tmp_35 = cursor.getString(_cursorIndexOfSharedWithStatus);
          _tmpStatus_9 = converters.toSyncStatus(_tmp_35);
          _tmpSharedWith = new SharedWith(_tmpCurrent_9, _tmpBackup_9, _tmpStatus_9);
          // The constructor order differs from the read order: local id and server id come first,
          // then the ten properties, and last the entry-level syncStatus, error message,
          // isPomodoro and permissions. Adding a column means updating both the read and this
          // argument list.
          final DatabaseTimeEntry _item = new DatabaseTimeEntry(_tmpId,_tmpTimeEntryServerId,_tmpDescription,_tmpStartTime,_tmpDuration,_tmpBillable,_tmpWorkspaceId,_tmpProjectId,_tmpTaskId,_tmpIsDeleted,_tmpTagIds,_tmpSharedWith,_tmpSyncStatus,_tmpLastSyncErrorMessage,_tmpIsPomodoro,_tmpPermissions);
          _result.add(_item);
        }
        // Reached only when every row has converted; any throw above leaves G() uncalled, while
        // B() still runs.
        roomDatabase.G();
        if(span != null) {
          span.a(B1_2.OK);
        }
        return _result;
      } finally {
        // Closes the cursor on both success and failure, before the outer catch and finally run.
        cursor.close();
      }
    } catch (Exception exception) {
      if(span != null) {
        span.a(B1_2.INTERNAL_ERROR);
        span.i(exception);
      }
      throw exception;
    } finally {
      // B() runs last on every path, after the cursor is closed, and is followed by span.n() when
      // a span exists.
      roomDatabase.B();
      if(span != null) {
        span.n();
      }
    }
  }
}
