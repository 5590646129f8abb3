/*
 * Adapts a TaskDao to the generic EntityDao contract for tasks, so code written against EntityDao
 * can handle task rows. Most methods forward straight to one dao call. The two bulk server-id
 * operations split their input into chunks and run every chunk inside a single dao.withTransaction
 * block.
 */
package dao.proxy

import app.database.dao.EntityDao
import app.database.dao.TaskDao
import app.database.dao.withTransaction
import app.model.DatabaseTask
import app.timeentry2.Task

class TaskDaoProxy(val dao: TaskDao) : EntityDao<DatabaseTask, Task.LocalId, Task.ServerId> {
    override suspend fun createAll(entities: List<DatabaseTask>) {
        dao.insertAll(entities)
    }

    override suspend fun update(localId: Task.LocalId): DatabaseTask? {
        return dao.getTaskById(localId)
    }

    override suspend fun deleteAll(entities: List<DatabaseTask>) {
        dao.updateTasks(entities)
    }

    override suspend fun delete(localId: Task.LocalId) {
        dao.updateTask(localId)
    }

    override suspend fun insert(entity: DatabaseTask) {
        dao.insertTask(entity)
    }

    override suspend fun updateServerId(localId: Task.LocalId, newId: String) {
        dao.setSyncErrorWithCallback(localId, newId)
    }

    override suspend fun getById(serverId: Task.ServerId): DatabaseTask? {
        return dao.getByServerId(serverId)
    }

    /**
     * Chunk results are merged and keyed by serverId. A row with a null serverId throws here, and
     * when two rows share a serverId the later one wins.
     */
    override suspend fun getAllByServerIds(serverIds: ArrayList<Task.ServerId>): Map<Task.ServerId, DatabaseTask> =
        dao.withTransaction {
            serverIds.chunkedTransform(dao::getAllByServerIds)
                .associateBy { it.serverId!! }
        }

    /**
     * For example, 1,200 ids produce three delete calls of 500, 500 and 200 ids.
     */
    override suspend fun deleteByServerIds(serverIds: ArrayList<Task.ServerId>) =
        dao.withTransaction {
            // Delete in chunks of 500 server ids
            serverIds.chunked(500).forEach { dao.deleteByServerIds(it) }
        }

    override suspend fun clearSyncState(entities: List<DatabaseTask>) {
        dao.clearSyncState(entities)
    }
}
