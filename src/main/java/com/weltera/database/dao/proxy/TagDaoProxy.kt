/*
 * Adapts a TagDao to the SyncableDao contract so sync code can handle tags through the shared
 * generic interface. Most calls forward unchanged, and only the two server-id batch methods add
 * work.
 */
package com.weltera.database.dao.proxy

import com.weltera.database.dao.SyncableDao
import com.weltera.database.dao.TagDao
import com.weltera.database.dao.withTransaction
import com.weltera.database.models.DatabaseTag
import app.timeentry2.Tag

internal class TagDaoProxy(private val dao: TagDao) : SyncableDao<DatabaseTag, Tag.LocalId, Tag.ServerId> {
    override suspend fun getLocalId(id: Tag.ServerId) = dao.getLocalId(id)

    override suspend fun markAsSyncing(ids: List<Tag.LocalId>) = dao.markAsSyncing(ids)

    override suspend fun insert(data: DatabaseTag) = dao.insert(data)

    override suspend fun delete(id: Tag.LocalId) = dao.delete(id)

    override suspend fun update(data: DatabaseTag) = dao.update(data)

    override suspend fun getById(id: Tag.LocalId) = dao.getById(id)

    override suspend fun markAsSynced(ids: List<Tag.LocalId>) = dao.markAsSynced(ids)

    override suspend fun markAsSyncFailed(id: Tag.LocalId, message: String) = dao.markAsSyncFailed(id, message)

    override suspend fun insertAll(data: List<DatabaseTag>) = dao.insertAll(data)

    override suspend fun updateAll(data: List<DatabaseTag>) = dao.updateAll(data)

    override suspend fun deleteByServerIds(ids: List<Tag.ServerId>) =
        dao.withTransaction {
            // The DAO method reference is wrapped by chunked(), and the wrapper is applied to the
            // whole id list inside withTransaction so its calls run under one transaction.
            dao::deleteByServerIds.chunked()(ids)
        }

    override suspend fun getAllByServerIds(ids: List<Tag.ServerId>) =
        dao.withTransaction {
            // associateBy keys each returned row by its serverId. A null serverId throws, and if
            // two rows share a serverId the later row wins.
            dao::getAllByServerIds.chunked()(ids).associateBy { it.serverId!! }
        }
}

fun TagDao.asSyncable(): SyncableDao<DatabaseTag, Tag.LocalId, Tag.ServerId> = TagDaoProxy(this)
