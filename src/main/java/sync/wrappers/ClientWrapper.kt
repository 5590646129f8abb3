/*
 * Adapts a PullApiClient from a sync pull to the local DatabaseClient model. toDatabaseModel
 * builds a fresh row from server data. updateWithConflictResolution merges server values into an
 * existing row one property at a time and then recomputes the row's overall sync status. Both look
 * up the workspace through SyncDao and throw IllegalEntityAccessException when a required server
 * field is null.
 */
package sync.wrappers

import app.model.DatabaseClient
import app.sync.NullableLocalIdSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.sync.TaskStateMerger
import app.database.dao.SyncDao
import app.timeentry2.Client
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiClient
import resultmapping.safeGetLocalWorkspace
import sync.resolveServerChoice
import sync.resolveServerSettings

internal data class ClientWrapper(val client: PullApiClient) : SyncableWrapper<DatabaseClient, Client.ClientServerId> {
    override val serverId: Any
        get() = client.id

    /**
     * True exactly when the server copy carries a deletion time.
     */
    override val hasId: Boolean
        get() = client.serverDeletedAt != null

    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseClient? {
        val workspaceId = syncDao.safeGetLocalWorkspace(client.workspaceId)
        // With no matching local workspace the client has nothing to attach to, so no row is
        // built.
        if (workspaceId == null) {
            return null
        }

        return DatabaseClient(
            serverId = client.id,
            workspaceId = NullableLocalIdSyncProperty.create(workspaceId, SyncStatus.InSync),
            name = StringSyncProperty.create(client.name ?: throw IllegalEntityAccessException(), SyncStatus.InSync),
            syncStatus = SyncStatus2.InSync,
            archived = client.archived ?: false,
            permissions = client.permissions ?: emptyList(),
        )
    }

    override suspend fun updateWithConflictResolution(databaseModel: DatabaseClient, syncDao: SyncDao): DatabaseClient {
        val new = databaseModel.copy(
            serverId = client.id,
            workspaceId = resolveServerChoice(
                databaseModel.workspaceId,
                syncDao.findWorkspaceByServerId(client.workspaceId ?: throw IllegalEntityAccessException()),
            ),
            name = resolveServerSettings(databaseModel.name, client.name ?: throw IllegalEntityAccessException()),
            archived = client.archived ?: false,
            permissions = client.permissions ?: emptyList(),
        )

        // A second copy so the status comes from the already merged workspaceId and name, not the
        // old values.
        return new.copy(
            syncStatus = TaskStateMerger.merge(new.workspaceId, new.name),
        )
    }
}
