/*
 * Adapts a ClientDao to the SyncableDao interface, keyed by local and server client ids.
 * Single-row and list operations pass straight through to the DAO. The two server-id batch
 * operations run the DAO's chunked query inside its withTransaction block. The class is private,
 * so callers reach it only through asSyncable, and it holds no state beyond the wrapped DAO.
 */
package com.weltera.database.dao.proxy

import com.weltera.database.dao.ClientDao
import com.weltera.database.dao.SyncableDao
import com.weltera.database.dao.withTransaction
import com.weltera.database.models.DatabaseClient
import app.timeentry2.Client

private class ClientDaoProxy(
    private val dao: ClientDao
) : SyncableDao<DatabaseClient, Client.ClientLocalId, Client.ClientServerId> {

    override suspend fun getLocalId(id: Client.ClientServerId): Client.ClientLocalId? =
        dao.getLocalId(id)

    override suspend fun markAsSyncing(ids: List<Client.ClientLocalId>) {
        dao.markAsSyncing(ids)
    }

    override suspend fun insert(data: DatabaseClient): Client.ClientLocalId =
        dao.insert(data)

    override suspend fun delete(id: Client.ClientLocalId) {
        dao.delete(id)
    }

    override suspend fun update(data: DatabaseClient) {
        dao.update(data)
    }

    override suspend fun getById(id: Client.ClientLocalId): DatabaseClient =
        dao.getById(id)

    override suspend fun markAsSynced(ids: List<Client.ClientLocalId>) {
        dao.markAsSynced(ids)
    }

    override suspend fun markAsSyncFailed(id: Client.ClientLocalId, message: String) {
        dao.markAsSyncFailed(id, message)
    }

    override suspend fun insertAll(data: List<DatabaseClient>) {
        dao.insertAll(data)
    }

    override suspend fun updateAll(data: List<DatabaseClient>) {
        dao.updateAll(data)
    }

    // The query is run in chunks of ids inside a single transaction
    override suspend fun deleteByServerIds(ids: List<Client.ClientServerId>) =
        dao.withTransaction {
            dao::deleteByServerIds.chunked()(ids)
        }

    override suspend fun getAllByServerIds(ids: List<Client.ClientServerId>): Map<Client.ClientServerId, DatabaseClient> =
        dao.withTransaction {
            val result = dao::getAllByServerIds.chunked()(ids)
            // serverId is nullable on DatabaseClient, so !! throws a NullPointerException if any
            // returned row lacks one. For duplicate server ids, associateBy keeps the last row.
            result.associateBy { it.serverId!! }
        }
}

/**
 * This is the only way to construct the private proxy outside this class.
 */
internal fun ClientDao.asSyncable(): SyncableDao<DatabaseClient, Client.ClientLocalId, Client.ClientServerId> =
    ClientDaoProxy(this)
