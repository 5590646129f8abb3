/*
 * Contract for creating or conflict-merging database rows from a pulled entity.
 */
package sync.wrappers

import app.database.dao.SyncDao

interface SyncableWrapper<T, ServerId> {
    fun hasId(): Boolean
    suspend fun toDatabaseModel(syncDao: SyncDao): T?
    suspend fun updateWithConflictResolution(existing: T, syncDao: SyncDao): T
    fun getServerId(): ServerId
}
