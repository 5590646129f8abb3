/*
 * Exposes a TaskDao through SyncableDao for task sync, in the same way as the tag adapter.
 * Single-row and local-id calls pass straight to the DAO, while the server-id batch calls are
 * wrapped.
 */
package com.weltera.database.dao.proxy

import com.weltera.database.dao.SyncableDao
import com.weltera.database.dao.TaskDao
import com.weltera.database.dao.withTransaction
import com.weltera.database.models.DatabaseTask
import app.timeentry2.Task

internal class TaskDaoProxy(private val dao: TaskDao) : SyncableDao<DatabaseTask, Task.LocalId, Task.ServerId> {
    override suspend fun getLocalId(id: Task.ServerId) = dao.getLocalId(id)

    override suspend fun markAsSyncing(ids: List<Task.LocalId>) = dao.markAsSyncing(ids)

    override suspend fun insert(data: DatabaseTask) = dao.insert(data)

    override suspend fun delete(id: Task.LocalId) = dao.delete(id)

    override suspend fun update(data: DatabaseTask) = dao.update(data)

    override suspend fun insertAll(data: List<DatabaseTask>) = dao.insertAll(data)

    override suspend fun updateAll(data: List<DatabaseTask>) = dao.updateAll(data)

    /**
     * Deletion by server ids goes through the chunked() wrapper of the DAO method, run in one
     * withTransaction block.
     */
    override suspend fun deleteByServerIds(ids: List<Task.ServerId>) = dao.withTransaction { dao::deleteByServerIds.chunked()(ids) }

    override suspend fun getAllByServerIds(ids: List<Task.ServerId>) = dao.withTransaction {
        // Only rows the DAO returns get map entries, and the !! fails the whole call if any
        // returned row lacks a serverId.
        dao::getAllByServerIds.chunked()(ids).associateBy { it.serverId!! }
    }

    override suspend fun getById(id: Task.LocalId) = dao.getById(id)

    override suspend fun markAsSynced(ids: List<Task.LocalId>) = dao.markAsSynced(ids)

    override suspend fun markAsSyncFailed(id: Task.LocalId, message: String) =
        dao.markAsSyncFailed(id, message)
}

/**
 * Each call makes a new wrapper that holds only this DAO.
 */
fun TaskDao.asSyncable(): SyncableDao<DatabaseTask, Task.LocalId, Task.ServerId> = TaskDaoProxy(this)
