/*
 * Defines the stored form of a time entry, in which each field is wrapped in a sync property that
 * holds an original value, a local value and its own SyncStatus, next to a SyncStatus2 for the
 * whole record. The Factory companion's create builds a new entry from plain values, with no
 * server id.
 */
package app.model

import app.sync.DeletedFlag
import app.sync.NullableDurationSyncProperty
import app.sync.NullableLocalIdSyncProperty
import app.sync.NullableProjectLocalIdSyncProperty
import app.sync.NullableStringSyncProperty
import app.sync.NullableValueIdSyncProperty
import app.sync.OffsetDateTimeSyncProperty
import app.sync.SharedWith
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.sync.TagIds
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Row model for a time entry, with id as the local key and serverId as the nullable server key.
 * The Boolean billable uses the same DeletedFlag wrapper as isDeleted. id defaults to
 * TimeEntry.LocalId(0L), lastSyncErrorMessage defaults to null and permissions defaults to an
 * empty list.
 */
internal data class DatabaseTimeEntry(
    val id: TimeEntry.LocalId = TimeEntry.LocalId(0L),
    val serverId: TimeEntry.ServerId?,
    val description: NullableStringSyncProperty,
    val startTime: OffsetDateTimeSyncProperty,
    val duration: NullableDurationSyncProperty,
    val billable: DeletedFlag,
    val workspaceId: NullableLocalIdSyncProperty,
    val projectId: NullableProjectLocalIdSyncProperty,
    val taskId: NullableValueIdSyncProperty,
    val isDeleted: DeletedFlag,
    val tagIds: TagIds,
    val sharedWith: SharedWith,
    val syncStatus: SyncStatus2,
    val lastSyncErrorMessage: String? = null,
    val isPomodoro: Boolean,
    val permissions: List<String> = emptyList()
) {

    companion object Factory {
        /**
         * Copies each argument into both original and localValue of its sync property and marks
         * that property InSync, so no single field looks edited, while the record-level syncStatus
         * is SyncNeeded. For example, description "Write report" gives original and localValue
         * both "Write report". isDeleted starts false, id is LocalId(0L) and serverId is null, and
         * lastSyncErrorMessage and permissions keep their defaults.
         */
        fun create(
            description: String,
            startTime: OffsetDateTime,
            duration: Duration?,
            billable: Boolean,
            workspaceId: Workspace.LocalId,
            projectId: Project.ProjectId?,
            taskId: Task.LocalId?,
            tagIds: Set<Tag.LocalId>,
            sharedWith: Set<User.UserServerId>,
            isPomodoro: Boolean
        ): DatabaseTimeEntry =
            DatabaseTimeEntry(
                id = TimeEntry.LocalId(0L),
                serverId = null,
                description = NullableStringSyncProperty(original = description, localValue = description, syncStatus = SyncStatus.InSync),
                startTime = OffsetDateTimeSyncProperty(original = startTime, localValue = startTime, syncStatus = SyncStatus.InSync),
                duration = NullableDurationSyncProperty(original = duration, localValue = duration, syncStatus = SyncStatus.InSync),
                billable = DeletedFlag(original = billable, localValue = billable, syncStatus = SyncStatus.InSync),
                workspaceId = NullableLocalIdSyncProperty(original = workspaceId, localValue = workspaceId, syncStatus = SyncStatus.InSync),
                projectId = NullableProjectLocalIdSyncProperty(original = projectId, localValue = projectId, syncStatus = SyncStatus.InSync),
                taskId = NullableValueIdSyncProperty(original = taskId, localValue = taskId, syncStatus = SyncStatus.InSync),
                tagIds = TagIds(original = tagIds, localValue = tagIds, syncStatus = SyncStatus.InSync),
                sharedWith = SharedWith(original = sharedWith, localValue = sharedWith, syncStatus = SyncStatus.InSync),
                isDeleted = DeletedFlag(original = false, localValue = false, syncStatus = SyncStatus.InSync),
                syncStatus = SyncStatus2.SyncNeeded,
                isPomodoro = isPomodoro
            )
    }
}
