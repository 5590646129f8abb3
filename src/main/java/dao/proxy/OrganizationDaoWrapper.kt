/*
 * Adapts OrganizationDao to the generic EntityDao contract by forwarding most calls, casting
 * LocalIdentifier arguments to OrganizationLocalId. No sync state is kept for organizations, so
 * the two sync-state methods do nothing with their input. Bulk lookups and deletions by server id
 * run inside withTransaction(dao) and go through batched and chunkedForEachCoroutine.
 */
package dao.proxy

import app.database.dao.EntityDao
import app.database.dao.OrganizationDao
import app.database.dao.withTransaction
import app.model.DatabaseOrganization
import app.timeentry2.LocalIdentifier
import app.timeentry2.Organization
import util.batched

internal
class OrganizationDaoWrapper(
    private val dao: OrganizationDao,
) : EntityDao<DatabaseOrganization, Organization.OrganizationLocalId, Organization.OrganizationServerId> {
    override suspend fun saveAll(list: List<DatabaseOrganization>) {
        dao.saveAll(list)
    }

    // No-op for organizations.
    override suspend fun markAsSynced(list: List<DatabaseOrganization>) {
    }

    override suspend fun getById(id: LocalIdentifier): DatabaseOrganization? {
        // A LocalIdentifier of any other subtype throws ClassCastException here, and update does
        // the same.
        return dao.getById(id as Organization.OrganizationLocalId)
    }

    override suspend fun update(localId: LocalIdentifier) {
        dao.update(localId as Organization.OrganizationLocalId)
    }

    override suspend fun upsert(entity: DatabaseOrganization) {
        dao.upsert(entity)
    }

    override suspend fun getAllByServerIds(
        serverIds: ArrayList<Organization.OrganizationServerId>
    ): Map<Organization.OrganizationServerId, DatabaseOrganization> {
        return withTransaction(dao) {
            // associateBy keys each row by its serverId, and when two rows share a serverId the
            // later row wins.
            batched(dao::getAllByServerIds)(serverIds)
                .associateBy { it.serverId }
        }
    }

    // Only checks the id type; nothing is recorded for organizations.
    override suspend fun markAsSyncFailed(localId: LocalIdentifier, message: String?) {
        localId as Organization.OrganizationLocalId
    }

    override suspend fun deleteByServerIds(serverIds: ArrayList<Organization.OrganizationServerId>) {
        withTransaction(dao) {
            // Rows go to markAsDeletedByServerIds, with 500 passed alongside, rather than to
            // dao.delete, which removeRecord uses for a single id.
            chunkedForEachCoroutine(500, dao::markAsDeletedByServerIds)(serverIds)
        }
    }

    override suspend fun removeRecord(serverId: Organization.OrganizationServerId) {
        dao.delete(serverId)
    }

    override suspend fun upsertAll(list: List<DatabaseOrganization>) {
        dao.upsertAll(list)
    }

}
