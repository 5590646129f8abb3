/*
 * Turns the rows of a prepared Room query into DatabasePomodoroInfo values: each row yields an id,
 * an optional break start time, and a focus and a break time entry, each with its own nullable id
 * column and an embedded entry. Column positions are resolved once, then every row is decoded with
 * the same null rules, and an embedded entry is built only when at least one of its six columns
 * holds a value. A Sentry child span wraps the read when a parent span exists, and the cursor is
 * closed on both success and failure.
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
import app.timeentry2.PomodoroInfo;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

    /**
     * Reads pomodoro infos, each with optional embedded focus and break time entries, from the
     * given query.
     */
    public final class PomodoroInfoQuery2 implements Callable<List<DatabasePomodoroInfo>> {
        /**
         * Only its database field is used here, to run the query.
         */
        public final PomodoroInfoDaoImpl pomodoroInfoDao;
        /**
         * Run as given on every call(); nothing here binds arguments, so they must be bound before
         * it is passed in.
         */
        public final RoomSQLiteQuery query;

        /**
         * Stores references only; no query runs until call().
         */
        public PomodoroInfoQuery2(PomodoroInfoDaoImpl pomodoroInfoDao, RoomSQLiteQuery query) {
            this.pomodoroInfoDao = pomodoroInfoDao;
            this.query = query;
        }

        @Override
        public final List<DatabasePomodoroInfo> call() {
            // Trace the DAO call as a child of the current Sentry span, if there is one.
            ISpan parentSpan = Sentry.c();
            // Stays null without a parent span, so every later use of the span is null-guarded.
            ISpan span;
            if (parentSpan != null) {
                span = parentSpan.z("db.sql.room", "com.weltera.database.dao.PomodoroInfoDao");
            } else {
                span = null;
            }
            RoomDatabase roomDatabase = this.pomodoroInfoDao.database;
            // A new cursor is opened on each call(); this method owns it and closes it on every
            // path that reaches the try blocks below.
            Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
            ArrayList<DatabasePomodoroInfo> pomodoroInfos;
            // The inner catch records an Exception on the span; the outer catch takes any
            // Throwable, Errors included, so the cursor is closed even when the inner catch is
            // skipped. Both rethrow.
            try {
                try {
                    // Columns are looked up by name once, before the row loop, so each row reads
                    // by index.
                    int breakStartTimeIndex = CursorUtil.b(cursor, "breakStartTime");
                    // rawId is the pomodoro's own id; the focus and break columns use a
                    // focusTimeEntry_ or breakTimeEntry_ prefix, with nested ids under workspace_,
                    // project_ and task_.
                    int rawIdIndex = CursorUtil.b(cursor, "rawId");
                    int focusRawIdIndex = CursorUtil.b(cursor, "focusTimeEntry_rawId");
                    int focusDescriptionIndex = CursorUtil.b(cursor, "focusTimeEntry_description");
                    int focusBillableIndex = CursorUtil.b(cursor, "focusTimeEntry_billable");
                    int focusTagIdsIndex = CursorUtil.b(cursor, "focusTimeEntry_tagIds");
                    int focusWorkspaceIdIndex = CursorUtil.b(cursor, "focusTimeEntry_workspace_rawId");
                    int focusProjectIdIndex = CursorUtil.b(cursor, "focusTimeEntry_project_rawId");
                    int focusTaskIdIndex = CursorUtil.b(cursor, "focusTimeEntry_task_rawId");
                    int breakRawIdIndex = CursorUtil.b(cursor, "breakTimeEntry_rawId");
                    int breakDescriptionIndex = CursorUtil.b(cursor, "breakTimeEntry_description");
                    int breakBillableIndex = CursorUtil.b(cursor, "breakTimeEntry_billable");
                    int breakTagIdsIndex = CursorUtil.b(cursor, "breakTimeEntry_tagIds");
                    int breakWorkspaceIdIndex = CursorUtil.b(cursor, "breakTimeEntry_workspace_rawId");
                    int breakProjectIdIndex = CursorUtil.b(cursor, "breakTimeEntry_project_rawId");
                    int breakTaskIdIndex = CursorUtil.b(cursor, "breakTimeEntry_task_rawId");
                    // The list is sized to the row count, so an empty result gives an empty list.
                    pomodoroInfos = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row and returns false past the last, so
                    // each row is visited exactly once, in query order.
                    while (cursor.moveToNext()) {
                        // A null breakStartTime column is passed on as null to the converter.
                        Long breakStartTimeValue = cursor.isNull(breakStartTimeIndex) ? null : Long.valueOf(cursor.getLong(breakStartTimeIndex));
                        OffsetDateTime breakStartTime = ValueConverters.toOffsetDateTime(breakStartTimeValue);
                        // rawId is read without a null check, so every row must carry one.
                        PomodoroInfo.PomodoroId pomodoroId = new PomodoroInfo.PomodoroId(cursor.getLong(rawIdIndex));
                        TimeEntry.TimeEntryLocalId focusTimeEntryId;
                        // The focus entry id comes from its own column and may be present even
                        // when the embedded entry below is null.
                        if (!cursor.isNull(focusRawIdIndex)) {
                            focusTimeEntryId = new TimeEntry.TimeEntryLocalId(cursor.getLong(focusRawIdIndex));
                        } else {
                            focusTimeEntryId = null;
                        }
                        // An embedded time entry is only absent when all of its columns are null.
                        DatabaseTimeEntryInfo focusTimeEntry;
                        if (cursor.isNull(focusDescriptionIndex) && cursor.isNull(focusBillableIndex) && cursor.isNull(focusTagIdsIndex)
                                && cursor.isNull(focusWorkspaceIdIndex) && cursor.isNull(focusProjectIdIndex) && cursor.isNull(focusTaskIdIndex)) {
                            focusTimeEntry = null;
                        } else {
                            // For example, a row whose focus columns are all null except
                            // focusTimeEntry_billable = 1 still builds an entry: description and
                            // the three ids are null, billable is true, and tagIds is whatever
                            // jsonToIdSet returns for null.
                            String description = cursor.isNull(focusDescriptionIndex) ? null : cursor.getString(focusDescriptionIndex);
                            // A null billable column reads as 0, so it becomes false.
                            boolean billable = cursor.getInt(focusBillableIndex) != 0;
                            // A null tag column is passed to the converter as null rather than an
                            // empty string.
                            Set tagIds = ValueConverters.jsonToIdSet(cursor.isNull(focusTagIdsIndex) ? null : cursor.getString(focusTagIdsIndex));
                            Workspace.LocalId workspaceId;
                            // An id wrapper is made only when the column is non-null, so a stored
                            // 0 stays a real id and only SQL NULL yields null.
                            if (!cursor.isNull(focusWorkspaceIdIndex)) {
                                workspaceId = new Workspace.LocalId(cursor.getLong(focusWorkspaceIdIndex));
                            } else {
                                workspaceId = null;
                            }
                            Project.LocalId projectId;
                            if (!cursor.isNull(focusProjectIdIndex)) {
                                projectId = new Project.LocalId(cursor.getLong(focusProjectIdIndex));
                            } else {
                                projectId = null;
                            }
                            Task.LocalId taskId;
                            if (!cursor.isNull(focusTaskIdIndex)) {
                                taskId = new Task.LocalId(cursor.getLong(focusTaskIdIndex));
                            } else {
                                taskId = null;
                            }
                            // Arguments follow the constructor order project, task, workspace,
                            // description, tags, billable, not the order the columns were read.
                            focusTimeEntry = new DatabaseTimeEntryInfo(projectId, taskId, workspaceId, description, tagIds, billable);
                        }
                        // The break entry follows the same rules as the focus entry, using the
                        // breakTimeEntry_ columns.
                        TimeEntry.TimeEntryLocalId breakTimeEntryId;
                        if (!cursor.isNull(breakRawIdIndex)) {
                            breakTimeEntryId = new TimeEntry.TimeEntryLocalId(cursor.getLong(breakRawIdIndex));
                        } else {
                            breakTimeEntryId = null;
                        }
                        DatabaseTimeEntryInfo breakTimeEntry;
                        // Only when all six break columns are null is the break entry left out.
                        if (cursor.isNull(breakDescriptionIndex) && cursor.isNull(breakBillableIndex) && cursor.isNull(breakTagIdsIndex)
                                && cursor.isNull(breakWorkspaceIdIndex) && cursor.isNull(breakProjectIdIndex) && cursor.isNull(breakTaskIdIndex)) {
                            // For example, six null break columns with breakTimeEntry_rawId = 5
                            // give a breakTimeEntryId of 5 and a null breakTimeEntry.
                            breakTimeEntry = null;
                        } else {
                            String description = cursor.isNull(breakDescriptionIndex) ? null : cursor.getString(breakDescriptionIndex);
                            // A null billable column reads as 0 here too, giving false.
                            boolean billable = cursor.getInt(breakBillableIndex) != 0;
                            Set tagIds = ValueConverters.jsonToIdSet(cursor.isNull(breakTagIdsIndex) ? null : cursor.getString(breakTagIdsIndex));
                            Workspace.LocalId workspaceId;
                            if (!cursor.isNull(breakWorkspaceIdIndex)) {
                                workspaceId = new Workspace.LocalId(cursor.getLong(breakWorkspaceIdIndex));
                            } else {
                                workspaceId = null;
                            }
                            Project.LocalId projectId;
                            if (!cursor.isNull(breakProjectIdIndex)) {
                                projectId = new Project.LocalId(cursor.getLong(breakProjectIdIndex));
                            } else {
                                projectId = null;
                            }
                            Task.LocalId taskId;
                            if (!cursor.isNull(breakTaskIdIndex)) {
                                taskId = new Task.LocalId(cursor.getLong(breakTaskIdIndex));
                            } else {
                                taskId = null;
                            }
                            // Built in the same argument order as the focus entry.
                            breakTimeEntry = new DatabaseTimeEntryInfo(projectId, taskId, workspaceId, description, tagIds, billable);
                        }
                        // Argument order is id, focus id, focus entry, break start, break id,
                        // break entry; rows are appended in cursor order, so the list keeps the
                        // query's ordering.
                        pomodoroInfos.add(new DatabasePomodoroInfo(pomodoroId, focusTimeEntryId, focusTimeEntry, breakStartTime, breakTimeEntryId, breakTimeEntry));
                    }
                } catch (Exception exception) {
                    // The span, if any, records INTERNAL_ERROR and the exception before the
                    // failure moves to the outer catch.
                    if (span != null) {
                        span.a(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    throw exception;
                }
            } catch (Throwable throwable) {
                // Closing here and again after the try gives one close per path, since the success
                // path never enters this catch.
                cursor.close();
                if (span != null) {
                    span.n();
                }
                throw throwable;
            }
            // Unlike UserExistsQuery, the query is not released here; that happens in finalize.
            cursor.close();
            // On the success path, the cursor is closed once the loop finishes, and SpanStatus.OK
            // is passed to the span only here.
            if (span != null) {
                span.j(SpanStatus.OK);
            }
            // Empty when the query matched no rows, never null.
            return pomodoroInfos;
        }

        // The query is released only once this callable is collected, since it may be run again.
        @Override
        public final void finalize() {
            this.query.p();
        }
    }
