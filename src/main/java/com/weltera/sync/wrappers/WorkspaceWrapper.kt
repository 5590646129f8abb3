/*
 * Turns a workspace pulled from the sync api into the database model. toDatabaseModel builds a new
 * row, updateWithConflictResolution merges into a stored row, and updateOrganizationData relinks
 * the organization once organizations are stored. Organization server ids become local ids through
 * SyncDao. A missing name or admin flag aborts with IllegalEntityAccessException. The top-level
 * helpers wrap single workspaces, lists, push results and action results.
 */
package com.weltera.sync.wrappers

import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.PropertySyncStatus
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.fromPropertiesSyncStatus
import com.weltera.database.dao.SyncDao
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiWorkspace
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PushActionResult
import com.weltera.sync.resolveWith
import app.timeentry2.Workspace

data class WorkspaceWrapper(val workspace: PullApiWorkspace) :
    SyncableEntity<DatabaseWorkspace, Workspace.ServerId> {
    override fun isDeleted(): Boolean {
        // A workspace counts as deleted as soon as the server sets a deletion timestamp. Both
        // database paths copy this flag.
        return workspace.serverDeletedAt != null
    }

    /**
     * A new row starts fully in sync. Both values of the name property hold the server name,
     * features start empty, no error message is kept, and a missing billable default becomes
     * false.
     */
    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseWorkspace =
        DatabaseWorkspace(
            serverId = serverId(),
            name = (workspace.name ?: throw IllegalEntityAccessException()).let { name -> StringSyncProperty(name, name, PropertySyncStatus.InSync) },
            isAdmin = workspace.admin ?: throw IllegalEntityAccessException(),
            isDeleted = this.isDeleted(),
            projectsBillableByDefault = workspace.projectsBillableByDefault ?: false,
            syncStatus = EntitySyncStatus.InSync,
            organizationId = workspace.organizationId?.let { syncDao.getOrganizationIdByServerId(it) },
            features = emptyList(),
            lastSyncErrorMessage = null
        )

    override suspend fun updateWithConflictResolution(
        databaseModel: DatabaseWorkspace,
        syncDao: SyncDao
    ): DatabaseWorkspace {
        // Only fields that come from the server are overwritten. The stored name property is
        // merged with the server name through resolveWith, and fields such as features and
        // lastSyncErrorMessage keep their stored values. An unknown organization id replaces the
        // stored one with null.
        return databaseModel.copy(
            serverId = serverId(),
            organizationId = workspace.organizationId?.let { syncDao.getOrganizationIdByServerId(it) },
            name = databaseModel.name.resolveWith(workspace.name ?: throw IllegalEntityAccessException()),
            isAdmin = workspace.admin ?: throw IllegalEntityAccessException(),
            isDeleted = this.isDeleted(),
            projectsBillableByDefault = workspace.projectsBillableByDefault ?: false
        ).let { it.copy(syncStatus = fromPropertiesSyncStatus(it.name)) } // sync status follows the merged name
    }

    /**
     * Identifies the row by the server workspace id; the api model types the id with the local-id
     * alias, the value is the server's id.
     */
    override fun serverId(): Workspace.ServerId = Workspace.ServerId(workspace.id.value)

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

/**
 * The wrapper holds the api object as it is. The list form wraps each element in order.
 */
fun PullApiWorkspace.wrap() = WorkspaceWrapper(this)

fun List<PullApiWorkspace>.wrap() = map(PullApiWorkspace::wrap)

/**
 * Each push result keeps its type and meta. Only a non-null payload is wrapped, and a null payload
 * stays null.
 */
fun List<PushActionResult<PullApiWorkspace, Workspace.LocalId, Workspace.ServerId>>.wrapResults() =
    map { PushActionResult(it.type, it.meta, it.payload?.wrap()) }

/**
 * An entity success wraps its workspace, a plain success is rebuilt empty, and an error keeps its
 * result.
 */
fun ActionResult<PullApiWorkspace>.wrap(): ActionResult<WorkspaceWrapper> = when (this) {
    is ActionResult.EntitySuccessResult -> ActionResult.EntitySuccessResult(result.wrap())
    is ActionResult.SuccessResult -> ActionResult.SuccessResult()
    is ActionResult.ErrorResult -> ActionResult.ErrorResult(result)
}
