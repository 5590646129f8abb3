package com.weltera.sync.wrappers

import app.timeentry2.TimeEntry
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiTimeEntry
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.NullableDurationSyncProperty
import com.weltera.database.properties.NullableProjectLocalIdSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableTaskLocalIdSyncProperty
import com.weltera.database.properties.OffsetDateTimeSyncProperty
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import com.weltera.database.properties.fromPropertiesSyncStatus
import com.weltera.sync.resolveWith

/**
 * A pulled or pushed time entry as the sync sees it. Server references (workspace, project, task,
 * tags) are turned into local ids; the workspace must already be stored, while a project, task or
 * tag that is not stored locally is left out.
 */
data class TimeEntryWrapper(private val timeEntry: PullApiTimeEntry) :
    SyncableEntity<DatabaseTimeEntry, TimeEntry.ServerId> {

    override fun isDeleted(): Boolean = timeEntry.serverDeletedAt != null

    override fun serverId(): TimeEntry.ServerId = timeEntry.id

    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseTimeEntry =
        DatabaseTimeEntry(
            serverId = timeEntry.id,
            description = NullableStringSyncProperty.from(timeEntry.description),
            startTime = OffsetDateTimeSyncProperty.from(timeEntry.start ?: throw IllegalEntityAccessException()),
            duration = NullableDurationSyncProperty.from(timeEntry.duration),
            billable = BooleanSyncProperty.from(timeEntry.billable ?: throw IllegalEntityAccessException()),
            workspaceId = WorkspaceLocalIdSyncProperty.from(localWorkspaceId(syncDao)),
            projectId = NullableProjectLocalIdSyncProperty.from(localProjectId(syncDao)),
            taskId = NullableTaskLocalIdSyncProperty.from(localTaskId(syncDao)),
            isDeleted = BooleanSyncProperty.from(isDeleted()),
            tagIds = TagLocalIdSetSyncProperty.from(localTagIds(syncDao)),
            syncStatus = EntitySyncStatus.InSync,
            lastSyncErrorMessage = null,
            isPomodoro = false
        )

    override suspend fun updateWithConflictResolution(
        existing: DatabaseTimeEntry,
        syncDao: SyncDao
    ): DatabaseTimeEntry =
        existing.copy(
            serverId = timeEntry.id,
            description = existing.description.resolveWith(timeEntry.description),
            startTime = existing.startTime.resolveWith(timeEntry.start ?: throw IllegalEntityAccessException()),
            duration = existing.duration.resolveWith(timeEntry.duration),
            billable = existing.billable.resolveWith(timeEntry.billable ?: throw IllegalEntityAccessException()),
            workspaceId = existing.workspaceId.resolveWith(localWorkspaceId(syncDao)),
            projectId = existing.projectId.resolveWith(localProjectId(syncDao)),
            taskId = existing.taskId.resolveWith(localTaskId(syncDao)),
            isDeleted = existing.isDeleted.resolveWith(isDeleted()),
            tagIds = existing.tagIds.resolveWith(localTagIds(syncDao))
        ).let {
            // The status follows the merged properties: a local edit the server did not override
            // stays to be pushed.
            it.copy(
                syncStatus = fromPropertiesSyncStatus(
                    it.description, it.startTime, it.duration, it.billable, it.workspaceId,
                    it.projectId, it.taskId, it.isDeleted, it.tagIds
                )
            )
        }

    private suspend fun localWorkspaceId(syncDao: SyncDao) =
        syncDao.getWorkspaceIdByServerIdOrThrow(timeEntry.workspaceId ?: throw IllegalEntityAccessException())

    private suspend fun localProjectId(syncDao: SyncDao) =
        timeEntry.projectId?.let { syncDao.getProjectIdByServerId(it) }

    private suspend fun localTaskId(syncDao: SyncDao) =
        timeEntry.taskId?.let { syncDao.getTaskIdByServerId(it) }

    private suspend fun localTagIds(syncDao: SyncDao) =
        timeEntry.tagIds.orEmpty().mapNotNull { syncDao.getTagIdByServerId(it) }.toSet()
}

fun PullApiTimeEntry.wrap() = TimeEntryWrapper(this)

fun List<PullApiTimeEntry>.wrap() = map(PullApiTimeEntry::wrap)

fun List<PushActionResult<PullApiTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId>>.wrapResults() =
    map { PushActionResult(it.type, it.meta, it.payload?.wrap()) }

fun ActionResult<PullApiTimeEntry>.wrap(): ActionResult<TimeEntryWrapper> = when (this) {
    is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(result.wrap())
    is ActionResult.SuccessResult -> ActionResult.SuccessResult()
    is ActionResult.ErrorResult -> ActionResult.ErrorResult(result)
}
