/*
 * Adapts a WorkspaceDao to the generic EntityDao interface, forwarding each call to a matching DAO
 * method after casting LocalIdentifier arguments to Workspace.WorkspaceId. Server-id lookups and
 * deletions go through 500-element batches inside dao.withTransaction.
 */
package dao.proxy

import app.database.dao.EntityDao
import app.database.dao.WorkspaceDao
import app.database.dao.withTransaction
import app.model.DatabaseWorkspace
import app.timeentry2.LocalIdentifier
import app.timeentry2.Workspace

class WorkspaceDaoWrapper(val dao: WorkspaceDao) :
    EntityDao<DatabaseWorkspace, Workspace.WorkspaceId, Workspace.WorkspaceServerId> {
    override suspend fun saveAll(dbEntities: List<DatabaseWorkspace>) {
        dao.saveAll(dbEntities)
    }

    override suspend fun find(localId: LocalIdentifier): DatabaseWorkspace? {
        // Throws ClassCastException if the identifier is not a Workspace.WorkspaceId.
        return dao.findWorkspace(localId as Workspace.WorkspaceId)
    }

    override suspend fun markInSync(localIds: List<Workspace.WorkspaceId>) {
        dao.markInSync(localIds)
    }

    override suspend fun update(localId: LocalIdentifier) {
        dao.updateWorkspace(localId as Workspace.WorkspaceId)
    }

    override suspend fun insert(entity: DatabaseWorkspace) {
        dao.insertEntity(entity)
    }

    override suspend fun getAllByServerIds(serverId: ArrayList<Workspace.WorkspaceServerId>): Map<Workspace.WorkspaceServerId, DatabaseWorkspace> {
        return dao.withTransaction {
            // Each row's serverId is forced non-null, so a row with a null serverId throws
            // NullPointerException; for 700 ids, two queries of 500 and 200 run.
            serverId.chunkedTransform(500, { dao.getAllByServerIds(it) })
                .associateBy { it.serverId!! }
        }
    }

    override suspend fun markSyncFailed(localId: LocalIdentifier, error: String?) {
        // Unlike markInSync, this passes the error text to the DAO for a single workspace.
        dao.setError(localId as Workspace.WorkspaceId, error)
    }

    override suspend fun deleteByServerIds(ids: ArrayList<Workspace.WorkspaceServerId>) {
        dao.withTransaction {
            // Deletion is handed to markAsDeletedByServerIds, one 500-id chunk at a time.
            ids.chunkedForEach(500) {
                dao.markAsDeletedByServerIds(it)
            }
        }
    }

    override suspend fun findByServerId(serverId: Workspace.WorkspaceServerId): DatabaseWorkspace? {
        return dao.findWorkspaceByServerId(serverId)
    }

    override suspend fun deleteList(entities: List<DatabaseWorkspace>) {
        dao.deleteList(entities)
    }
}
