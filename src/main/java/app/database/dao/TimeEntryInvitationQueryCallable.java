/*
 * Runs one prepared Room query against the database held by a TimeEntryInvitationDaoImpl and maps
 * each row to a DatabaseTimeEntryInvitation. For each row, call() builds the invitation's ids, the
 * sharer, a dismissal flag, a three-state accepted property kept as current/backup/status, and a
 * TimeEntryInvitationBlueprint from the timeEntry_ columns. Several columns are required, and any
 * one of them being NULL aborts the whole call. When Sentry.c() returns a parent span, the read is
 * traced: a failure marks the span INTERNAL_ERROR and the outer handler closes the cursor and
 * calls n(). On success the cursor is closed and SpanStatus.OK is passed to j().
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.migrations.ValueConverters;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import domain.TimeEntryInvitation;
import domain.User;
import domain.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.model.DatabaseTimeEntryInvitation;
import app.model.DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint;
import app.sync.NullableBooleanSyncProperty;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds the DAO and a single prepared statement, and every call() reruns that statement into a new
 * list.
 */
public final class TimeEntryInvitationQueryCallable implements Callable<List<DatabaseTimeEntryInvitation>> {
    public final TimeEntryInvitationDaoImpl database;
    public final RoomSQLiteQuery statement;

