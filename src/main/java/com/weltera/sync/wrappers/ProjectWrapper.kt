/*
 * Adapts a pulled project into the local project row, either created fresh as InSync or merged
 * into a stored row property by property. Server workspace and client ids are translated to local
 * ids through SyncDao. Required fields missing from the payload raise
 * IllegalEntityAccessException. The extension helpers rewrap lists and push or action results
 * around ProjectWrapper.
 */
package com.weltera.sync.wrappers

import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiProject
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseProject
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableClientLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import com.weltera.database.properties.fromPropertiesSyncStatus
import app.timeentry2.Project
import com.weltera.sync.resolveWith

data class ProjectWrapper(private val project: PullApiProject) :
    SyncableEntity<DatabaseProject, Project.ServerId> {
    /**
     * Each stored sync property is combined with the server value by resolveWith. Copy arguments
     * are evaluated before copy runs, so a missing required field throws and no merged row is
     * produced.
     */
    override suspend fun updateWithConflictResolution(
        existing: DatabaseProject,
        syncDao: SyncDao
    ): DatabaseProject = existing.copy(
        serverId = project.id,
        workspaceId = existing.workspaceId.resolveWith(
            syncDao.getWorkspaceIdByServerIdOrThrow(
                project.workspaceId ?: throw IllegalEntityAccessException()
            )
        ),
        clientId = existing.clientId.resolveWith(project.clientId?.let { syncDao.getClientIdByServerId(it) }),
        name = existing.name.resolveWith(project.name ?: throw IllegalEntityAccessException()),
        active = existing.active.resolveWith(project.active ?: throw IllegalEntityAccessException()),
        isPrivate = existing.isPrivate.resolveWith(project.isPrivate ?: throw IllegalEntityAccessException()),
        billable = existing.billable.resolveWith(project.billable),
        color = existing.color.resolveWith(project.color?.hex ?: throw IllegalEntityAccessException())
    ).let {
        // the entity's sync status is derived from its merged properties
        it.copy(
            syncStatus = fromPropertiesSyncStatus(
                it.workspaceId,
                it.clientId,
                it.name,
                it.active,
                it.billable,
                it.isPrivate,
                it.color
            )
        )
    }

    /**
     * The new row is InSync with no error message and applies the same required-field checks as
     * the merge.
     */
    override suspend fun toDatabaseModel(syncDao: SyncDao) =
        DatabaseProject(
            serverId = project.id,
            workspaceId = WorkspaceLocalIdSyncProperty.from(
                syncDao.getWorkspaceIdByServerIdOrThrow(project.workspaceId ?: throw IllegalEntityAccessException())
            ),
            clientId = project.clientId?.let { syncDao.getClientIdByServerId(it) }
                .let(NullableClientLocalIdSyncProperty::from),
            name = StringSyncProperty.from(project.name ?: throw IllegalEntityAccessException()),
            active = BooleanSyncProperty.from(project.active ?: throw IllegalEntityAccessException()),
            isPrivate = BooleanSyncProperty.from(project.isPrivate ?: throw IllegalEntityAccessException()),
            billable = NullableBooleanSyncProperty.from(project.billable),
            color = StringSyncProperty.from(project.color?.hex ?: throw IllegalEntityAccessException()),
            syncStatus = EntitySyncStatus.InSync,
            lastSyncErrorMessage = null
        )

    override fun isDeleted(): Boolean = project.serverDeletedAt != null
    override fun serverId(): Project.ServerId = project.id
}

fun PullApiProject.wrap() = ProjectWrapper(this)

fun List<PullApiProject>.wrap() = map(PullApiProject::wrap)

/**
 * Keeps each result's type and meta and wraps only the payload, which may be null.
 */
fun List<PushActionResult<PullApiProject, Project.ProjectId, Project.ServerId>>.wrapResults() = map {
    PushActionResult(it.type, it.meta, it.payload?.wrap())
}

/**
 * Each variant maps to the same variant over ProjectWrapper, and error results keep their result.
 */
fun ActionResult<PullApiProject>.wrap(): ActionResult<ProjectWrapper> = when (this) {
    is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(result.wrap())
    is ActionResult.ErrorResult -> ActionResult.ErrorResult(result)
    is ActionResult.SuccessResult -> ActionResult.SuccessResult()
}
