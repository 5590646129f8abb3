/*
 * Adapts a ClientDao to the generic EntityDao interface for clients, mapping each interface method
 * onto a single ClientDao call. Methods that take a generic LocalIdentifier cast it to
 * Client.ClientLocalId before delegating. The two batch operations keyed by server id run their
 * chunked DAO calls inside withTransaction on the same DAO.
 */
package dao.proxy

import app.database.dao.ClientDao
import app.database.dao.EntityDao
import app.database.dao.withTransaction
import app.model.DatabaseClient
import app.timeentry2.Client
import app.timeentry2.LocalIdentifier
import app.util.chunkedQuery

class ClientDaoProxy(private val dao: ClientDao) : EntityDao<DatabaseClient, Client.ClientLocalId, Client.ClientServerId> {
    override suspend fun saveAll(list: List<DatabaseClient>) = dao.saveAll(list)
    /**
     * A null id, or a LocalIdentifier of another entity type, fails this cast before the DAO is
     * reached.
     */
    override suspend fun get(id: LocalIdentifier?): DatabaseClient = dao.toClientModel((id as Client.ClientLocalId))
    override suspend fun deleteAll(list: List<DatabaseClient>) = dao.updateAll(list)
    override suspend fun delete(id: LocalIdentifier) =
        dao.findClient((id as Client.ClientLocalId))
    override suspend fun save(model: DatabaseClient) = dao.upsertModel(model)

    override suspend fun getAllByServerIds(ids: ArrayList<Client.ClientServerId>): Map<Client.ClientServerId, DatabaseClient> =
        withTransaction(transactionDao = dao) {
            // associateBy keys each row by its server id. A row whose id is null throws here, and
            // if two rows share an id, the later one replaces the earlier in the map.
            chunkedQuery(dao::getAllByServerIds)(ids).associateBy { it.id!! }
        }

    override suspend fun updateName(id: LocalIdentifier, name: String) =
        dao.updateClientName((id as Client.ClientLocalId), name)

    override suspend fun deleteByServerIds(list: ArrayList<Client.ClientServerId>) =
        withTransaction(transactionDao = dao) {
            // Hands the list to dao.deleteByServerIds through ChunkedForEachCoroutine with a chunk
            // size of 500, so 1,200 ids would go out as 500, 500 and 200.
            ChunkedForEachCoroutine(
                chunkSize = 500,
                process = dao::deleteByServerIds
            ).invoke(list)
        }

    override suspend fun findByServerId(id: Client.ClientServerId): DatabaseClient? =
        dao.findClientByServerId(id)

    override suspend fun markAsSynced(entities: List<DatabaseClient>) = dao.markAsSynced(entities)
}

/**
 * Wraps the receiver DAO, letting callers write clientDao.createClientDaoProxy().
 */
fun ClientDao.createClientDaoProxy() = ClientDaoProxy(this)
