/*
 * Adapts a TimeEntryInvitationDao to the generic EntityDao interface, mostly by forwarding each
 * call to a matching DAO method. Methods that take a LocalIdentifier cast it to
 * TimeEntryInvitation.LocalId first. Bulk lookups and deletions by server id are split into
 * batches of 500 and run inside dao.withTransaction.
 */
package dao.proxy

import app.database.dao.EntityDao
import app.database.dao.TimeEntryInvitationDao
import app.database.dao.withTransaction
import app.model.DatabaseTimeEntryInvitation
import app.sync.SyncStatus
import app.timeentry2.LocalIdentifier
import app.timeentry2.TimeEntryInvitation

class TimeEntryInvitationDaoProxy(val dao: TimeEntryInvitationDao) :
    EntityDao<DatabaseTimeEntryInvitation, TimeEntryInvitation.LocalId, TimeEntryInvitation.ServerId> {
    override suspend fun saveAll(dbEntities: List<DatabaseTimeEntryInvitation>) {
        dao.saveAll(dbEntities)
    }

    override suspend fun find(localId: LocalIdentifier): DatabaseTimeEntryInvitation? {
        // The cast throws ClassCastException when given another entity's identifier.
        return dao.findInvitation(localId = localId as TimeEntryInvitation.LocalId)
    }

    override suspend fun markInSync(localIds: List<TimeEntryInvitation.LocalId>) {
        dao.updateSyncStatus(localIds, SyncStatus.InSync)
    }

    override suspend fun update(localId: LocalIdentifier) {
        dao.updateInvitation(localId as TimeEntryInvitation.LocalId)
    }

    override suspend fun insert(entity: DatabaseTimeEntryInvitation) {
        dao.insertInvitation(entity)
    }

    override suspend fun getAllByServerIds(serverId: ArrayList<TimeEntryInvitation.ServerId>): Map<TimeEntryInvitation.ServerId, DatabaseTimeEntryInvitation> {
        return dao.withTransaction {
            // For 1200 ids this makes three getAllByServerIds calls of 500, 500 and 200 ids and
            // concatenates the results in order; associateBy keeps the last row when two rows
            // share a server id.
            serverId.chunkedTransform(500, { dao.getAllByServerIds(it) })
                .associateBy { it.serverId }
        }
    }

    override suspend fun markSyncFailed(localId: LocalIdentifier, error: String?) {
        // Reuses the bulk status update with a one-element list; the error text is not used here.
        dao.updateSyncStatus(listOf(localId as TimeEntryInvitation.LocalId), SyncStatus.SyncFailed)
    }

    override suspend fun deleteByServerIds(ids: ArrayList<TimeEntryInvitation.ServerId>) {
        dao.withTransaction {
            // Chunks are deleted one after another within the same withTransaction block.
            ids.chunkedForEach(500) {
                dao.deleteInvitationMaybe(it)
            }
        }
    }

    override suspend fun findByServerId(serverId: TimeEntryInvitation.ServerId): DatabaseTimeEntryInvitation? {
        return dao.findInvitationByServerId(serverId)
    }

    override suspend fun deleteList(entities: List<DatabaseTimeEntryInvitation>) {
        dao.deleteList(entities)
    }
}
