/*
 * Declares the generic storage contract for a syncable entity type U, addressed by LocalId locally
 * and ServerId remotely; getById and getLocalId return null when nothing matches.
 */
package com.weltera.database.dao

interface SyncableDao<U, LocalId, ServerId> {
    suspend fun insert(data: U): LocalId

    suspend fun insertAll(data: List<U>)

    suspend fun getById(id: LocalId): U?

    suspend fun getLocalId(id: ServerId): LocalId?

    suspend fun getAllByServerIds(ids: List<ServerId>): Map<ServerId, U>

    suspend fun update(data: U)

    suspend fun updateAll(data: List<U>)

    suspend fun markAsSynced(ids: List<LocalId>)

    suspend fun markAsSyncing(ids: List<LocalId>)

    suspend fun markAsSyncFailed(id: LocalId, message: String)

    suspend fun delete(id: LocalId)

    suspend fun deleteByServerIds(ids: List<ServerId>)
}
