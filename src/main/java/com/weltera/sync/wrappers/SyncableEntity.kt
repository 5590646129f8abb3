/*
 * Contract for server entities syncing into local type T, either merged onto existing rows or
 * newly created.
 */
package com.weltera.sync.wrappers

import com.weltera.database.dao.SyncDao

interface SyncableEntity<T, ServerId> {
    fun isDeleted(): Boolean
    fun serverId(): ServerId
    suspend fun updateWithConflictResolution(existing: T, syncDao: SyncDao): T
    suspend fun toDatabaseModel(syncDao: SyncDao): T
}
