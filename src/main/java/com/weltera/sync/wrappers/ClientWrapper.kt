/*
 * Adapts a client pulled from the API into a syncable entity, either building a fresh
 * DatabaseClient or merging its values into an existing one. Both paths map the server workspace
 * id to a local id through SyncDao. Both throw IllegalEntityAccessException when the payload lacks
 * a workspace id or a name.
 */
package com.weltera.sync.wrappers

import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiClient
import com.weltera.database.dao.SyncDao
import com.weltera.database.models.DatabaseClient
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import com.weltera.database.properties.fromPropertiesSyncStatus
import app.timeentry2.Client
import app.timeentry2.Workspace
import com.weltera.sync.resolveWith

internal data class ClientWrapper(
    private val client: PullApiClient
) : SyncableEntity<DatabaseClient, Client.ClientServerId> {

    /**
     * A non-null server deletion timestamp marks the client as deleted.
     */
    override fun isDeleted(): Boolean = client.serverDeletedAt != null

    override fun serverId(): Client.ClientServerId = client.id

    override suspend fun updateWithConflictResolution(
        existing: DatabaseClient,
        syncDao: SyncDao
    ): DatabaseClient {
        // The server id is overwritten outright, while workspace and name pass through resolveWith
        // against the existing properties; a missing field aborts the whole merge with an
        // exception.
        val updated = existing.copy(
            serverId = client.id,
            workspaceId = existing.workspaceId.resolveWith(
                syncDao.getWorkspaceIdByServerIdOrThrow(client.workspaceId ?: throw IllegalEntityAccessException())
            ),
            name = existing.name.resolveWith(
                client.name ?: throw IllegalEntityAccessException()
            )
        )

        // The entity's sync status is derived from the merged properties
        return updated.copy(syncStatus = fromPropertiesSyncStatus(updated.workspaceId, updated.name))
    }

    /**
     * A new row is built purely from server values, so it starts InSync with no error message.
     */
    override suspend fun toDatabaseModel(syncDao: SyncDao) =
        DatabaseClient(
            serverId = client.id,
            name = StringSyncProperty.from(client.name ?: throw IllegalEntityAccessException()),
            workspaceId = WorkspaceLocalIdSyncProperty.from(
                syncDao.getWorkspaceIdByServerIdOrThrow(client.workspaceId ?: throw IllegalEntityAccessException())
            ),
            syncStatus = EntitySyncStatus.InSync,
            lastSyncErrorMessage = null
        )
}
