/*
 * Reads every row of the cursor opened on projectDao.database with the held statement, maps each
 * row to a DatabaseProject, and returns them in cursor order. Each synced field is stored as three
 * columns (a current value, a backup value and a status string), and these are combined into one
 * sync-property object per field. When a parent span exists, a Sentry span wraps the read: a
 * mapping failure marks it with an error and the exception, and it is ended on both paths. After
 * the cursor is opened, the cursor is closed and p is called on the statement whether the read
 * succeeds or fails.
 */
package app.database.dao;

import android.database.Cursor;

import converters.DatabaseConverters;
import app.timeentry2.Client;
import app.timeentry2.Project;
import domain.Workspace;
import app.model.DatabaseProject;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import sync.BooleanSyncProperty;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableClientLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import sync.WorkspaceIdSyncProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProjectQuery implements Callable<List<DatabaseProject>> {
  /**
   * The query this object reads. call always calls p on it after closing the cursor, on both the
   * success and the failure path.
   */
  public final d5.s_2 statement;
  /**
   * Only its database field is used, as the source the cursor is opened on.
   */
  public final ProjectDaoImpl projectDao;

  public ProjectQuery(ProjectDaoImpl projectDaoImpl, d5.s_2 roomSQLiteQuery) {
    this.projectDao = projectDaoImpl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public final List<DatabaseProject> call() throws Exception {
    ISpan _span;
    // With no parent ISpan, _span stays null. Every later span call is guarded by a null check, so
    // the read still runs without tracing.
    ISpan _parentSpan = Sentry.c();
    if (_parentSpan != null) {
      _span = _parentSpan.z("db.sql.room", "com.weltera.database.dao.ProjectDao");
    } else {
      _span = null;
    }
    // Opened outside both try blocks, so if this call throws, neither the span handling nor the
    // statement's p call below runs.
    Cursor _cursor = f5.b_2.c(this.projectDao.database, this.statement, false);
    ArrayList<DatabaseProject> _result;
    try {
      try {
        // Each column position is looked up once by name here and then reused for every row in the
        // loop.
        int _cursorIndexOfServerId = f5.a_2.b(_cursor, "serverId");
        int _cursorIndexOfSyncStatus = f5.a_2.b(_cursor, "syncStatus");
        int _cursorIndexOfLastSyncErrorMessage = f5.a_2.b(_cursor, "lastSyncErrorMessage");
        int _cursorIndexOfPermissions = f5.a_2.b(_cursor, "permissions");
        int _cursorIndexOfRawId = f5.a_2.b(_cursor, "rawId");
        // Each synced field (name, color, active, isPrivate, billable, workspaceId, clientId)
        // takes three columns, suffixed _current, _backup and _status.
        int _cursorIndexOfNameCurrent = f5.a_2.b(_cursor, "name_current");
        int _cursorIndexOfNameBackup = f5.a_2.b(_cursor, "name_backup");
        int _cursorIndexOfNameStatus = f5.a_2.b(_cursor, "name_status");
        int _cursorIndexOfColorCurrent = f5.a_2.b(_cursor, "color_current");
        int _cursorIndexOfColorBackup = f5.a_2.b(_cursor, "color_backup");
        int _cursorIndexOfColorStatus = f5.a_2.b(_cursor, "color_status");
        int _cursorIndexOfActiveCurrent = f5.a_2.b(_cursor, "active_current");
        int _cursorIndexOfActiveBackup = f5.a_2.b(_cursor, "active_backup");
        int _cursorIndexOfActiveStatus = f5.a_2.b(_cursor, "active_status");
        int _cursorIndexOfIsPrivateCurrent = f5.a_2.b(_cursor, "isPrivate_current");
        int _cursorIndexOfIsPrivateBackup = f5.a_2.b(_cursor, "isPrivate_backup");
        int _cursorIndexOfIsPrivateStatus = f5.a_2.b(_cursor, "isPrivate_status");
        int _cursorIndexOfBillableCurrent = f5.a_2.b(_cursor, "billable_current");
        int _cursorIndexOfBillableBackup = f5.a_2.b(_cursor, "billable_backup");
        int _cursorIndexOfBillableStatus = f5.a_2.b(_cursor, "billable_status");
        int _cursorIndexOfWorkspaceIdCurrent = f5.a_2.b(_cursor, "workspaceId_current");
        int _cursorIndexOfWorkspaceIdBackup = f5.a_2.b(_cursor, "workspaceId_backup");
        int _cursorIndexOfWorkspaceIdStatus = f5.a_2.b(_cursor, "workspaceId_status");
        int _cursorIndexOfClientIdCurrent = f5.a_2.b(_cursor, "clientId_current");
        int _cursorIndexOfClientIdBackup = f5.a_2.b(_cursor, "clientId_backup");
        int _cursorIndexOfClientIdStatus = f5.a_2.b(_cursor, "clientId_status");
        // The list is sized from the row count up front and rows are appended in cursor order, so
        // an empty cursor gives an empty list rather than null.
        _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          Long _tmpServerIdValue;
          // A SQL null serverId reaches the converter as a null Long instead of being read with
          // getLong, so the converter decides what an absent server id becomes.
          if (_cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerIdValue = null;
          } else {
            _tmpServerIdValue = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
          }
          Project.ServerId _tmpServerId = DatabaseConverters.toProjectServerId(_tmpServerIdValue);
          SyncStatus _tmpSyncStatus = DatabaseConverters.toSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
          String _tmpLastSyncErrorMessage;
          if (_cursor.isNull(_cursorIndexOfLastSyncErrorMessage)) {
            _tmpLastSyncErrorMessage = null;
          } else {
            _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
          }
          // Permissions are stored as a single string column; a SQL null reaches the converter as
          // null.
          List _tmpPermissions = DatabaseConverters.toPermissions(_cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions));
          // rawId is read with getLong and no null check, so it is treated as present on every
          // row.
          Project.LocalId _tmpRawId = new Project.LocalId(_cursor.getLong(_cursorIndexOfRawId));
          StringSyncProperty _tmpName = new StringSyncProperty(_cursor.getString(_cursorIndexOfNameCurrent), _cursor.getString(_cursorIndexOfNameBackup), DatabaseConverters.toPropertyStatus(_cursor.getString(_cursorIndexOfNameStatus)));
          StringSyncProperty _tmpColor = new StringSyncProperty(_cursor.getString(_cursorIndexOfColorCurrent), _cursor.getString(_cursorIndexOfColorBackup), DatabaseConverters.toPropertyStatus(_cursor.getString(_cursorIndexOfColorStatus)));
          // Booleans are stored as integers and any nonzero value counts as true, e.g. 1 or 2
          // gives true and 0 gives false.
          boolean _tmpActiveCurrent = _cursor.getInt(_cursorIndexOfActiveCurrent) != 0;
          boolean _tmpActiveBackup = _cursor.getInt(_cursorIndexOfActiveBackup) != 0;
          BooleanSyncProperty _tmpActive = new BooleanSyncProperty(_tmpActiveCurrent, _tmpActiveBackup, DatabaseConverters.toPropertyStatus(_cursor.getString(_cursorIndexOfActiveStatus)));
          boolean _tmpIsPrivateCurrent = _cursor.getInt(_cursorIndexOfIsPrivateCurrent) != 0;
          boolean _tmpIsPrivateBackup = _cursor.getInt(_cursorIndexOfIsPrivateBackup) != 0;
          BooleanSyncProperty _tmpIsPrivate = new BooleanSyncProperty(_tmpIsPrivateCurrent, _tmpIsPrivateBackup, DatabaseConverters.toPropertyStatus(_cursor.getString(_cursorIndexOfIsPrivateStatus)));
          // billable is three-state, so each of its columns passes through a nullable Integer: a
          // null column gives a null Boolean, 0 gives FALSE, and 1 gives TRUE.
          Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfBillableCurrent)) {
            _tmp = null;
          } else {
            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfBillableCurrent));
          }
          Boolean _tmpBillableCurrent;
          if (_tmp == null) {
            _tmpBillableCurrent = null;
          } else {
            _tmpBillableCurrent = Boolean.valueOf(_tmp.intValue() != 0);
          }
          // _tmp is reused for the backup column. It is reassigned in both branches before it is
          // read, so nothing carries over from the current column.
          if (_cursor.isNull(_cursorIndexOfBillableBackup)) {
            _tmp = null;
          } else {
            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfBillableBackup));
          }
          Boolean _tmpBillableBackup;
          if (_tmp == null) {
            _tmpBillableBackup = null;
          } else {
            _tmpBillableBackup = Boolean.valueOf(_tmp.intValue() != 0);
          }
          NullableBooleanSyncProperty _tmpBillable = new NullableBooleanSyncProperty(_tmpBillableCurrent, _tmpBillableBackup, DatabaseConverters.toPropertyStatus(_cursor.getString(_cursorIndexOfBillableStatus)));
          // The workspace id is required. If the column is null or the converter returns null, the
          // call throws IllegalStateException and returns no list at all, not even the rows
          // already mapped.
          Workspace.LocalId _tmpWorkspaceIdCurrent = DatabaseConverters.toWorkspaceLocalId(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfWorkspaceIdCurrent)));
          if (_tmpWorkspaceIdCurrent == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
          }
          // The backup workspace id follows the same rule as the current one and throws on null.
          Workspace.LocalId _tmpWorkspaceIdBackup = DatabaseConverters.toWorkspaceLocalId(_cursor.isNull(_cursorIndexOfWorkspaceIdBackup) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfWorkspaceIdBackup)));
          if (_tmpWorkspaceIdBackup == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
          }
          WorkspaceIdSyncProperty _tmpWorkspaceId = new WorkspaceIdSyncProperty(_tmpWorkspaceIdCurrent, _tmpWorkspaceIdBackup, DatabaseConverters.toPropertyStatus(_cursor.getString(_cursorIndexOfWorkspaceIdStatus)));
          // Unlike the workspace id, both client id columns may be null and pass unchecked into
          // NullableClientLocalIdSyncProperty.
          Client.ClientLocalId _tmpClientIdCurrent = DatabaseConverters.toClientLocalId(_cursor.isNull(_cursorIndexOfClientIdCurrent) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientIdCurrent)));
          Long _tmpClientIdBackupValue;
          if (_cursor.isNull(_cursorIndexOfClientIdBackup)) {
            _tmpClientIdBackupValue = null;
          } else {
            _tmpClientIdBackupValue = Long.valueOf(_cursor.getLong(_cursorIndexOfClientIdBackup));
          }
          Client.ClientLocalId _tmpClientIdBackup = DatabaseConverters.toClientLocalId(_tmpClientIdBackupValue);
          NullableClientLocalIdSyncProperty _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpClientIdCurrent, _tmpClientIdBackup, DatabaseConverters.toPropertyStatus(_cursor.getString(_cursorIndexOfClientIdStatus)));
          // The argument order follows the DatabaseProject constructor, not the column lookups:
          // rawId comes first and permissions last.
          DatabaseProject item = new DatabaseProject(_tmpRawId, _tmpServerId, _tmpName, _tmpColor, _tmpActive, _tmpIsPrivate, _tmpBillable, _tmpWorkspaceId, _tmpClientId, _tmpSyncStatus, _tmpLastSyncErrorMessage, _tmpPermissions);
          _result.add(item);
        }
      } catch (Exception e) {
        // Any Exception raised while mapping marks the span INTERNAL_ERROR and attaches the
        // exception, then is rethrown to the outer handler.
        if (_span != null) {
          _span.a(SpanStatus.INTERNAL_ERROR);
          _span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable th) {
      // Failure path: close the cursor, call n on the span and p on the statement, then rethrow
      // the original throwable unchanged.
      _cursor.close();
      if (_span != null) {
        _span.n();
      }
      this.statement.p();
      throw th;
    }
    // Success path: the same cleanup as the failure path, except the span is finished through j
    // with OK instead of n.
    _cursor.close();
    if (_span != null) {
      _span.j(SpanStatus.OK);
    }
    this.statement.p();
    return _result;
  }
}
