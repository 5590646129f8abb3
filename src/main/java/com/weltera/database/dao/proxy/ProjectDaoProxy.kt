/*
 * Adapts a ProjectDao to the generic SyncableDao contract used for syncing projects. Every
 * operation except the two server-id queries passes straight through to the wrapped dao. Those two
 * pass the dao's method reference to chunked() and call the resulting function inside
 * withTransaction.
 */
package com.weltera.database.dao.proxy

import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.SyncableDao
import com.weltera.database.dao.withTransaction
import com.weltera.database.models.DatabaseProject
import app.timeentry2.Project

/**
 * Exposes a [ProjectDao] as a [SyncableDao]. Queries by server ids are split into chunks
 * and run inside a single transaction.
 */
internal class ProjectDaoProxy(
    private val dao: ProjectDao
) :
    SyncableDao<DatabaseProject, Project.ProjectId, Project.ServerId> {
    override suspend fun getLocalId(id: Project.ServerId) = dao.getLocalId(id)

    override suspend fun markAsSyncing(ids: List<Project.ProjectId>) {
        dao.markAsSyncing(ids)
    }

    override suspend fun insert(data: DatabaseProject) = dao.insert(data)

    override suspend fun delete(id: Project.ProjectId) {
        dao.delete(id)
    }

    override suspend fun update(data: DatabaseProject) {
        dao.update(data)
    }

    override suspend fun getById(id: Project.ProjectId) = dao.getById(id)

    override suspend fun markAsSynced(ids: List<Project.ProjectId>) {
        dao.markAsSynced(ids)
    }

    override suspend fun markAsSyncFailed(id: Project.ProjectId, message: String) {
        dao.markAsSyncFailed(id, message)
    }

    override suspend fun insertAll(data: List<DatabaseProject>) {
        dao.insertAll(data)
    }

    override suspend fun updateAll(data: List<DatabaseProject>) {
        dao.updateAll(data)
    }

    override suspend fun deleteByServerIds(ids: List<Project.ServerId>) {
        dao.withTransaction {
            // With the default chunk size of 500, deleting 1200 ids calls the dao three times,
            // with 500, 500 and 200 ids.
            dao::deleteByServerIds.chunked()(ids)
        }
    }

    override suspend fun getAllByServerIds(ids: List<Project.ServerId>) = dao.withTransaction {
        // Rows are keyed by serverId, which must be non-null here or !! throws. If two rows share
        // a server id, the later one wins.
        dao::getAllByServerIds.chunked()(ids).associateBy { it.serverId!! }
    }
}
