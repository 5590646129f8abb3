/*
 * Reads at most one time entry row from a prepared query and maps it into a DatabaseTimeEntry.
 * Scalar columns give the ids, sync status, error message, pomodoro flag and permissions. Each of
 * ten synced fields is rebuilt from a current column, a backup column and a status column. Start
 * time and workspace id must be non-null on both sides, or the load throws. An empty result yields
 * null. Tracing, cursor closing and query.p() follow the same success and failure paths used by
 * the other loaders here.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import d5.RoomDatabase;
import d5.RoomSQLiteQuery;
import app.timeentry2.Invitee;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import domain.Workspace;
import f5.CursorUtil;
import f5.DBUtil;
import io.sentry.H0_2;
import io.sentry.M_2;
import io.sentry.SpanStatus;
import app.model.DatabaseTimeEntry;
import sync.BooleanSyncProperty;
import sync.EntitySyncStatus;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableProjectLocalIdSyncProperty;
import app.sync.NullableStringSyncProperty;
import sync.NullableTaskLocalIdSyncProperty;
import app.sync.OffsetDateTimeSyncProperty;
import sync.SharedWithSyncProperty;
import app.sync.SyncStatus;
import sync.TagIdsSyncProperty;
import sync.WorkspaceLocalIdSyncProperty;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class TimeEntryLoader2 implements Callable {

    public final RoomSQLiteQuery query;
    public final SyncDaoImpl dao;

    public TimeEntryLoader2(SyncDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        M_2 parent = H0_2.c();
        M_2 span;
        if (parent != null) {
            span = parent.z("db.sql.room", "com.weltera.database.dao.SyncDao");
        } else {
            span = null;
        }
        RoomDatabase database = dao.database;
        // converters is used only for the null check made by getClass() before the static
        // conversions below.
        ValueConverters converters = dao.idConverter;
        // The cursor is closed on every exit path below, before query.p() is called.
        Cursor cursor = DBUtil.c(database, query, false);
        DatabaseTimeEntry result;
        try {
            try {
                // Positions are resolved by column name through CursorUtil.b, once per column
                // before any row is read. Every read below uses these positions rather than fixed
                // numbers.
                int serverIdIndex = CursorUtil.b(cursor, "serverId");
                int syncStatusIndex = CursorUtil.b(cursor, "syncStatus");
                int lastSyncErrorMessageIndex = CursorUtil.b(cursor, "lastSyncErrorMessage");
                int isPomodoroIndex = CursorUtil.b(cursor, "isPomodoro");
                int permissionsIndex = CursorUtil.b(cursor, "permissions");
                int rawIdIndex = CursorUtil.b(cursor, "rawId");
                int descriptionCurrentIndex = CursorUtil.b(cursor, "description_current");
                int descriptionBackupIndex = CursorUtil.b(cursor, "description_backup");
                int descriptionStatusIndex = CursorUtil.b(cursor, "description_status");
                int startTimeCurrentIndex = CursorUtil.b(cursor, "startTime_current");
                int startTimeBackupIndex = CursorUtil.b(cursor, "startTime_backup");
                int startTimeStatusIndex = CursorUtil.b(cursor, "startTime_status");
                int durationCurrentIndex = CursorUtil.b(cursor, "duration_current");
                int durationBackupIndex = CursorUtil.b(cursor, "duration_backup");
                int durationStatusIndex = CursorUtil.b(cursor, "duration_status");
                int billableCurrentIndex = CursorUtil.b(cursor, "billable_current");
                int billableBackupIndex = CursorUtil.b(cursor, "billable_backup");
                int billableStatusIndex = CursorUtil.b(cursor, "billable_status");
                int workspaceIdCurrentIndex = CursorUtil.b(cursor, "workspaceId_current");
                int workspaceIdBackupIndex = CursorUtil.b(cursor, "workspaceId_backup");
                int workspaceIdStatusIndex = CursorUtil.b(cursor, "workspaceId_status");
                int projectIdCurrentIndex = CursorUtil.b(cursor, "projectId_current");
                int projectIdBackupIndex = CursorUtil.b(cursor, "projectId_backup");
                int projectIdStatusIndex = CursorUtil.b(cursor, "projectId_status");
                int taskIdCurrentIndex = CursorUtil.b(cursor, "taskId_current");
                int taskIdBackupIndex = CursorUtil.b(cursor, "taskId_backup");
                int taskIdStatusIndex = CursorUtil.b(cursor, "taskId_status");
                int isDeletedCurrentIndex = CursorUtil.b(cursor, "isDeleted_current");
                int isDeletedBackupIndex = CursorUtil.b(cursor, "isDeleted_backup");
                int isDeletedStatusIndex = CursorUtil.b(cursor, "isDeleted_status");
                int tagIdsCurrentIndex = CursorUtil.b(cursor, "tagIds_current");
                int tagIdsBackupIndex = CursorUtil.b(cursor, "tagIds_backup");
                int tagIdsStatusIndex = CursorUtil.b(cursor, "tagIds_status");
                int sharedWithCurrentIndex = CursorUtil.b(cursor, "shared_with_current");
                int sharedWithBackupIndex = CursorUtil.b(cursor, "shared_with_backup");
                int sharedWithStatusIndex = CursorUtil.b(cursor, "shared_with_status");
                // Only the first row is mapped and any further rows are ignored. An empty cursor
                // makes the result null.
                if (cursor.moveToFirst()) {
                    // serverId may be NULL, and the resulting nullable Long is left for
                    // toTimeEntryServerId to map.
                    Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                    converters.getClass();
                    TimeEntry.TimeEntryServerId serverId = ValueConverters.toTimeEntryServerId(serverIdValue);
                    // syncStatus and every *_status column are read with getString alone, with no
                    // isNull check, and passed straight to their converter.
                    EntitySyncStatus syncStatus = ValueConverters.toEntitySyncStatus(cursor.getString(syncStatusIndex));
                    String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                    // Flags are stored as integers, and any non-zero value reads as true. For
                    // example, 2 gives true and 0 gives false.
                    boolean isPomodoro = cursor.getInt(isPomodoroIndex) != 0;
                    // A NULL permissions column reaches toPermissions as null.
                    List permissions = ValueConverters.toPermissions(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                    long rawId = cursor.getLong(rawIdIndex);
                    // rawId is read as a primitive long and wrapped as the entry's local id.
                    TimeEntry.TimeEntryLocalId localId = new TimeEntry.TimeEntryLocalId(rawId);

                    String descriptionCurrent = cursor.isNull(descriptionCurrentIndex) ? null : cursor.getString(descriptionCurrentIndex);
                    String descriptionBackup = cursor.isNull(descriptionBackupIndex) ? null : cursor.getString(descriptionBackupIndex);
                    SyncStatus descriptionStatus = ValueConverters.toSyncStatus(cursor.getString(descriptionStatusIndex));
                    // Every synced field follows the same pattern: current value, backup value and
                    // SyncStatus, passed to its property type in that order.
                    NullableStringSyncProperty description = new NullableStringSyncProperty(descriptionCurrent, descriptionBackup, descriptionStatus);

                    OffsetDateTime startTimeCurrent = ValueConverters.toOffsetDateTime(cursor.isNull(startTimeCurrentIndex) ? null : Long.valueOf(cursor.getLong(startTimeCurrentIndex)));
                    // Start time is required. A NULL column, or a value the converter maps to
                    // null, throws IllegalStateException, which then runs the failure cleanup
                    // below.
                    if (startTimeCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    OffsetDateTime startTimeBackup = ValueConverters.toOffsetDateTime(cursor.isNull(startTimeBackupIndex) ? null : Long.valueOf(cursor.getLong(startTimeBackupIndex)));
                    if (startTimeBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    SyncStatus startTimeStatus = ValueConverters.toSyncStatus(cursor.getString(startTimeStatusIndex));
                    OffsetDateTimeSyncProperty startTime = new OffsetDateTimeSyncProperty(startTimeCurrent, startTimeBackup, startTimeStatus);

                    // Duration, project and task may be NULL on either side. The converted nulls
                    // go into their nullable property types as they are.
                    Duration durationCurrent = ValueConverters.toDuration(cursor.isNull(durationCurrentIndex) ? null : Long.valueOf(cursor.getLong(durationCurrentIndex)));
                    Duration durationBackup = ValueConverters.toDuration(cursor.isNull(durationBackupIndex) ? null : Long.valueOf(cursor.getLong(durationBackupIndex)));
                    SyncStatus durationStatus = ValueConverters.toSyncStatus(cursor.getString(durationStatusIndex));
                    NullableDurationSyncProperty duration = new NullableDurationSyncProperty(durationCurrent, durationBackup, durationStatus);

                    // Billable and isDeleted use the same non-zero-is-true rule for both their
                    // current and backup columns.
                    boolean billableCurrent = cursor.getInt(billableCurrentIndex) != 0;
                    boolean billableBackup = cursor.getInt(billableBackupIndex) != 0;
                    SyncStatus billableStatus = ValueConverters.toSyncStatus(cursor.getString(billableStatusIndex));
                    BooleanSyncProperty billable = new BooleanSyncProperty(billableCurrent, billableBackup, billableStatus);

                    Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentIndex)));
                    // The workspace id must be present in both current and backup, and it fails
                    // the same way as the start time when it is not.
                    if (workspaceIdCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceIdBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupIndex)));
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    SyncStatus workspaceIdStatus = ValueConverters.toSyncStatus(cursor.getString(workspaceIdStatusIndex));
                    WorkspaceLocalIdSyncProperty workspaceId = new WorkspaceLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus);

                    Project.LocalId projectIdCurrent = ValueConverters.toProjectLocalId(cursor.isNull(projectIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(projectIdCurrentIndex)));
                    Project.LocalId projectIdBackup = ValueConverters.toProjectLocalId(cursor.isNull(projectIdBackupIndex) ? null : Long.valueOf(cursor.getLong(projectIdBackupIndex)));
                    SyncStatus projectIdStatus = ValueConverters.toSyncStatus(cursor.getString(projectIdStatusIndex));
                    NullableProjectLocalIdSyncProperty projectId = new NullableProjectLocalIdSyncProperty(projectIdCurrent, projectIdBackup, projectIdStatus);

                    Task.LocalId taskIdCurrent = ValueConverters.toTaskLocalId(cursor.isNull(taskIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(taskIdCurrentIndex)));
                    Task.LocalId taskIdBackup = ValueConverters.toTaskLocalId(cursor.isNull(taskIdBackupIndex) ? null : Long.valueOf(cursor.getLong(taskIdBackupIndex)));
                    SyncStatus taskIdStatus = ValueConverters.toSyncStatus(cursor.getString(taskIdStatusIndex));
                    NullableTaskLocalIdSyncProperty taskId = new NullableTaskLocalIdSyncProperty(taskIdCurrent, taskIdBackup, taskIdStatus);

                    boolean isDeletedCurrent = cursor.getInt(isDeletedCurrentIndex) != 0;
                    boolean isDeletedBackup = cursor.getInt(isDeletedBackupIndex) != 0;
                    SyncStatus isDeletedStatus = ValueConverters.toSyncStatus(cursor.getString(isDeletedStatusIndex));
                    BooleanSyncProperty isDeleted = new BooleanSyncProperty(isDeletedCurrent, isDeletedBackup, isDeletedStatus);

                    // Tag id sets are decoded from text, and NULL text reaches toTagIds as null.
                    Set tagIdsCurrent = ValueConverters.toTagIds(cursor.isNull(tagIdsCurrentIndex) ? null : cursor.getString(tagIdsCurrentIndex));
                    Set tagIdsBackup = ValueConverters.toTagIds(cursor.isNull(tagIdsBackupIndex) ? null : cursor.getString(tagIdsBackupIndex));
                    SyncStatus tagIdsStatus = ValueConverters.toSyncStatus(cursor.getString(tagIdsStatusIndex));
                    TagIdsSyncProperty tagIds = new TagIdsSyncProperty(tagIdsCurrent, tagIdsBackup, tagIdsStatus);

                    // Unlike tags, the shared_with columns skip the isNull check. Whatever
                    // getString returns goes directly to the invitee converter fetched through
                    // SyncDaoImpl.sharedWithConverter(dao).
                    String sharedWithCurrentValue = cursor.getString(sharedWithCurrentIndex);
                    Set<Invitee> sharedWithCurrent = SyncDaoImpl.sharedWithConverter(dao).toInvitees(sharedWithCurrentValue);
                    String sharedWithBackupValue = cursor.getString(sharedWithBackupIndex);
                    Set<Invitee> sharedWithBackup = SyncDaoImpl.sharedWithConverter(dao).toInvitees(sharedWithBackupValue);
                    SyncStatus sharedWithStatus = ValueConverters.toSyncStatus(cursor.getString(sharedWithStatusIndex));
                    SharedWithSyncProperty sharedWith = new SharedWithSyncProperty(sharedWithCurrent, sharedWithBackup, sharedWithStatus);

                    // Constructor arguments are positional: local id, server id, the ten sync
                    // properties, then sync status, error message, pomodoro flag and permissions.
                    result = new DatabaseTimeEntry(localId, serverId, description, startTime, duration, billable, workspaceId, projectId, taskId, isDeleted, tagIds, sharedWith, syncStatus, lastSyncErrorMessage, isPomodoro, permissions);
                } else {
                    result = null;
                }
            } catch (Exception ex) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.i(ex);
                }
                throw ex;
            }
        } catch (Throwable ex) {
            cursor.close();
            if (span != null) {
                span.n();
            }
            query.p();
            throw ex;
        }
        // The success path repeats the cleanup but calls span.j(SpanStatus.OK) in place of
        // span.n(). query.p() runs last on both paths.
        cursor.close();
        if (span != null) {
            span.j(SpanStatus.OK);
        }
        query.p();
        return result;
    }
}
