package com.weltera.sync.wrappers

import app.timeentry2.Workspace
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiWorkspace
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.fromPropertiesSyncStatus
import com.weltera.sync.resolveWith

/**
 * A pulled or pushed workspace as the sync sees it. Only the name is edited locally, so only the
 * name goes through conflict resolution; the other fields take the server's value. Features come
 * separately (processPulledWorkspaceFeatures) and are kept as stored.
 */
data class WorkspaceWrapper(private val workspace: PullApiWorkspace) :
    SyncableEntity<DatabaseWorkspace, Workspace.ServerId> {

    override fun isDeleted(): Boolean = workspace.serverDeletedAt != null

    // The api model types the id with the local-id alias; the value is the server's id.
    override fun serverId(): Workspace.ServerId = Workspace.ServerId(workspace.id.value)

    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseWorkspace =
        DatabaseWorkspace(
            serverId = serverId(),
            organizationId = workspace.organizationId?.let { syncDao.getOrganizationIdByServerId(it) },
            name = StringSyncProperty.from(workspace.name ?: throw IllegalEntityAccessException()),
            isAdmin = workspace.admin ?: throw IllegalEntityAccessException(),
            features = emptyList(),
            projectsBillableByDefault = workspace.projectsBillableByDefault ?: false,
            isDeleted = isDeleted(),
            syncStatus = EntitySyncStatus.InSync,
            lastSyncErrorMessage = null
        )

    override suspend fun updateWithConflictResolution(
        existing: DatabaseWorkspace,
        syncDao: SyncDao
    ): DatabaseWorkspace =
        existing.copy(
            serverId = serverId(),
            organizationId = workspace.organizationId?.let { syncDao.getOrganizationIdByServerId(it) },
            name = existing.name.resolveWith(workspace.name ?: throw IllegalEntityAccessException()),
            isAdmin = workspace.admin ?: throw IllegalEntityAccessException(),
            projectsBillableByDefault = workspace.projectsBillableByDefault ?: false,
            isDeleted = isDeleted()
        ).let { it.copy(syncStatus = fromPropertiesSyncStatus(it.name)) }

    /**
     * Points a stored workspace at its organization once the organizations are stored; a workspace
     * without one, or whose organization is not stored, keeps the reference it has.
     */
    suspend fun updateOrganizationData(existing: DatabaseWorkspace, syncDao: SyncDao): DatabaseWorkspace =
        existing.copy(
            organizationId = workspace.organizationId?.let { syncDao.getOrganizationIdByServerId(it) }
                ?: existing.organizationId
        )
}

fun PullApiWorkspace.wrap() = WorkspaceWrapper(this)

fun List<PullApiWorkspace>.wrap() = map(PullApiWorkspace::wrap)

fun List<PushActionResult<PullApiWorkspace, Workspace.LocalId, Workspace.ServerId>>.wrapResults() =
    map { PushActionResult(it.type, it.meta, it.payload?.wrap()) }

fun ActionResult<PullApiWorkspace>.wrap(): ActionResult<WorkspaceWrapper> = when (this) {
    is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(result.wrap())
    is ActionResult.SuccessResult -> ActionResult.SuccessResult()
    is ActionResult.ErrorResult -> ActionResult.ErrorResult(result)
}
