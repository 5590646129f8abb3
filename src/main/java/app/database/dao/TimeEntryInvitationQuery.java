/*
 * Reads one time-entry invitation row and builds a DatabaseTimeEntryInvitation with its embedded
 * TimeEntryInvitationBlueprint. call() executes the prepared Room query, looks up eighteen named
 * columns, and converts only the first row, returning null when the result is empty. The
 * invitation server id, the sharer's server id, the start time and the workspace id must all be
 * non-null after conversion, or an IllegalStateException names the first one that is missing. A
 * Sentry child span, made only when a parent span is active, is marked on failure and finished on
 * both paths, where the cursor is also closed and the query released.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntryInvitation;
import app.sync.NullableBooleanSyncProperty;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import app.timeentry2.TimeEntryInvitation;
import app.timeentry2.User;
import app.timeentry2.Workspace;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Set;
import java.util.concurrent.Callable;

public final class TimeEntryInvitationQuery implements Callable<DatabaseTimeEntryInvitation> {
    public final RoomSQLiteQuery query;
    public final TimeEntryInvitationDaoImpl dao;

    public TimeEntryInvitationQuery(TimeEntryInvitationDaoImpl timeEntryInvitationDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = timeEntryInvitationDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public DatabaseTimeEntryInvitation call() throws Exception {
        ISpan span;
        DatabaseTimeEntryInvitation databaseTimeEntryInvitation;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
        } else {
            span = null;
        }
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            try {
                // Index lookup happens up front and throws for any missing column name, regardless
                // of whether a row exists.
                int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int sharedByIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sharedById");
                int sharedByNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sharedByName");
                int notificationDismissedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notificationDismissed");
                int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                int acceptedCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accepted_current");
                int acceptedBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accepted_backup");
                int acceptedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accepted_status");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_description");
                int billableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_billable");
                int atIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_at");
                int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_start");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_duration");
                int workspaceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_workspaceId");
                int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_projectId");
                int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_taskId");
                int tagIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_tagIds");
                int sharedWithIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeEntry_sharedWith");
                // Rows after the first are never read.
                if (cursor.moveToFirst()) {
                    // The null test below is applied to the converted id, so a NULL column, or any
                    // value the converter maps to null, rejects the row.
                    Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                    TimeEntryInvitation.ServerId serverId = ValueConverters.toInvitationServerId(serverIdValue);
                    if (serverId != null) {
                        // Second required value, checked only after serverId passes; with both
                        // missing, only the serverId exception is raised.
                        User.UserServerId sharedById = ValueConverters.toUserServerId(cursor.isNull(sharedByIdIndex) ? null : Long.valueOf(cursor.getLong(sharedByIdIndex)));
                        if (sharedById != null) {
                            // sharedByName and description are taken straight from getString
                            // without a null check.
                            String sharedByName = cursor.getString(sharedByNameIndex);
                            // notificationDismissed and billable treat 0 as false and any other
                            // integer as true.
                            boolean notificationDismissed = cursor.getInt(notificationDismissedIndex) != 0;
                            TimeEntryInvitation.LocalId localId = new TimeEntryInvitation.LocalId(cursor.getLong(rawIdIndex));
                            // The accepted property keeps current and backup nullable: NULL stays
                            // null, 0 becomes false, other integers true, and the status string is
                            // converted by toSyncStatus; for example current NULL with backup 0
                            // gives current null and backup false.
                            Integer acceptedCurrentValue = cursor.isNull(acceptedCurrentIndex) ? null : Integer.valueOf(cursor.getInt(acceptedCurrentIndex));
                            Boolean acceptedCurrent = acceptedCurrentValue == null ? null : Boolean.valueOf(acceptedCurrentValue.intValue() != 0);
                            Integer acceptedBackupValue = cursor.isNull(acceptedBackupIndex) ? null : Integer.valueOf(cursor.getInt(acceptedBackupIndex));
                            NullableBooleanSyncProperty accepted = new NullableBooleanSyncProperty(acceptedCurrent, acceptedBackupValue == null ? null : Boolean.valueOf(acceptedBackupValue.intValue() != 0), ValueConverters.toSyncStatus(cursor.getString(acceptedStatusIndex)));
                            String description = cursor.getString(descriptionIndex);
                            boolean billable = cursor.getInt(billableIndex) != 0;
                            // at is optional and a NULL column passes to the blueprint as null.
                            OffsetDateTime at = ValueConverters.toOffsetDateTime(cursor.isNull(atIndex) ? null : Long.valueOf(cursor.getLong(atIndex)));
                            OffsetDateTime start = ValueConverters.toOffsetDateTime(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex)));
                            // start is required: a null converted value throws before duration,
                            // workspace or any later column is read.
                            if (start != null) {
                                // A NULL duration column reaches toDuration as null and is not
                                // rejected.
                                Duration duration = ValueConverters.toDuration(cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex)));
                                Workspace.LocalId workspaceId = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceIdIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdIndex)));
                                // workspaceId is the fourth and last required value; the project
                                // and task ids that follow may be null.
                                if (workspaceId != null) {
                                    Project.ProjectId projectId = ValueConverters.toProjectId(cursor.isNull(projectIdIndex) ? null : Long.valueOf(cursor.getLong(projectIdIndex)));
                                    Task.LocalId taskId = ValueConverters.toTaskLocalId(cursor.isNull(taskIdIndex) ? null : Long.valueOf(cursor.getLong(taskIdIndex)));
                                    // The tag ids and shared-with users are text columns that the
                                    // converters turn into sets, with a NULL column passed to them
                                    // as null.
                                    Set<Tag.ServerId> tagIds = ValueConverters.toTagIdSet(cursor.isNull(tagIdsIndex) ? null : cursor.getString(tagIdsIndex));
                                    Set<User.UserServerId> sharedWith = ValueConverters.toUserIdSet(cursor.isNull(sharedWithIndex) ? null : cursor.getString(sharedWithIndex));
                                    // Arguments follow the blueprint's own order rather than the
                                    // column order: project, task, workspace, description,
                                    // duration, at, start, tags, sharedWith, billable.
                                    DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint timeEntry = new DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint(projectId, taskId, workspaceId, description, duration, at, start, tagIds, sharedWith, billable);
                                    // Reached only when all four required values are non-null.
                                    databaseTimeEntryInvitation = new DatabaseTimeEntryInvitation(localId, serverId, sharedById, sharedByName, accepted, notificationDismissed, timeEntry);
                                } else {
                                    // Thrown within the inner try, so each of these exceptions is
                                    // recorded on the span as INTERNAL_ERROR before cleanup.
                                    throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                        }
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.TimeEntryInvitation.ServerId', but it was NULL.");
                    }
                } else {
                    // An empty result gives null and the span still ends with OK.
                    databaseTimeEntryInvitation = null;
                }
            } catch (Exception e) {
                // Catches failures from column lookup, conversion and the required-value checks;
                // Errors bypass this and reach the outer cleanup directly.
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            // On any throwable the cursor is closed, the span finished without overriding a status
            // already set, and the query released, then the throwable is rethrown as is.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            roomSQLiteQuery.release();
            throw e;
        }
        // Only a successful read finishes the span with OK.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        // Once released, the query object should not be run again, so each instance is meant for a
        // single call.
        roomSQLiteQuery.release();
        return databaseTimeEntryInvitation;
    }
}
