/*
 * Adapts a TimeEntryDao to the SyncableDao interface by forwarding each sync operation to the
 * matching DAO call. The class is private, so callers reach it only through asSyncable, typed as
 * SyncableDao. Single-row and local-id operations pass straight through. The two server-id batch
 * operations run their DAO query through chunked() inside dao.withTransaction.
 */
package com.weltera.database.dao.proxy

import com.weltera.database.dao.SyncableDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.dao.withTransaction
import com.weltera.database.models.DatabaseTimeEntry
import app.timeentry2.TimeEntry

/**
 * Proxies only sync-related data operations for [SyncableDao] implementation.
 */
private class TimeEntryDaoProxy(private val dao: TimeEntryDao) :
    SyncableDao<DatabaseTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId> {

    /**
     * Removes the row through dao.delete, whereas the workspace wrapper only marks rows as
     * deleted.
     */
    override suspend fun delete(id: TimeEntry.LocalId) {
        dao.delete(id)
    }

    override suspend fun getById(id: TimeEntry.LocalId): DatabaseTimeEntry? =
        dao.getById(id)

    override suspend fun getLocalId(id: TimeEntry.ServerId): TimeEntry.LocalId? =
        dao.getLocalId(id)

    override suspend fun insert(data: DatabaseTimeEntry): TimeEntry.LocalId =
        dao.insert(data)

    override suspend fun markAsSyncFailed(id: TimeEntry.LocalId, message: String) {
        dao.markAsSyncFailed(id, message)
    }

    override suspend fun update(data: DatabaseTimeEntry) {
        dao.update(data)
    }

    override suspend fun markAsSyncing(ids: List<TimeEntry.LocalId>) {
        dao.markAsSyncing(ids)
    }

    override suspend fun markAsSynced(ids: List<TimeEntry.LocalId>) {
        dao.markAsSynced(ids)
    }

    override suspend fun insertAll(data: List<DatabaseTimeEntry>) {
        dao.insertAll(data)
    }

    override suspend fun updateAll(data: List<DatabaseTimeEntry>) {
        dao.updateAll(data)
    }

    /**
     * Hands the whole id list to chunked(dao::deleteByServerIds) inside a single withTransaction
     * block.
     */
    override suspend fun deleteByServerIds(ids: List<TimeEntry.ServerId>) =
        dao.withTransaction {
            (dao::deleteByServerIds).chunked()(ids)
        }

    /**
     * Keys each fetched row by its serverId. A row with a null serverId makes !! throw, and rows
     * sharing a serverId leave only the last one in the map.
     */
    override suspend fun getAllByServerIds(ids: List<TimeEntry.ServerId>): Map<TimeEntry.ServerId, DatabaseTimeEntry> =
        dao.withTransaction {
            (dao::getAllByServerIds).chunked()(ids)
                .associateBy { it.serverId!! }
        }
}

/**
 * Each call wraps the receiver in a new proxy instance.
 */
fun TimeEntryDao.asSyncable(): SyncableDao<DatabaseTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId> =
    TimeEntryDaoProxy(this)
