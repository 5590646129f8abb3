/*
 * Turns the query it is given into at most one DatabasePomodoroInfo;
 * PomodoroInfoDaoImpl.findLatest builds it with a newest-row query. call() derives a Sentry span
 * when one is available, opens a cursor through DBUtil.c, finds each of the sixteen column indexes
 * by name and builds the entity from the first row, or returns null when there is none. Each
 * embedded time-entry info is rebuilt only if at least one of its six columns is non-NULL,
 * matching the DAO's adapters, which bind an absent info as six NULLs. The cursor is closed and
 * statement.p() is called on both the success and the failure path; the span gets j(OK) on success
 * and n() after a failure.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import app.model.DatabasePomodoroInfo;
import app.model.DatabaseTimeEntryInfo;
import app.timeentry2.PomodoroInfo.PomodoroInfoId;
import app.timeentry2.Project.ProjectId;
import app.timeentry2.Task.TaskLocalId;
import app.timeentry2.TimeEntry.TimeEntryLocalId;
import app.timeentry2.Workspace.WorkspaceLocalId;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.OffsetDateTime;
import java.util.Set;
import java.util.concurrent.Callable;

public final class PomodoroInfoQuery implements Callable<DatabasePomodoroInfo> {
    /**
     * Supplies the database the cursor is opened on.
     */
    public final PomodoroInfoDaoImpl dao;
    /**
     * call() calls p() on this query at the end of both its success and its failure path.
     */
    public final RoomSQLiteQuery statement;

    public PomodoroInfoQuery(PomodoroInfoDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public DatabasePomodoroInfo call() {
        ISpan span2;
        PomodoroInfoQuery pomodoroInfoQuery = this;
        // When Sentry.c() yields null, no span is made and the read runs with every span call
        // skipped.
        ISpan parent = Sentry.c();
        if (parent != null) {
            span2 = parent.z("db.sql.room", "com.weltera.database.dao.PomodoroInfoDao");
        } else {
            span2 = null;
        }
        RoomDatabase __db = pomodoroInfoQuery.dao.database;
        ISpan _statement = span2;
        // The cursor is opened before the try, so a failure while opening it reaches neither
        // cleanup block.
        Cursor _cursor = DBUtil.c(__db, pomodoroInfoQuery.statement, false);
        DatabasePomodoroInfo _result;
        try {
            try {
                // Each index comes from CursorUtil.b with the column name and is used for every
                // later read of that column, so the reads depend on names rather than on the order
                // of SELECT *.
                int _cursorIndexOfBreakStartTime = CursorUtil.b(_cursor, "breakStartTime");
                int _cursorIndexOfRawId = CursorUtil.b(_cursor, "rawId");
                int _cursorIndexOfFocusTimeEntryRawId = CursorUtil.b(_cursor, "focusTimeEntry_rawId");
                int _cursorIndexOfFocusTimeEntryDescription = CursorUtil.b(_cursor, "focusTimeEntry_description");
                int _cursorIndexOfFocusTimeEntryBillable = CursorUtil.b(_cursor, "focusTimeEntry_billable");
                int _cursorIndexOfFocusTimeEntryTagIds = CursorUtil.b(_cursor, "focusTimeEntry_tagIds");
                int _cursorIndexOfFocusTimeEntryWorkspaceId = CursorUtil.b(_cursor, "focusTimeEntry_workspace_rawId");
                int _cursorIndexOfFocusTimeEntryProjectId = CursorUtil.b(_cursor, "focusTimeEntry_project_rawId");
                int _cursorIndexOfFocusTimeEntryTaskId = CursorUtil.b(_cursor, "focusTimeEntry_task_rawId");
                int _cursorIndexOfBreakTimeEntryRawId = CursorUtil.b(_cursor, "breakTimeEntry_rawId");
                int _cursorIndexOfBreakTimeEntryDescription = CursorUtil.b(_cursor, "breakTimeEntry_description");
                int _cursorIndexOfBreakTimeEntryBillable = CursorUtil.b(_cursor, "breakTimeEntry_billable");
                int _cursorIndexOfBreakTimeEntryTagIds = CursorUtil.b(_cursor, "breakTimeEntry_tagIds");
                int _cursorIndexOfBreakTimeEntryWorkspaceId = CursorUtil.b(_cursor, "breakTimeEntry_workspace_rawId");
                int _cursorIndexOfBreakTimeEntryProjectId = CursorUtil.b(_cursor, "breakTimeEntry_project_rawId");
                int _cursorIndexOfBreakTimeEntryTaskId = CursorUtil.b(_cursor, "breakTimeEntry_task_rawId");
                // An empty cursor makes moveToFirst false and the result null; any rows after the
                // first are ignored.
                if (_cursor.moveToFirst()) {
                    // A NULL column reaches toOffsetDateTime as a null Long instead of being read
                    // with getLong.
                    Long _tmp = _cursor.isNull(_cursorIndexOfBreakStartTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfBreakStartTime));
                    OffsetDateTime _tmpBreakStartTime = ValueConverters.toOffsetDateTime(_tmp);
                    // rawId is read with no NULL check, so the id object is always built.
                    PomodoroInfoId _tmpId = new PomodoroInfoId(_cursor.getLong(_cursorIndexOfRawId));
                    TimeEntryLocalId _tmpFocusTimeEntryId = _cursor.isNull(_cursorIndexOfFocusTimeEntryRawId) ? null : new TimeEntryLocalId(_cursor.getLong(_cursorIndexOfFocusTimeEntryRawId));
                    DatabaseTimeEntryInfo _tmpFocusTimeEntryInfo;
                    // The embedded info is null only when all of its columns are null
                    if (_cursor.isNull(_cursorIndexOfFocusTimeEntryDescription) && _cursor.isNull(_cursorIndexOfFocusTimeEntryBillable) && _cursor.isNull(_cursorIndexOfFocusTimeEntryTagIds) && _cursor.isNull(_cursorIndexOfFocusTimeEntryWorkspaceId) && _cursor.isNull(_cursorIndexOfFocusTimeEntryProjectId) && _cursor.isNull(_cursorIndexOfFocusTimeEntryTaskId)) {
                        _tmpFocusTimeEntryInfo = null;
                    } else {
                        String _tmpDescription;
                        _tmpDescription = _cursor.isNull(_cursorIndexOfFocusTimeEntryDescription) ? null : _cursor.getString(_cursorIndexOfFocusTimeEntryDescription);
                        // The adapters bind billable as 1 or 0, so 1 reads back as true and 0 as
                        // false.
                        boolean _tmpBillable = _cursor.getInt(_cursorIndexOfFocusTimeEntryBillable) != 0;
                        // parseIdSet receives null for a NULL tag column and the stored text
                        // otherwise.
                        Set stringSet = ValueConverters.parseIdSet(_cursor.isNull(_cursorIndexOfFocusTimeEntryTagIds) ? null : _cursor.getString(_cursorIndexOfFocusTimeEntryTagIds));
                        WorkspaceLocalId _tmpWorkspaceId = _cursor.isNull(_cursorIndexOfFocusTimeEntryWorkspaceId) ? null : new WorkspaceLocalId(_cursor.getLong(_cursorIndexOfFocusTimeEntryWorkspaceId));
                        ProjectId _tmpProjectId = _cursor.isNull(_cursorIndexOfFocusTimeEntryProjectId) ? null : new ProjectId(_cursor.getLong(_cursorIndexOfFocusTimeEntryProjectId));
                        TaskLocalId _tmpTaskId = _cursor.isNull(_cursorIndexOfFocusTimeEntryTaskId) ? null : new TaskLocalId(_cursor.getLong(_cursorIndexOfFocusTimeEntryTaskId));
                        // The constructor takes project, task, workspace, description, tags and
                        // billable in that order, which differs from the column order above.
                        _tmpFocusTimeEntryInfo = new DatabaseTimeEntryInfo(_tmpProjectId, _tmpTaskId, _tmpWorkspaceId, _tmpDescription, stringSet, _tmpBillable);
                    }
                    TimeEntryLocalId _tmpBreakTimeEntryId = _cursor.isNull(_cursorIndexOfBreakTimeEntryRawId) ? null : new TimeEntryLocalId(_cursor.getLong(_cursorIndexOfBreakTimeEntryRawId));
                    DatabaseTimeEntryInfo _tmpBreakTimeEntryInfo;
                    // The break group follows the same all-NULL rule as the focus group, using its
                    // own six columns.
                    if (_cursor.isNull(_cursorIndexOfBreakTimeEntryDescription) && _cursor.isNull(_cursorIndexOfBreakTimeEntryBillable) && _cursor.isNull(_cursorIndexOfBreakTimeEntryTagIds) && _cursor.isNull(_cursorIndexOfBreakTimeEntryWorkspaceId) && _cursor.isNull(_cursorIndexOfBreakTimeEntryProjectId) && _cursor.isNull(_cursorIndexOfBreakTimeEntryTaskId)) {
                        _tmpBreakTimeEntryInfo = null;
                    } else {
                        String _tmpDescription2;
                        _tmpDescription2 = _cursor.isNull(_cursorIndexOfBreakTimeEntryDescription) ? null : _cursor.getString(_cursorIndexOfBreakTimeEntryDescription);
                        boolean _tmpBillable2 = _cursor.getInt(_cursorIndexOfBreakTimeEntryBillable) != 0;
                        Set stringSet2 = ValueConverters.parseIdSet(_cursor.isNull(_cursorIndexOfBreakTimeEntryTagIds) ? null : _cursor.getString(_cursorIndexOfBreakTimeEntryTagIds));
                        WorkspaceLocalId _tmpWorkspaceId2 = _cursor.isNull(_cursorIndexOfBreakTimeEntryWorkspaceId) ? null : new WorkspaceLocalId(_cursor.getLong(_cursorIndexOfBreakTimeEntryWorkspaceId));
                        ProjectId _tmpProjectId2 = _cursor.isNull(_cursorIndexOfBreakTimeEntryProjectId) ? null : new ProjectId(_cursor.getLong(_cursorIndexOfBreakTimeEntryProjectId));
                        TaskLocalId _tmpTaskId2 = _cursor.isNull(_cursorIndexOfBreakTimeEntryTaskId) ? null : new TaskLocalId(_cursor.getLong(_cursorIndexOfBreakTimeEntryTaskId));
                        _tmpBreakTimeEntryInfo = new DatabaseTimeEntryInfo(_tmpProjectId2, _tmpTaskId2, _tmpWorkspaceId2, _tmpDescription2, stringSet2, _tmpBillable2);
                    }
                    // The argument order is id, focus id, focus info, break start time, break id,
                    // break info; the two time-entry ids are separate arguments from their infos.
                    _result = new DatabasePomodoroInfo(_tmpId, _tmpFocusTimeEntryId, _tmpFocusTimeEntryInfo, _tmpBreakStartTime, _tmpBreakTimeEntryId, _tmpBreakTimeEntryInfo);
                } else {
                    _result = null;
                }
            } catch (Exception e) {
                // An Exception marks the span INTERNAL_ERROR and passes it to i before rethrowing;
                // the outer catch then does the cleanup.
                if (_statement != null) {
                    _statement.a(SpanStatus.INTERNAL_ERROR);
                    _statement.i(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            _cursor.close();
            if (_statement != null) {
                _statement.n();
            }
            pomodoroInfoQuery.statement.p();
            throw th;
        }
        // The success path repeats the cleanup after the try, giving the span j(OK) here instead
        // of the n() used on failure.
        _cursor.close();
        if (_statement != null) {
            _statement.j(SpanStatus.OK);
        }
        pomodoroInfoQuery.statement.p();
        return _result;
    }
}
