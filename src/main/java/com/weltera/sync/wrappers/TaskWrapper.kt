/*
 * Turns a task pulled from the server into the local database model, and adds extension functions
 * that wrap pulled tasks and push action results. Creating and merging both need a name, an active
 * flag, a project and a workspace. Both throw IllegalEntityAccessException when any of these is
 * null, and both map the project and workspace server ids to local ids through the SyncDao. The
 * user id is optional and is stored as given. Merging resolves each property against the stored
 * row, then derives the sync status from all five resolved properties.
 */
package com.weltera.sync.wrappers

import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiTask
import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseTask
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.NullableUserServerIdSyncProperty
import com.weltera.database.properties.ProjectLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import com.weltera.database.properties.fromPropertiesSyncStatus
import app.timeentry2.Task
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import com.weltera.sync.resolveWith

data class TaskWrapper(private val task: PullApiTask) : SyncableEntity<DatabaseTask, Task.ServerId> {
    override fun isDeleted(): Boolean = task.serverDeletedAt != null
    override fun serverId(): Task.ServerId = task.id

    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseTask {
        val id = task.id

        // Name and active are checked before any DAO lookup, so a task missing either one fails
        // without querying the database.
        val name = StringSyncProperty.from(task.name ?: throw IllegalEntityAccessException())
        val active = BooleanSyncProperty.from(task.active ?: throw IllegalEntityAccessException())

        val localProjectId = task.projectId?.let { syncDao.getProjectIdByServerIdOrThrow(it) }
            ?: throw IllegalEntityAccessException()

        val localWorkspaceId = task.workspaceId?.let { syncDao.getWorkspaceIdByServerIdOrThrow(it) }
            ?: throw IllegalEntityAccessException()

        return DatabaseTask(
            serverId = id,
            name = name,
            active = active,
            projectId = ProjectLocalIdSyncProperty.from(localProjectId),
            workspaceId = WorkspaceLocalIdSyncProperty.from(localWorkspaceId),
            userId = NullableUserServerIdSyncProperty.from(task.userId),
            syncStatus = EntitySyncStatus.InSync,
            lastSyncErrorMessage = null
        )
    }

    override suspend fun updateWithConflictResolution(existing: DatabaseTask, syncDao: SyncDao): DatabaseTask {
        val id = task.id

        val localWorkspaceId = task.workspaceId?.let { syncDao.getWorkspaceIdByServerIdOrThrow(it) }
            ?: throw IllegalEntityAccessException()

        val localProjectId = task.projectId?.let { syncDao.getProjectIdByServerIdOrThrow(it) }
            ?: throw IllegalEntityAccessException()

        // lastSyncErrorMessage is not part of this copy, so any message already stored on the
        // existing row is kept.
        return existing.copy(
            serverId = id,
            workspaceId = existing.workspaceId.resolveWith(localWorkspaceId),
            projectId = existing.projectId.resolveWith(localProjectId),
            name = existing.name.resolveWith(task.name ?: throw IllegalEntityAccessException()),
            active = existing.active.resolveWith(task.active ?: throw IllegalEntityAccessException()),
            userId = existing.userId.resolveWith(task.userId)
        ).let {
            // Status is derived after the merge from workspace, project, name, active and user;
            // serverId plays no part in it.
            it.copy(syncStatus = fromPropertiesSyncStatus(it.workspaceId, it.projectId, it.name, it.active, it.userId))
        }
    }
}

fun PullApiTask.wrap() = TaskWrapper(this)

fun List<PullApiTask>.wrap(): List<TaskWrapper> = this.map { it.wrap() }

/**
 * Each payload is converted by the ActionResult wrap below, while type and meta are copied as they
 * are.
 */
fun List<PushActionResult<PullApiTask, Task.LocalId, Task.ServerId>>.wrapResults():
    List<PushActionResult<TaskWrapper, Task.LocalId, Task.ServerId>> {
    return this.map {
        PushActionResult(
            it.type,
            it.meta,
            it.payload?.wrap()
        )
    }
}

/**
 * An ErrorResult keeps the same result object; a SuccessResult has no payload to convert, so a new
 * empty one is created.
 */
fun ActionResult<PullApiTask>.wrap(): ActionResult<TaskWrapper> = when (this) {
    is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(this.result.wrap())
    is ActionResult.SuccessResult -> ActionResult.SuccessResult()
    is ActionResult.ErrorResult -> ActionResult.ErrorResult(this.result)
}
