/*
 * Adapts a WorkspaceDao to SyncableDao, forwarding most operations one-to-one. Deletion differs:
 * delete and deleteByServerIds only mark rows as deleted through the markAsDeleted calls and do
 * not remove them. The server-id batch operations run their DAO query through chunked() inside
 * dao.withTransaction. getAllByServerIds returns the fetched rows keyed by serverId.
 */
package com.weltera.database.dao.proxy

import com.weltera.database.dao.SyncableDao
import com.weltera.database.dao.WorkspaceDao
import com.weltera.database.dao.withTransaction
import com.weltera.database.models.DatabaseWorkspace
import app.timeentry2.Workspace

class WorkspaceDaoWrapper(
    private val dao: WorkspaceDao
) : SyncableDao<DatabaseWorkspace, Workspace.LocalId, Workspace.ServerId> {

    /**
     * Only marks the workspace as deleted; the row itself is not removed here.
     */
    override suspend fun delete(id: Workspace.LocalId) {
        dao.markAsDeleted(id)
    }

    override suspend fun getById(id: Workspace.LocalId): DatabaseWorkspace? =
        dao.getById(id)

    override suspend fun getLocalId(id: Workspace.ServerId): Workspace.LocalId? =
        dao.getLocalId(id)

    override suspend fun insert(data: DatabaseWorkspace): Workspace.LocalId =
        dao.insert(data)

    override suspend fun markAsSyncFailed(id: Workspace.LocalId, message: String) {
        dao.markAsSyncFailed(id, message)
    }

    override suspend fun update(data: DatabaseWorkspace) {
        dao.update(data)
    }

    override suspend fun markAsSyncing(ids: List<Workspace.LocalId>) {
        dao.markAsSyncing(ids)
    }

    override suspend fun markAsSynced(ids: List<Workspace.LocalId>) {
        dao.markAsSynced(ids)
    }

    override suspend fun insertAll(data: List<DatabaseWorkspace>) {
        dao.insertAll(data)
    }

    override suspend fun updateAll(data: List<DatabaseWorkspace>) {
        dao.updateAll(data)
    }

    /**
     * Applies the same mark-as-deleted step as delete to a list of server ids, through chunked()
     * inside one withTransaction block.
     */
    override suspend fun deleteByServerIds(ids: List<Workspace.ServerId>) {
        dao.withTransaction { (dao::markAsDeletedByServerIds).chunked()(ids) }
    }

    /**
     * The !! throws if a fetched row has a null serverId, and rows with equal serverIds collapse
     * to the last one.
     */
    override suspend fun getAllByServerIds(ids: List<Workspace.ServerId>): Map<Workspace.ServerId, DatabaseWorkspace> =
        dao.withTransaction {
            (dao::getAllByServerIds).chunked()(ids)
                .associateBy { it.serverId!! }
        }
}

/**
 * Gives the same result as constructing WorkspaceDaoWrapper directly, since the class is public.
 */
@Suppress("unused")
fun WorkspaceDao.asSyncable(): SyncableDao<DatabaseWorkspace, Workspace.LocalId, Workspace.ServerId> = WorkspaceDaoWrapper(this)
