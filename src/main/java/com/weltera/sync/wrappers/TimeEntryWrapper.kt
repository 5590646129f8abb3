/*
 * Adapts one time entry pulled from the server for local sync. It reports deletion and server id,
 * builds a new database row, or merges server values into an existing row. On both paths it turns
 * the server ids of workspace, project, task and tags into local ids through the SyncDao. New rows
 * start InSync with no error message and isPomodoro false, while merged rows get a syncStatus
 * recomputed from their resolved fields. The extensions at the end wrap single entries, lists,
 * push results and action results so callers handle TimeEntryWrapper instead of the raw API model.
 */
package com.weltera.sync.wrappers

import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.NullableDurationSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import com.weltera.database.properties.NullableProjectLocalIdSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableTaskLocalIdSyncProperty
import com.weltera.database.properties.OffsetDateTimeSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import com.weltera.database.properties.fromPropertiesSyncStatus
import app.timeentry2.TimeEntry
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiTimeEntry
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import com.weltera.sync.extensions.safeGetLocalWorkspace
import com.weltera.sync.resolveWith

/**
 * Holds the pulled entry and no other state; no method writes back to it, so they can be called in
 * any order and more than once.
 */
data class TimeEntryWrapper(val timeEntry: PullApiTimeEntry) :
    SyncableEntity<DatabaseTimeEntry, TimeEntry.ServerId> {

    /**
     * Any non-null serverDeletedAt counts as deleted; the merge feeds this result into isDeleted,
     * and toDatabaseModel repeats the same test inline.
     */
    override fun isDeleted(): Boolean = timeEntry.serverDeletedAt != null

    /**
     * Returns the server id exactly as pulled, with no lookup.
     */
    override fun serverId(): TimeEntry.ServerId =
        timeEntry.id

    /**
     * A workspace with no local match, or a missing start or billable, throws
     * IllegalEntityAccessException.
     */
    override suspend fun toDatabaseModel(dao: SyncDao): DatabaseTimeEntry {
        // Related entities are looked up first; a missing local workspace yields no model
        return DatabaseTimeEntry(
            serverId = timeEntry.id,
            workspaceId = dao.safeGetLocalWorkspace(timeEntry.workspaceId)?.let {
                // The throw drops the whole model, not only this field, when no local
                // workspace is found.
                WorkspaceLocalIdSyncProperty.from(it)
            } ?: throw IllegalEntityAccessException(),
            projectId = NullableProjectLocalIdSyncProperty.from(
                timeEntry.projectId?.let { dao.getProjectIdByServerId(it) }
            ),
            taskId = NullableTaskLocalIdSyncProperty.from(
                timeEntry.taskId?.let { dao.getTaskIdByServerId(it) }
            ),
            tagIds = TagLocalIdSetSyncProperty.from(
                timeEntry.tagIds?.mapNotNull { dao.getTagIdByServerId(it) }?.toSet() ?: setOf()
            ),
            description = NullableStringSyncProperty.from(timeEntry.description),
            startTime = OffsetDateTimeSyncProperty.from(
                timeEntry.start ?: throw IllegalEntityAccessException()
            ),
            duration = NullableDurationSyncProperty.from(timeEntry.duration),
            billable = BooleanSyncProperty.from(timeEntry.billable ?: throw IllegalEntityAccessException()),
            isDeleted = BooleanSyncProperty.from(timeEntry.serverDeletedAt != null),
            isPomodoro = false,
            syncStatus = EntitySyncStatus.InSync,
            lastSyncErrorMessage = null
        )
    }

    /**
     * Copies existingEntry, so fields not listed, such as isPomodoro and lastSyncErrorMessage,
     * keep their local values. Unlike toDatabaseModel, the workspace comes from
     * getWorkspaceIdByServerIdOrThrow, and a null workspaceId, start or billable throws
     * IllegalEntityAccessException before any model is returned. A null project or task id passes
     * null to resolveWith. Tag ids without a local match are dropped: server tags [a, b] where
     * only a is known locally give a one-element set, and a null tag list gives an empty set.
     */
    override suspend fun updateWithConflictResolution(
        existingEntry: DatabaseTimeEntry,
        dao: SyncDao
    ): DatabaseTimeEntry {
        // The merge runs first because syncStatus must come from the resolved values, not the raw
        // server ones.
        return existingEntry.copy(
            serverId = timeEntry.id,
            workspaceId = existingEntry.workspaceId.resolveWith(
                dao.getWorkspaceIdByServerIdOrThrow(
                    timeEntry.workspaceId ?: throw IllegalEntityAccessException()
                )
            ),
            projectId = existingEntry.projectId.resolveWith(
                timeEntry.projectId?.let { dao.getProjectIdByServerId(it) }
            ),
            taskId = existingEntry.taskId.resolveWith(
                timeEntry.taskId?.let { dao.getTaskIdByServerId(it) }
            ),
            tagIds = existingEntry.tagIds.resolveWith(
                timeEntry.tagIds?.mapNotNull { dao.getTagIdByServerId(it) }?.toSet() ?: setOf()
            ),
            description = existingEntry.description.resolveWith(timeEntry.description),
            duration = existingEntry.duration.resolveWith(timeEntry.duration),
            startTime = existingEntry.startTime.resolveWith(
                timeEntry.start ?: throw IllegalEntityAccessException()
            ),
            billable = existingEntry.billable.resolveWith(
                timeEntry.billable ?: throw IllegalEntityAccessException()
            ),
            isDeleted = existingEntry.isDeleted.resolveWith(isDeleted())
        ).let { updatedModel ->
            updatedModel.copy(
                syncStatus = fromPropertiesSyncStatus(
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

/**
 * Only wraps; missing fields are not checked until toDatabaseModel or updateWithConflictResolution
 * runs.
 */
fun PullApiTimeEntry.wrap() = TimeEntryWrapper(this)

/**
 * Keeps list order and size; an empty list gives an empty list.
 */
fun List<PullApiTimeEntry>.wrap() = map(PullApiTimeEntry::wrap)

/**
 * Type and meta pass through unchanged; a null payload stays null, any other is wrapped.
 */
fun List<PushActionResult<PullApiTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId>>.wrapResults() =
    map { PushActionResult(it.type, it.meta, it.payload?.wrap()) }

/**
 * An entity success wraps its result, a plain success is rebuilt without data, and an error keeps
 * its result; the when has no else, so each new ActionResult kind needs its own branch here.
 */
fun ActionResult<PullApiTimeEntry>.wrap(): ActionResult<TimeEntryWrapper> = when (this) {
    is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(result.wrap())
    is ActionResult.SuccessResult -> ActionResult.SuccessResult()
    is ActionResult.ErrorResult -> ActionResult.ErrorResult(result)
}
