/*
 * Adapts ProjectDao to the EntityDao contract for projects, forwarding every call after casting
 * LocalIdentifier arguments to ProjectLocalId. Unlike the organization wrapper, it records sync
 * success and failure through the dao. Lookups and deletions by server id run inside
 * withTransaction(dao) and go through batched and chunkedForEachCoroutine.
 */
package dao.proxy

import app.database.dao.EntityDao
import app.database.dao.ProjectDao
import app.database.dao.ProjectDaoImpl
import app.database.dao.withTransaction
import app.model.DatabaseProject
import app.timeentry2.LocalIdentifier
import app.timeentry2.Project
import util.batched

internal
class ProjectDaoProxy(
    private val dao: ProjectDao,
) : EntityDao<DatabaseProject, Project.ProjectLocalId, Project.ProjectServerId> {

    /**
     * saveAll, upsert and upsertAll need the dao to be a ProjectDaoImpl, so any other ProjectDao
     * implementation throws ClassCastException in these methods.
     */
    override suspend fun saveAll(list: List<DatabaseProject>) {
        (dao as ProjectDaoImpl).saveAll(list)
    }

    override suspend fun getById(id: LocalIdentifier): DatabaseProject? {
        return dao.getById((id as Project.ProjectLocalId))
    }

    override suspend fun markAsSynced(list: List<DatabaseProject>) {
        dao.markAsSynced(list)
    }

    override suspend fun update(localId: LocalIdentifier) {
        dao.update((localId as Project.ProjectLocalId))
    }

    override suspend fun upsert(entity: DatabaseProject) {
        (dao as ProjectDaoImpl).upsert(entity)
    }

    override suspend fun getAllByServerIds(
        serverIds: ArrayList<Project.ProjectServerId>
    ): Map<Project.ProjectServerId, DatabaseProject> {
        return withTransaction(dao) {
            // The !! makes the whole lookup throw NullPointerException if any returned project has
            // no serverId, and when two projects share a serverId the last one is kept.
            batched(dao::getAllByServerIds)(serverIds)
                .associateBy { it.serverId!! }
        }
    }

    override suspend fun markAsSyncFailed(localId: LocalIdentifier, message: String?) {
        dao.markAsSyncFailed((localId as Project.ProjectLocalId), message)
    }

    override suspend fun deleteByServerIds(serverIds: ArrayList<Project.ProjectServerId>) {
        withTransaction(dao) {
            // Server ids go to dao.deleteByServerIds, with 500 passed alongside.
            chunkedForEachCoroutine(500, dao::deleteByServerIds)(serverIds)
        }
    }

    override suspend fun removeRecord(serverId: Project.ProjectServerId) {
        dao.saveItem(serverId)
    }

    override suspend fun upsertAll(list: List<DatabaseProject>) {
        (dao as ProjectDaoImpl).upsertAll(list)
    }

}
