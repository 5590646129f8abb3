/*
 * Adapts the tag DAO to the generic LocalDataSource contract for DatabaseTag rows, keyed locally
 * by Tag.LocalId and remotely by Tag.ServerId. Each method passes its arguments straight to the
 * matching dao call, with no checks or mapping of its own. Only the two InTransaction methods add
 * anything, wrapping their batch call in dao.withTransaction.
 */
package dao.proxy

import app.database.dao.LocalDataSource
import app.database.dao.TagDao
import app.database.dao.withTransaction
import app.model.DatabaseTag
import app.timeentry2.Tag

class LocalGoalDataSource(val dao: TagDao) : LocalDataSource<
    DatabaseTag,
    Tag.LocalId,
    Tag.ServerId> {

    override suspend fun insertAll(entities: List<DatabaseTag>) {
        dao.insertAll(entities)
    }

    override suspend fun getByLocalId(localId: Tag.LocalId) = dao.getByLocalId(localId)

    override suspend fun updateAll(entities: List<DatabaseTag>) {
        dao.updateAll(entities)
    }

    override suspend fun deleteByLocalId(localId: Tag.LocalId) {
        dao.deleteByLocalId(localId)
    }

    override suspend fun update(entity: DatabaseTag) {
        dao.update(entity)
    }

    /**
     * The batch insert runs inside dao.withTransaction, and this function returns whatever that
     * call yields.
     */
    override suspend fun insertAllInTransaction(entities: ArrayList<DatabaseTag>) =
        dao.withTransaction {
            insertAll(entities)
        }

    override suspend fun updateRemoteStorageId(
        localId: Tag.LocalId,
        remoteStorageId: String
    ) {
        dao.updateRemoteStorageId(localId, remoteStorageId)
    }

    /**
     * Same wrapping for updates, but the transaction's result is discarded here.
     */
    override suspend fun updateAllInTransaction(entities: ArrayList<DatabaseTag>) {
        dao.withTransaction {
            updateAll(entities)
        }
    }

    override suspend fun getByServerId(serverId: Tag.ServerId) = dao.getByServerId(serverId)

    override suspend fun deleteAll(entities: List<DatabaseTag>) {
        dao.deleteAll(entities)
    }
}