    public TimeEntryInvitationQueryCallable(TimeEntryInvitationDaoImpl timeEntryInvitationDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = timeEntryInvitationDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<DatabaseTimeEntryInvitation> call() throws Exception {
        ISpan span;
        ISpan parentSpan = Sentry.c();
        if (parentSpan != null) {
            span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
        } else {
            span = null;
        }
        TimeEntryInvitationDaoImpl timeEntryInvitationDaoImpl = this.database;
        RoomDatabase roomDatabase = timeEntryInvitationDaoImpl.database;
        ValueConverters valueConverters = timeEntryInvitationDaoImpl.converters;
        // Runs outside both try blocks, so the close and span handlers below only take effect once
        // a cursor exists.
        Cursor cursor = DBUtil.query(roomDatabase, this.statement, false);
        ArrayList arrayList;
        // The inner handler records any Exception on the span. The outer one catches every
        // Throwable, including Errors the inner one skips, to close the cursor and call n() before
        // rethrowing.
        try {
            try {
                int serverIdIndex = CursorUtil.b(cursor, "serverId");
                int sharedByIdIndex = CursorUtil.b(cursor, "sharedById");
                int sharedByNameIndex = CursorUtil.b(cursor, "sharedByName");
                int notificationDismissedIndex = CursorUtil.b(cursor, "notificationDismissed");
                int rawIdIndex = CursorUtil.b(cursor, "rawId");
                int acceptedCurrentIndex = CursorUtil.b(cursor, "accepted_current");
                int acceptedBackupIndex = CursorUtil.b(cursor, "accepted_backup");
                int acceptedStatusIndex = CursorUtil.b(cursor, "accepted_status");
                int descriptionIndex = CursorUtil.b(cursor, "timeEntry_description");
                int billableIndex = CursorUtil.b(cursor, "timeEntry_billable");
                int atIndex = CursorUtil.b(cursor, "timeEntry_at");
                int startIndex = CursorUtil.b(cursor, "timeEntry_start");
                int durationIndex = CursorUtil.b(cursor, "timeEntry_duration");
                int workspaceIdIndex = CursorUtil.b(cursor, "timeEntry_workspaceId");
                int projectIdIndex = CursorUtil.b(cursor, "timeEntry_projectId");
                int taskIdIndex = CursorUtil.b(cursor, "timeEntry_taskId");
                int tagIdsIndex = CursorUtil.b(cursor, "timeEntry_tagIds");
                int sharedWithIndex = CursorUtil.b(cursor, "timeEntry_sharedWith");
                // Presized from the row count; no rows gives an empty list.
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Long serverId = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                    valueConverters.getClass();
                    // Unlike a tag's server id, an invitation's server id is mandatory: a NULL or
                    // unconvertible value throws IllegalStateException.
                    TimeEntryInvitation.ServerId invitationServerId = ValueConverters.toTimeEntryInvitationServerId(serverId);
                    if (invitationServerId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.TimeEntryInvitation.ServerId', but it was NULL.");
                    }
                    User.ServerId sharedById = ValueConverters.toUserServerId(cursor.isNull(sharedByIdIndex) ? null : Long.valueOf(cursor.getLong(sharedByIdIndex)));
                    if (sharedById == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                    }
                    String sharedByName = cursor.getString(sharedByNameIndex);
                    // Integer flag: 0 maps to false and any other value, such as 1 or 2, maps to
                    // true.
                    boolean notificationDismissed = cursor.getInt(notificationDismissedIndex) != 0;
                    TimeEntryInvitation.LocalId localId = new TimeEntryInvitation.LocalId(cursor.getLong(rawIdIndex));
                    // accepted has three states: SQL NULL stays null, 0 becomes false and any
                    // nonzero value becomes true. The backup column is decoded the same way, and
                    // both go with the status string into the sync property.
                    Integer acceptedCurrentValue = cursor.isNull(acceptedCurrentIndex) ? null : Integer.valueOf(cursor.getInt(acceptedCurrentIndex));
                    Boolean acceptedCurrent = acceptedCurrentValue == null ? null : Boolean.valueOf(acceptedCurrentValue.intValue() != 0);
                    Integer acceptedBackupValue = cursor.isNull(acceptedBackupIndex) ? null : Integer.valueOf(cursor.getInt(acceptedBackupIndex));
                    Boolean acceptedBackup = acceptedBackupValue == null ? null : Boolean.valueOf(acceptedBackupValue.intValue() != 0);
                    NullableBooleanSyncProperty acceptedProperty = new NullableBooleanSyncProperty(acceptedCurrent, acceptedBackup, ValueConverters.toSyncStatus(cursor.getString(acceptedStatusIndex)));
                    String description = cursor.getString(descriptionIndex);
                    boolean billable = cursor.getInt(billableIndex) != 0;
                    // at may be null and is passed through as is, but start is required.
                    OffsetDateTime at = ValueConverters.toOffsetDateTime(cursor.isNull(atIndex) ? null : Long.valueOf(cursor.getLong(atIndex)));
                    OffsetDateTime start = ValueConverters.toOffsetDateTime(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex)));
                    if (start == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    // Duration is optional and has no null check.
                    Duration duration = ValueConverters.toDuration(cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex)));
                    Workspace.LocalId workspaceId = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceIdIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdIndex)));
                    if (workspaceId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    // Project and task ids are optional; among the id columns in this blueprint,
                    // only the workspace id is checked.
                    Project.ProjectId projectId = ValueConverters.toProjectId(cursor.isNull(projectIdIndex) ? null : Long.valueOf(cursor.getLong(projectIdIndex)));
                    Task.LocalId taskId = ValueConverters.toTaskLocalId(cursor.isNull(taskIdIndex) ? null : Long.valueOf(cursor.getLong(taskIdIndex)));
                    // Tag ids and shared-with users are read from string columns into sets, and a
                    // NULL column is handed to the converter as null.
                    Set<Tag.LocalId> tagIds = ValueConverters.toTagIdSet(cursor.isNull(tagIdsIndex) ? null : cursor.getString(tagIdsIndex));
                    Set<User.ServerId> sharedWith = ValueConverters.toUserServerIdSet(cursor.isNull(sharedWithIndex) ? null : cursor.getString(sharedWithIndex));
                    // The constructor argument order differs from the column order: project, task,
                    // workspace, description, duration, at, start, tag ids, sharedWith, billable.
                    TimeEntryInvitationBlueprint timeEntry = new TimeEntryInvitationBlueprint(projectId, taskId, workspaceId, description, duration, at, start, tagIds, sharedWith, billable);
                    arrayList.add(new DatabaseTimeEntryInvitation(localId, invitationServerId, sharedById, sharedByName, acceptedProperty, notificationDismissed, timeEntry));
                }
            } catch (Exception e) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            // The cursor is closed here only on failure; the success path closes it after the try,
            // so each path closes it once.
            cursor.close();
            if (span != null) {
                span.n();
            }
            throw e;
        }
        cursor.close();
        // Reached only when every row mapped; the OK status goes through j(), not the n() used on
        // the failure path.
        if (span != null) {
            span.j(SpanStatus.OK);
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.statement.p();
    }
}
