/*
 * Adapts an OrganizationDao to SyncableDao. Reads, inserts and updates pass through unchanged.
 * Deletes by local or server id are sent to the DAO's markAsDeleted calls. The three sync-status
 * hooks do nothing, so no syncing or failure state is recorded for organizations through this
 * wrapper. Batch lookups and deletes by server id run the chunked DAO functions inside
 * withTransaction.
 */
package com.weltera.database.dao.proxy

import com.weltera.database.dao.OrganizationDao
import com.weltera.database.dao.SyncableDao
import com.weltera.database.dao.withTransaction
import com.weltera.database.models.DatabaseOrganization
import app.timeentry2.Organization

class OrganizationDaoWrapper(
    private val dao: OrganizationDao
) : SyncableDao<DatabaseOrganization, Organization.OrganizationLocalId, Organization.OrganizationServerId> {

    override suspend fun insert(data: DatabaseOrganization) =
        dao.insert(data)

    /**
     * Maps delete to markAsDeleted rather than a removing call, matching deleteByServerIds below.
     */
    override suspend fun delete(id: Organization.OrganizationLocalId) =
        dao.markAsDeleted(id)

    override suspend fun update(data: DatabaseOrganization) =
        dao.update(data)

    override suspend fun getLocalId(id: Organization.OrganizationServerId): Organization.OrganizationLocalId? =
        dao.getLocalId(id)

    override suspend fun getById(id: Organization.OrganizationLocalId): DatabaseOrganization =
        dao.getById(id)

    /**
     * The interface requires these status hooks, but here they return Unit without touching the
     * DAO.
     */
    override suspend fun markAsSyncing(ids: List<Organization.OrganizationLocalId>) = Unit
    override suspend fun markAsSynced(ids: List<Organization.OrganizationLocalId>) = Unit
    override suspend fun markAsSyncFailed(id: Organization.OrganizationLocalId, message: String) = Unit

    // The query is run in chunks of ids inside a single transaction
    override suspend fun deleteByServerIds(ids: List<Organization.OrganizationServerId>) =
        dao.withTransaction {
            dao::markAsDeletedByServerIds.chunked()(ids)
        }

    override suspend fun insertAll(data: List<DatabaseOrganization>) =
        dao.insertAll(data)

    override suspend fun updateAll(data: List<DatabaseOrganization>) =
        dao.updateAll(data)

    override suspend fun getAllByServerIds(ids: List<Organization.OrganizationServerId>): Map<Organization.OrganizationServerId, DatabaseOrganization> =
        dao.withTransaction {
            val result = dao::getAllByServerIds.chunked()(ids)
            // Unlike the client proxy, no !! is used on serverId here; for duplicate keys,
            // associateBy keeps the last row.
            result.associateBy { it.serverId }
        }
}
