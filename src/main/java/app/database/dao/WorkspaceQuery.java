/*
 * Reads every row of the cursor opened on workspaceDao.database with the held statement, maps each
 * row to a DatabaseWorkspace, and returns them in cursor order. Only the name is kept as a sync
 * property with current, backup and status columns. The other fields are single columns, and
 * several are three-state booleans stored as nullable integers. Five te_constraints_ columns form
 * an embedded DatabaseTimeEntryConstraints that is null only when all five are null. call closes
 * the cursor on both paths but never touches the statement; p is called on it only from finalize.
 */
package app.database.dao;

import android.database.Cursor;

import converters.DatabaseConverters;
import app.timeentry2.Organization;
import app.timeentry2.Role;
import domain.Workspace;
import app.model.DatabaseTimeEntryConstraints;
import app.model.DatabaseWorkspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkspaceQuery implements Callable<List<DatabaseWorkspace>> {
  /**
   * call reads this without ever calling p on it. That happens only in finalize.
   */
  public final d5.s_2 statement;
  public final WorkspaceDaoImpl workspaceDao;

  public WorkspaceQuery(WorkspaceDaoImpl workspaceDaoImpl, d5.s_2 roomSQLiteQuery) {
    this.workspaceDao = workspaceDaoImpl;
    this.statement = roomSQLiteQuery;
  }

  /**
   * Invoked by the garbage collector when it reclaims this object, not by call. It is the only
   * place in this class where p is called on the statement.
   */
  @Override
  public final void finalize() {
    this.statement.p();
  }

  @Override
  public final List<DatabaseWorkspace> call() throws Exception {
    ISpan _span;
    // With no parent ISpan, _span stays null and every later span call is skipped by its null
    // check.
    ISpan _parentSpan = Sentry.c();
    if (_parentSpan != null) {
      _span = _parentSpan.z("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
    } else {
      _span = null;
    }
    // Opened outside both try blocks, so if this call throws, the span handling below does not
    // run.
    Cursor _cursor = f5.b_2.c(this.workspaceDao.database, this.statement, false);
    ArrayList<DatabaseWorkspace> _result;
    try {
      try {
        // Each column position is looked up once by name here and then reused for every row in the
        // loop.
        int _cursorIndexOfServerId = f5.a_2.b(_cursor, "serverId");
        int _cursorIndexOfOrganizationId = f5.a_2.b(_cursor, "organizationId");
        int _cursorIndexOfIsAdmin = f5.a_2.b(_cursor, "isAdmin");
        int _cursorIndexOfFeatures = f5.a_2.b(_cursor, "features");
        int _cursorIndexOfProjectsBillableByDefault = f5.a_2.b(_cursor, "projectsBillableByDefault");
        int _cursorIndexOfIsDeleted = f5.a_2.b(_cursor, "isDeleted");
        int _cursorIndexOfSyncStatus = f5.a_2.b(_cursor, "syncStatus");
        int _cursorIndexOfOnlyAdminsMayCreateProjects = f5.a_2.b(_cursor, "onlyAdminsMayCreateProjects");
        int _cursorIndexOfOnlyAdminsMayCreateTags = f5.a_2.b(_cursor, "onlyAdminsMayCreateTags");
        int _cursorIndexOfLastSyncErrorMessage = f5.a_2.b(_cursor, "lastSyncErrorMessage");
        int _cursorIndexOfRole = f5.a_2.b(_cursor, "role");
        int _cursorIndexOfHideStartEndTimes = f5.a_2.b(_cursor, "hideStartEndTimes");
        int _cursorIndexOfLogoUrl = f5.a_2.b(_cursor, "logoUrl");
        int _cursorIndexOfPermissions = f5.a_2.b(_cursor, "permissions");
        int _cursorIndexOfEnforceBillableProjects = f5.a_2.b(_cursor, "enforceBillableProjects");
        int _cursorIndexOfRawId = f5.a_2.b(_cursor, "rawId");
        int _cursorIndexOfNameCurrent = f5.a_2.b(_cursor, "name_current");
        int _cursorIndexOfNameBackup = f5.a_2.b(_cursor, "name_backup");
        int _cursorIndexOfNameStatus = f5.a_2.b(_cursor, "name_status");
        // The five time entry constraint columns carry a te_constraints_ prefix and are looked up
        // together with the rest.
        int _cursorIndexOfEnabled = f5.a_2.b(_cursor, "te_constraints_enabled");
        int _cursorIndexOfProjectPresent = f5.a_2.b(_cursor, "te_constraints_projectPresent");
        int _cursorIndexOfTaskPresent = f5.a_2.b(_cursor, "te_constraints_taskPresent");
        int _cursorIndexOfTagPresent = f5.a_2.b(_cursor, "te_constraints_tagPresent");
        int _cursorIndexOfDescriptionPresent = f5.a_2.b(_cursor, "te_constraints_descriptionPresent");
        // The list is sized from the row count; an empty cursor gives an empty list, not null.
        _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          Long _tmpServerIdValue;
          if (_cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerIdValue = null;
          } else {
            _tmpServerIdValue = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
          }
          Workspace.ServerId _tmpServerId = DatabaseConverters.toWorkspaceServerId(_tmpServerIdValue);
          // organizationId passes null through to the converter, and unlike features it is not
          // checked for null afterwards.
          Organization.OrganizationLocalId _tmpOrganizationId = DatabaseConverters.toOrganizationLocalId(_cursor.isNull(_cursorIndexOfOrganizationId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId)));
          // isAdmin, projectsBillableByDefault and isDeleted are plain ints with no null handling:
          // nonzero means true, e.g. 1 gives true and 0 gives false.
          boolean _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
          List _tmpFeatures = DatabaseConverters.toWorkspaceFeatures(_cursor.isNull(_cursorIndexOfFeatures) ? null : _cursor.getString(_cursorIndexOfFeatures));
          // features is required. If the converter yields null, IllegalStateException is thrown
          // and no list is returned, not even the rows already mapped.
          if (_tmpFeatures == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.weltera.models.domain.WorkspaceFeature>', but it was NULL.");
          }
          boolean _tmpProjectsBillableByDefault = _cursor.getInt(_cursorIndexOfProjectsBillableByDefault) != 0;
          boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
          SyncStatus _tmpSyncStatus = DatabaseConverters.toSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
          // Three-state flags: a null column gives a null Boolean, 0 gives FALSE, and any other
          // int, such as 1, gives TRUE.
          Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfOnlyAdminsMayCreateProjects)) {
            _tmp = null;
          } else {
            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfOnlyAdminsMayCreateProjects));
          }
          Boolean _tmpOnlyAdminsMayCreateProjects;
          if (_tmp == null) {
            _tmpOnlyAdminsMayCreateProjects = null;
          } else {
            _tmpOnlyAdminsMayCreateProjects = Boolean.valueOf(_tmp.intValue() != 0);
          }
          // This Boolean starts as null and is set only when the column holds a value, which gives
          // the same result as the if/else form above.
          Boolean _tmpOnlyAdminsMayCreateTags = null;
          // _tmp is reassigned in both branches before each read, so a value from the previous
          // column never leaks into this one.
          if (_cursor.isNull(_cursorIndexOfOnlyAdminsMayCreateTags)) {
            _tmp = null;
          } else {
            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfOnlyAdminsMayCreateTags));
          }
          if (_tmp != null) {
            _tmpOnlyAdminsMayCreateTags = Boolean.valueOf(_tmp.intValue() != 0);
          }
          String _tmpLastSyncErrorMessage = _cursor.isNull(_cursorIndexOfLastSyncErrorMessage) ? null : _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
          // role is read and converted with no null check on the column.
          Role _tmpRole = DatabaseConverters.toRole(_cursor.getString(_cursorIndexOfRole));
          Boolean _tmpHideStartEndTimes = null;
          if (_cursor.isNull(_cursorIndexOfHideStartEndTimes)) {
            _tmp = null;
          } else {
            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfHideStartEndTimes));
          }
          if (_tmp != null) {
            _tmpHideStartEndTimes = Boolean.valueOf(_tmp.intValue() != 0);
          }
          String _tmpLogoUrl = _cursor.isNull(_cursorIndexOfLogoUrl) ? null : _cursor.getString(_cursorIndexOfLogoUrl);
          List _tmpPermissions = DatabaseConverters.toPermissions(_cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions));
          if (_cursor.isNull(_cursorIndexOfEnforceBillableProjects)) {
            _tmp = null;
          } else {
            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfEnforceBillableProjects));
          }
          Boolean _tmpEnforceBillableProjects = null;
          if (_tmp != null) {
            _tmpEnforceBillableProjects = Boolean.valueOf(_tmp.intValue() != 0);
          }
          // rawId is read without a null check and wrapped directly in Workspace.LocalId.
          Workspace.LocalId _tmpRawId = new Workspace.LocalId(_cursor.getLong(_cursorIndexOfRawId));
          String _tmpNameCurrent = _cursor.getString(_cursorIndexOfNameCurrent);
          String _tmpNameBackup = _cursor.getString(_cursorIndexOfNameBackup);
          String _tmpNameStatus = _cursor.getString(_cursorIndexOfNameStatus);
          StringSyncProperty _tmpName = new StringSyncProperty(_tmpNameCurrent, _tmpNameBackup, DatabaseConverters.toPropertyStatus(_tmpNameStatus));
          DatabaseTimeEntryConstraints _tmpTimeEntryConstraints;
          // The embedded constraints are absent only when every one of their columns is null
          if (_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfProjectPresent) && _cursor.isNull(_cursorIndexOfTaskPresent) && _cursor.isNull(_cursorIndexOfTagPresent) && _cursor.isNull(_cursorIndexOfDescriptionPresent)) {
            _tmpTimeEntryConstraints = null;
          } else {
            // Once any constraint column is non-null, each of the five is mapped on its own and
            // null ones stay null inside the object. For example, enabled = 1 with the other four
            // null gives (TRUE, null, null, null, null).
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfEnabled));
            }
            Boolean _tmpEnabled = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
            if (_cursor.isNull(_cursorIndexOfProjectPresent)) {
              _tmp = null;
            } else {
              _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfProjectPresent));
            }
            Boolean _tmpProjectPresent = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
            if (_cursor.isNull(_cursorIndexOfTaskPresent)) {
              _tmp = null;
            } else {
              _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfTaskPresent));
            }
            Boolean _tmpTaskPresent = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
            if (_cursor.isNull(_cursorIndexOfTagPresent)) {
              _tmp = null;
            } else {
              _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagPresent));
            }
            Boolean _tmpTagPresent = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
            if (_cursor.isNull(_cursorIndexOfDescriptionPresent)) {
              _tmp = null;
            } else {
              _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfDescriptionPresent));
            }
            Boolean _tmpDescriptionPresent = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
            _tmpTimeEntryConstraints = new DatabaseTimeEntryConstraints(_tmpEnabled, _tmpProjectPresent, _tmpTaskPresent, _tmpTagPresent, _tmpDescriptionPresent);
          }
          // The argument order follows the DatabaseWorkspace constructor, not the column lookups:
          // rawId comes first, timeEntryConstraints second to last and enforceBillableProjects
          // last.
          DatabaseWorkspace item = new DatabaseWorkspace(_tmpRawId, _tmpServerId, _tmpOrganizationId, _tmpName, _tmpIsAdmin, _tmpFeatures, _tmpProjectsBillableByDefault, _tmpIsDeleted, _tmpSyncStatus, _tmpOnlyAdminsMayCreateProjects, _tmpOnlyAdminsMayCreateTags, _tmpLastSyncErrorMessage, _tmpRole, _tmpHideStartEndTimes, _tmpLogoUrl, _tmpPermissions, _tmpTimeEntryConstraints, _tmpEnforceBillableProjects);
          _result.add(item);
        }
      } catch (Exception e) {
        // Any Exception raised while mapping marks the span INTERNAL_ERROR and attaches the
        // exception before it is rethrown to the outer handler.
        if (_span != null) {
          _span.a(SpanStatus.INTERNAL_ERROR);
          _span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable th) {
      // Failure path: close the cursor and call n on the span, then rethrow the original throwable
      // unchanged.
      _cursor.close();
      if (_span != null) {
        _span.n();
      }
      throw th;
    }
    // Success path: close the cursor and finish the span through j with OK instead of n.
    _cursor.close();
    if (_span != null) {
      _span.j(SpanStatus.OK);
    }
    return _result;
  }
}
