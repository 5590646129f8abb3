/*
 * Loads time entries by running a prepared query and converting each row into a DatabaseTimeEntry,
 * returning them as a list. The read happens between t and B on the DAO's database, inside a
 * Sentry child span when a parent span exists. Most synced fields are stored as three columns, a
 * current value, a backup value and a status, and are rebuilt into a matching sync property
 * object. Nullable columns pass null into ValueConverters. Start time and workspace id must
 * convert to non-null values, or the whole call fails.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntry;
import app.sync.DeletedFlag;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableProjectLocalIdSyncProperty;
import app.sync.NullableStringSyncProperty;
import app.sync.NullableValueIdSyncProperty;
import app.sync.OffsetDateTimeSyncProperty;
import app.sync.PropertySyncStatus;
import app.sync.SharedWith;
import app.sync.SyncStatus;
import app.sync.TagIds;
import app.sync.WorkspaceIdSyncProperty;
import app.timeentry2.Invitee;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class TimeEntryListQuery implements Callable {
    public final TimeEntryDaoImpl timeEntryDao;
    public final d5.s_2 statement;

    public TimeEntryListQuery(TimeEntryDaoImpl timeEntryDao, d5.s_2 statement) {
        this.timeEntryDao = timeEntryDao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        d5.s_2 statement = this.statement;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            span = null;
        }
        // The DAO supplies both the database object and, further down, the shared-with converter.
        TimeEntryDaoImpl timeEntryDao = this.timeEntryDao;
        d5.o_2 database = timeEntryDao.__db;
        // t runs before the cursor opens; the outer finally pairs it with B whether the read
        // succeeds or throws.
        database.t();
        try {
            Cursor cursor = f5.b_2.c(database, statement, false);
            try {
                // Column positions are looked up by name once, before the loop, so the mapping
                // does not depend on the order in which the query returns its columns.
                int serverIdIndex = f5.a_2.b(cursor, "serverId");
                int syncStatusIndex = f5.a_2.b(cursor, "syncStatus");
                int lastSyncErrorMessageIndex = f5.a_2.b(cursor, "lastSyncErrorMessage");
                int isPomodoroIndex = f5.a_2.b(cursor, "isPomodoro");
                int permissionsIndex = f5.a_2.b(cursor, "permissions");
                int rawIdIndex = f5.a_2.b(cursor, "rawId");
                int descriptionCurrentIndex = f5.a_2.b(cursor, "description_current");
                int descriptionBackupIndex = f5.a_2.b(cursor, "description_backup");
                int descriptionStatusIndex = f5.a_2.b(cursor, "description_status");
                int startTimeCurrentIndex = f5.a_2.b(cursor, "startTime_current");
                int startTimeBackupIndex = f5.a_2.b(cursor, "startTime_backup");
                int startTimeStatusIndex = f5.a_2.b(cursor, "startTime_status");
                int durationCurrentIndex = f5.a_2.b(cursor, "duration_current");
                int durationBackupIndex = f5.a_2.b(cursor, "duration_backup");
                int durationStatusIndex = f5.a_2.b(cursor, "duration_status");
                int billableCurrentIndex = f5.a_2.b(cursor, "billable_current");
                int billableBackupIndex = f5.a_2.b(cursor, "billable_backup");
                int billableStatusIndex = f5.a_2.b(cursor, "billable_status");
                int workspaceIdCurrentIndex = f5.a_2.b(cursor, "workspaceId_current");
                int workspaceIdBackupIndex = f5.a_2.b(cursor, "workspaceId_backup");
                int workspaceIdStatusIndex = f5.a_2.b(cursor, "workspaceId_status");
                int projectIdCurrentIndex = f5.a_2.b(cursor, "projectId_current");
                int projectIdBackupIndex = f5.a_2.b(cursor, "projectId_backup");
                int projectIdStatusIndex = f5.a_2.b(cursor, "projectId_status");
                int taskIdCurrentIndex = f5.a_2.b(cursor, "taskId_current");
                int taskIdBackupIndex = f5.a_2.b(cursor, "taskId_backup");
                int taskIdStatusIndex = f5.a_2.b(cursor, "taskId_status");
                int isDeletedCurrentIndex = f5.a_2.b(cursor, "isDeleted_current");
                int isDeletedBackupIndex = f5.a_2.b(cursor, "isDeleted_backup");
                int isDeletedStatusIndex = f5.a_2.b(cursor, "isDeleted_status");
                int tagIdsCurrentIndex = f5.a_2.b(cursor, "tagIds_current");
                int tagIdsBackupIndex = f5.a_2.b(cursor, "tagIds_backup");
                int tagIdsStatusIndex = f5.a_2.b(cursor, "tagIds_status");
                int sharedWithCurrentIndex = f5.a_2.b(cursor, "shared_with_current");
                int sharedWithBackupIndex = f5.a_2.b(cursor, "shared_with_backup");
                int sharedWithStatusIndex = f5.a_2.b(cursor, "shared_with_status");
                // The list is sized to the cursor's row count; a query with no rows skips the loop
                // and returns an empty list, not null.
                List<DatabaseTimeEntry> list = new ArrayList<>(cursor.getCount());
                // A new cursor sits before the first row, so moveToNext visits each row once,
                // starting with the first.
                while (cursor.moveToNext()) {
                    // isNull is checked first so a NULL serverId is handed to the converter as
                    // null rather than read with getLong.
                    Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                    TimeEntry.TimeEntryServerId serverId = ValueConverters.toTimeEntryServerId(serverIdValue);
                    // syncStatus has no null check; its string goes straight to toSyncStatus.
                    SyncStatus syncStatus = ValueConverters.toSyncStatus(cursor.getString(syncStatusIndex));
                    String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null
                            : cursor.getString(lastSyncErrorMessageIndex);
                    // Integer flags are true for any nonzero value, so a stored 2 reads as true
                    // and 0 as false.
                    boolean isPomodoro = cursor.getInt(isPomodoroIndex) != 0;
                    // permissions becomes a list through splitCommaList, which receives null when
                    // the column is NULL.
                    List permissions = ValueConverters.splitCommaList(cursor.isNull(permissionsIndex) ? null
                            : cursor.getString(permissionsIndex));
                    // rawId becomes the local id with no null check; it is the first constructor
                    // argument of DatabaseTimeEntry below.
                    TimeEntry.TimeEntryLocalId localId = new TimeEntry.TimeEntryLocalId(cursor.getLong(rawIdIndex));

                    String descriptionCurrent = cursor.isNull(descriptionCurrentIndex) ? null
                            : cursor.getString(descriptionCurrentIndex);
                    String descriptionBackup = cursor.isNull(descriptionBackupIndex) ? null
                            : cursor.getString(descriptionBackupIndex);
                    // Description is the first of the current, backup and status triples; each
                    // later triple repeats this shape with its own converter and property type.
                    PropertySyncStatus descriptionStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(descriptionStatusIndex));
                    NullableStringSyncProperty description = new NullableStringSyncProperty(descriptionCurrent,
                            descriptionBackup, descriptionStatus);

                    // Start time is required in both slots: a NULL column, or a value the
                    // converter maps to null, throws IllegalStateException, which stops the loop
                    // and discards every row read so far.
                    OffsetDateTime startTimeCurrent = ValueConverters.toOffsetDateTime(cursor.isNull(startTimeCurrentIndex)
                            ? null : Long.valueOf(cursor.getLong(startTimeCurrentIndex)));
                    if (startTimeCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    OffsetDateTime startTimeBackup = ValueConverters.toOffsetDateTime(cursor.isNull(startTimeBackupIndex)
                            ? null : Long.valueOf(cursor.getLong(startTimeBackupIndex)));
                    if (startTimeBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    PropertySyncStatus startTimeStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(startTimeStatusIndex));
                    OffsetDateTimeSyncProperty startTime = new OffsetDateTimeSyncProperty(startTimeCurrent,
                            startTimeBackup, startTimeStatus);

                    // Unlike start time, both duration values may be null and are kept as null in
                    // NullableDurationSyncProperty.
                    Duration durationCurrent = ValueConverters.toDuration(cursor.isNull(durationCurrentIndex) ? null
                            : Long.valueOf(cursor.getLong(durationCurrentIndex)));
                    Duration durationBackup = ValueConverters.toDuration(cursor.isNull(durationBackupIndex) ? null
                            : Long.valueOf(cursor.getLong(durationBackupIndex)));
                    PropertySyncStatus durationStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(durationStatusIndex));
                    NullableDurationSyncProperty duration = new NullableDurationSyncProperty(durationCurrent,
                            durationBackup, durationStatus);

                    // billable is read as two integer flags and wrapped in the same DeletedFlag
                    // type that isDeleted uses further down.
                    boolean billableCurrent = cursor.getInt(billableCurrentIndex) != 0;
                    boolean billableBackup = cursor.getInt(billableBackupIndex) != 0;
                    PropertySyncStatus billableStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(billableStatusIndex));
                    DeletedFlag billable = new DeletedFlag(billableCurrent, billableBackup, billableStatus);

                    // Workspace id follows the start-time rule: either slot converting to null
                    // aborts the whole call with IllegalStateException.
                    Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(
                            cursor.isNull(workspaceIdCurrentIndex) ? null
                                    : Long.valueOf(cursor.getLong(workspaceIdCurrentIndex)));
                    if (workspaceIdCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceLocalId(
                            cursor.isNull(workspaceIdBackupIndex) ? null
                                    : Long.valueOf(cursor.getLong(workspaceIdBackupIndex)));
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    PropertySyncStatus workspaceIdStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(workspaceIdStatusIndex));
                    WorkspaceIdSyncProperty workspaceId = new WorkspaceIdSyncProperty(workspaceIdCurrent,
                            workspaceIdBackup, workspaceIdStatus);

                    // Project and task ids are optional; null values pass through to their
                    // nullable sync properties.
                    Project.LocalId projectIdCurrent = ValueConverters.toProjectLocalId(
                            cursor.isNull(projectIdCurrentIndex) ? null
                                    : Long.valueOf(cursor.getLong(projectIdCurrentIndex)));
                    Project.LocalId projectIdBackup = ValueConverters.toProjectLocalId(
                            cursor.isNull(projectIdBackupIndex) ? null
                                    : Long.valueOf(cursor.getLong(projectIdBackupIndex)));
                    PropertySyncStatus projectIdStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(projectIdStatusIndex));
                    NullableProjectLocalIdSyncProperty projectId = new NullableProjectLocalIdSyncProperty(
                            projectIdCurrent, projectIdBackup, projectIdStatus);

                    Task.LocalId taskIdCurrent = ValueConverters.toTaskLocalId(cursor.isNull(taskIdCurrentIndex) ? null
                            : Long.valueOf(cursor.getLong(taskIdCurrentIndex)));
                    Task.LocalId taskIdBackup = ValueConverters.toTaskLocalId(cursor.isNull(taskIdBackupIndex) ? null
                            : Long.valueOf(cursor.getLong(taskIdBackupIndex)));
                    PropertySyncStatus taskIdStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(taskIdStatusIndex));
                    NullableValueIdSyncProperty taskId = new NullableValueIdSyncProperty(taskIdCurrent, taskIdBackup,
                            taskIdStatus);

                    // isDeleted is read the same way as billable, with a nonzero value in either
                    // slot meaning true.
                    boolean isDeletedCurrent = cursor.getInt(isDeletedCurrentIndex) != 0;
                    boolean isDeletedBackup = cursor.getInt(isDeletedBackupIndex) != 0;
                    PropertySyncStatus isDeletedStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(isDeletedStatusIndex));
                    DeletedFlag isDeleted = new DeletedFlag(isDeletedCurrent, isDeletedBackup, isDeletedStatus);

                    // Tag ids are stored as a string per slot and turned into a Set by toTagIds,
                    // which receives null for a NULL column.
                    Set tagIdsCurrent = ValueConverters.toTagIds(cursor.isNull(tagIdsCurrentIndex) ? null
                            : cursor.getString(tagIdsCurrentIndex));
                    Set tagIdsBackup = ValueConverters.toTagIds(cursor.isNull(tagIdsBackupIndex) ? null
                            : cursor.getString(tagIdsBackupIndex));
                    PropertySyncStatus tagIdsStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(tagIdsStatusIndex));
                    TagIds tagIds = new TagIds(tagIdsCurrent, tagIdsBackup, tagIdsStatus);

                    // Shared-with sets go through the DAO's own converter, fetched with the static
                    // getSharedWithConverter, and the column strings are passed without an isNull
                    // check.
                    Set<Invitee> sharedWithCurrent = TimeEntryDaoImpl.getSharedWithConverter(timeEntryDao)
                            .toSharedWith(cursor.getString(sharedWithCurrentIndex));
                    Set<Invitee> sharedWithBackup = TimeEntryDaoImpl.getSharedWithConverter(timeEntryDao)
                            .toSharedWith(cursor.getString(sharedWithBackupIndex));
                    PropertySyncStatus sharedWithStatus = ValueConverters.toPropertySyncStatus(
                            cursor.getString(sharedWithStatusIndex));
                    SharedWith sharedWith = new SharedWith(sharedWithCurrent, sharedWithBackup, sharedWithStatus);

                    // The constructor order differs from the column order: local id comes before
                    // server id, and sync status, error message, pomodoro flag and permissions
                    // come last.
                    list.add(new DatabaseTimeEntry(localId, serverId, description, startTime, duration, billable,
                            workspaceId, projectId, taskId, isDeleted, tagIds, sharedWith, syncStatus,
                            lastSyncErrorMessage, isPomodoro, permissions));
                }
                // G is reached only after every row has been converted without throwing.
                database.G();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return list;
            } finally {
                cursor.close();
                statement.p();
            }
        } catch (Exception exception) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(exception);
            }
            throw exception;
        } finally {
            database.B();
            // The span is finished after B, so its timing covers the whole read.
            if (span != null) {
                span.finish();
            }
        }
    }
}
