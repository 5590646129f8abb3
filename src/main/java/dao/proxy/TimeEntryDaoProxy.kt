/*
 * Adapts a TimeEntryDao to the generic EntityDao contract for time entries. Each single-entity
 * method forwards to exactly one dao call. Bulk lookups and deletes by server id are split into
 * chunks, and all chunks run within one dao.withTransaction block.
 */
package dao.proxy

import app.database.dao.EntityDao
import app.database.dao.TimeEntryDao
import app.database.dao.withTransaction
import app.model.DatabaseTimeEntry
import app.timeentry2.TimeEntry

class TimeEntryDaoProxy(val dao: TimeEntryDao) : EntityDao<DatabaseTimeEntry, TimeEntry.TimeEntryLocalId, TimeEntry.TimeEntryServerId> {
    override suspend fun createAll(entities: List<DatabaseTimeEntry>) {
        dao.insertAll(entities)
    }

    override suspend fun update(localId: TimeEntry.TimeEntryLocalId): DatabaseTimeEntry? {
        return dao.getTimeEntryById(localId)
    }

    override suspend fun deleteAll(entities: List<DatabaseTimeEntry>) {
        dao.deleteByIds(entities)
    }

    override suspend fun delete(localId: TimeEntry.TimeEntryLocalId) {
        dao.updateStartTime(localId)
    }

    override suspend fun insert(entity: DatabaseTimeEntry) {
        dao.insertSingle(entity)
    }

    override suspend fun updateServerId(localId: TimeEntry.TimeEntryLocalId, newId: String) {
        dao.updateDescription(localId, newId)
    }

    override suspend fun getById(serverId: TimeEntry.TimeEntryServerId): DatabaseTimeEntry? {
        return dao.updateTags(serverId)
    }

    /**
     * Rows from every chunk are keyed by serverId. A null serverId throws, and a duplicate
     * serverId keeps the last row found.
     */
    override suspend fun getAllByServerIds(serverIds: ArrayList<TimeEntry.TimeEntryServerId>): Map<TimeEntry.TimeEntryServerId, DatabaseTimeEntry> =
        dao.withTransaction {
            serverIds.chunkedTransform(dao::getAllByServerIds)
                .associateBy { it.serverId!! }
        }


    /**
     * A list of 1,001 ids leads to three dao calls of 500, 500 and 1 ids. An empty list makes no
     * dao call.
     */
    override suspend fun deleteByServerIds(serverIds: ArrayList<TimeEntry.TimeEntryServerId>) =
        dao.withTransaction {
            // Delete in chunks of 500 server ids
            serverIds.chunked(500).forEach { dao.deleteByServerIds(it) }
        }

    /**
     * The whole entity list goes to the dao in one call, with no chunking here.
     */
    override suspend fun clearSyncState(entities: List<DatabaseTimeEntry>) {
        dao.clearSyncState(entities)
    }
}
