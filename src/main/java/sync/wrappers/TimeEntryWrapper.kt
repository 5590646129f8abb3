package sync.wrappers

import app.database.dao.SyncDao
import app.model.DatabaseTimeEntry
import app.sync.DeletedFlag
import app.sync.NullableDurationSyncProperty
import app.sync.NullableLocalIdSyncProperty
import app.sync.NullableProjectLocalIdSyncProperty
import app.sync.NullableStringSyncProperty
import app.sync.NullableValueIdSyncProperty
import app.sync.OffsetDateTimeSyncProperty
import app.sync.SharedWith
import app.sync.SyncStatus2
import app.sync.TagIds
import app.sync.TaskStateMerger
import app.timeentry2.Invitee
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiTimeEntry
import resultmapping.safeGetLocalWorkspace
import sync.resolveBooleanSettings
import sync.resolveDurationSettings
import sync.resolveEntrySettings
import sync.resolveServerChoice
import sync.resolveServerSettings
import sync.resolveStringSettings
import sync.resolveSyncValue
import sync.resolveTagSettings

/**
 * Adapts a pulled time entry so it can be stored as a new DatabaseTimeEntry or merged into one
 * already stored.
 */
data class TimeEntryWrapper(val timeEntry: PullApiTimeEntry) : EntryWrapper<DatabaseTimeEntry> {

    /**
     * True only when the server marks the entry deleted; the same test sets isDeleted below.
     */
    override fun hasId(): Boolean = timeEntry.serverDeletedAt != null

    override val serverId
        get() = timeEntry.id

    /**
     * Returns null when the workspace has no local match; a missing start or billable throws
     * IllegalEntityAccessException.
     */
    override suspend fun toDatabaseModel(dao: SyncDao): DatabaseTimeEntry? {
        // Related entities are looked up first; a missing local workspace yields no model
        return DatabaseTimeEntry(
            serverId = timeEntry.id,
            workspaceId = dao.safeGetLocalWorkspace(timeEntry.workspaceId)?.let {
                // The early return drops the whole model, not only this field, when no local
                // workspace is found.
                NullableLocalIdSyncProperty.unchanged(it)
            } ?: return null,
            projectId = NullableProjectLocalIdSyncProperty.unchanged(
                timeEntry.projectId?.let { dao.findProjectByServerId(it) }
            ),
            taskId = NullableValueIdSyncProperty.unchanged(
                timeEntry.taskId?.let { dao.getTaskIdByServerId(it) }
            ),
            tagIds = TagIds.unchanged(
                timeEntry.tagIds?.mapNotNull { dao.getTagIdByServerId(it) }?.toSet() ?: setOf()
            ),
            description = NullableStringSyncProperty.unchanged(timeEntry.description),
            startTime = OffsetDateTimeSyncProperty.unchanged(
                timeEntry.start ?: throw IllegalEntityAccessException()
            ),
            duration = NullableDurationSyncProperty.unchanged(timeEntry.duration),
            billable = DeletedFlag.unchanged(timeEntry.billable ?: throw IllegalEntityAccessException()),
            isDeleted = DeletedFlag.unchanged(timeEntry.serverDeletedAt != null),
            sharedWith = SharedWith.unchanged(
                timeEntry.invitation?.map { Invitee(it.userId, it.fullName, it.accepted) }?.toSet().orEmpty()
            ),
            isPomodoro = false,
            syncStatus = SyncStatus2.InSync,
            permissions = timeEntry.permissions.orEmpty()
        )
    }

    /**
     * Merges server values into the stored entry field by field, then sets syncStatus from the
     * merged fields; a missing workspace, start or billable throws IllegalEntityAccessException.
     */
    override suspend fun updateWithConflictResolution(
        existingEntry: DatabaseTimeEntry,
        dao: SyncDao
    ): DatabaseTimeEntry {
        // The merge runs first because syncStatus must come from the resolved values, not the raw
        // server ones. sharedWith and permissions are not part of the status merge.
        return existingEntry.copy(
            serverId = timeEntry.id,
            workspaceId = resolveServerChoice(
                existingEntry.workspaceId,
                dao.findWorkspaceByServerId(
                    timeEntry.workspaceId ?: throw IllegalEntityAccessException()
                )
            ),
            projectId = resolveEntrySettings(
                existingEntry.projectId,
                timeEntry.projectId?.let { dao.findProjectByServerId(it) }
            ),
            taskId = resolveServerSettings(
                existingEntry.taskId,
                timeEntry.taskId?.let { dao.getTaskIdByServerId(it) }
            ),
            tagIds = resolveTagSettings(
                existingEntry.tagIds,
                timeEntry.tagIds?.mapNotNull { dao.getTagIdByServerId(it) }?.toSet() ?: setOf()
            ),
            description = resolveStringSettings(existingEntry.description, timeEntry.description),
            duration = resolveDurationSettings(existingEntry.duration, timeEntry.duration),
            startTime = resolveSyncValue(
                existingEntry.startTime,
                timeEntry.start ?: throw IllegalEntityAccessException()
            ),
            billable = resolveBooleanSettings(
                existingEntry.billable,
                timeEntry.billable ?: throw IllegalEntityAccessException()
            ),
            isDeleted = resolveBooleanSettings(existingEntry.isDeleted, hasId()),
            sharedWith = resolveSyncValue(
                existingEntry.sharedWith,
                timeEntry.invitation?.map { Invitee(it.userId, it.fullName, it.accepted) }?.toSet().orEmpty()
            ),
            permissions = timeEntry.permissions.orEmpty()
        ).let { updatedModel ->
            updatedModel.copy(
                syncStatus = TaskStateMerger.mergeSyncStatus(
                    updatedModel.workspaceId,
                    updatedModel.projectId,
                    updatedModel.taskId,
                    updatedModel.tagIds,
                    updatedModel.description,
                    updatedModel.duration,
                    updatedModel.startTime,
                    updatedModel.billable,
                    updatedModel.isDeleted
                )
            )
        }
    }
}
