/*
 * Models a locally stored time entry whose editable fields are each held in a sync property
 * wrapper, alongside plain identity, sync status and error fields. Callers can skip building
 * wrappers themselves: the companion factory takes raw values and wraps each one through its
 * property type's own from. The deletion check reads the current value of the wrapped isDeleted
 * flag together with the plain serverId.
 */
package com.weltera.database.models

import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.NullableDurationSyncProperty
import com.weltera.database.properties.NullableProjectLocalIdSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableTaskLocalIdSyncProperty
import com.weltera.database.properties.OffsetDateTimeSyncProperty
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import java.time.Duration
import java.time.OffsetDateTime

/**
 * The id defaults to LocalId(0) and serverId to null, so an entry built without either has no
 * server identity. isLocalOnlyAndDeleted treats that null serverId as never synced.
 */
data class DatabaseTimeEntry(
    val id: TimeEntry.LocalId = TimeEntry.LocalId(0),
    val serverId: TimeEntry.ServerId? = null,
    val description: NullableStringSyncProperty,
    val startTime: OffsetDateTimeSyncProperty,
    val duration: NullableDurationSyncProperty,
    val billable: BooleanSyncProperty,
    val workspaceId: WorkspaceLocalIdSyncProperty,
    val projectId: NullableProjectLocalIdSyncProperty,
    val taskId: NullableTaskLocalIdSyncProperty,
    val isDeleted: BooleanSyncProperty,
    val tagIds: TagLocalIdSetSyncProperty,
    val syncStatus: EntitySyncStatus,
    val lastSyncErrorMessage: String?,
    val isPomodoro: Boolean
) {
    companion object {
        /**
         * Wraps every synced field through the matching property's from, while id, serverId,
         * syncStatus, lastSyncErrorMessage and isPomodoro pass through unchanged. For example,
         * calling it with isDeleted = true and the default serverId of null yields an entry whose
         * isLocalOnlyAndDeleted() returns true.
         */
        fun from(
            id: TimeEntry.LocalId = TimeEntry.LocalId(0),
            serverId: TimeEntry.ServerId? = null,
            description: String,
            startTime: OffsetDateTime,
            duration: Duration?,
            billable: Boolean,
            workspaceId: Workspace.LocalId,
            projectId: Project.ProjectId?,
            taskId: Task.LocalId?,
            isDeleted: Boolean,
            tagIds: Set<Tag.LocalId>,
            syncStatus: EntitySyncStatus,
            lastSyncErrorMessage: String?,
            isPomodoro: Boolean
        ): DatabaseTimeEntry = DatabaseTimeEntry(
            id = id,
            serverId = serverId,
            description = NullableStringSyncProperty.from(description),
            startTime = OffsetDateTimeSyncProperty.from(startTime),
            duration = NullableDurationSyncProperty.from(duration),
            billable = BooleanSyncProperty.from(billable),
            workspaceId = WorkspaceLocalIdSyncProperty.from(workspaceId),
            projectId = NullableProjectLocalIdSyncProperty.from(projectId),
            taskId = NullableTaskLocalIdSyncProperty.from(taskId),
            isDeleted = BooleanSyncProperty.from(isDeleted),
            tagIds = TagLocalIdSetSyncProperty.from(tagIds),
            syncStatus = syncStatus,
            lastSyncErrorMessage = lastSyncErrorMessage,
            isPomodoro = isPomodoro
        )
    }

    // Never synced to the server and already marked as deleted locally
    fun isLocalOnlyAndDeleted() = serverId == null && isDeleted.current
}
