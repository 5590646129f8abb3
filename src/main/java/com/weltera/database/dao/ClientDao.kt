/*
 * Stores clients in client_table and tracks their server sync state in two columns: an
 * entity-level SyncStatus and a per-property PropertyStatusJson. A sync pass reads dirty rows,
 * calls markAsSyncing on them, and then calls markAsSynced or markAsSyncFailed depending on the
 * outcome. The guarded updates make those later steps touch only rows that are still in the
 * expected state. Generic inserts and updates come from EntityDao.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.weltera.database.models.DatabaseClient
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.PropertySyncStatus
import app.timeentry2.Client
import kotlinx.coroutines.flow.Flow

@Dao
interface ClientDao : EntityDao<DatabaseClient> {
    /**
     * Moves the row straight to SyncFailed whatever its current status and stores the message,
     * after which getAllAccessible no longer emits it.
     */
    @Query("UPDATE client_table SET SyncErrorMessage = :message, SyncStatus = 'SyncFailed' WHERE LocalId = :id")
    suspend fun setSyncError(id: Client.ClientLocalId, message: String)

    @Query("UPDATE client_table SET SyncStatus = :status WHERE LocalId in (:ids)")
    suspend fun setSyncStatus(ids: List<Client.ClientLocalId>, status: EntitySyncStatus)

    /**
     * Guarded update: only rows among ids whose status is exactly `from` change, so a row already
     * moved elsewhere keeps its status, and an empty ids list changes nothing.
     */
    @Query("UPDATE client_table SET SyncStatus = :to WHERE LocalId in (:ids) AND SyncStatus = :from")
    suspend fun changeSyncStatus(ids: List<Client.ClientLocalId>, from: EntitySyncStatus, to: EntitySyncStatus)

    /**
     * Matches on the whole stored property-status value, which must equal the converted `from`;
     * rows holding any other value are left unchanged.
     */
    @Query("UPDATE client_table SET PropertyStatusJson = :to WHERE LocalId in (:ids) AND PropertyStatusJson = :from")
    suspend fun changePropertiesSyncStatus(ids: List<Client.ClientLocalId>, from: PropertySyncStatus, to: PropertySyncStatus)

    @Query("SELECT * FROM client_table WHERE LocalId = :id")
    suspend fun getById(id: Client.ClientLocalId): DatabaseClient

    /**
     * A row counts as dirty when its entity status is anything but InSync, SyncFailed included, or
     * when its property-status value is not the empty object '{}'.
     */
    @Query("SELECT * FROM client_table WHERE SyncStatus != 'InSync' OR PropertyStatusJson != '{}'")
    suspend fun getAllDirty(): List<DatabaseClient>

    @Query("SELECT * FROM client_table WHERE ServerId IN (:ids)")
    suspend fun getAllByServerIds(ids: List<Client.ClientServerId>): List<DatabaseClient>

    @Query("SELECT * FROM client_table WHERE SyncStatus = :syncStatus")
    suspend fun getAllBySyncStatus(syncStatus: EntitySyncStatus): List<DatabaseClient>

    @Query("DELETE FROM client_table")
    suspend fun clear()

    @Query("DELETE FROM client_table WHERE ServerId IN (:ids)")
    suspend fun deleteByServerIds(ids: List<Client.ClientServerId>)

    @Query("DELETE FROM client_table WHERE LocalId IN (:id)")
    suspend fun delete(id: Client.ClientLocalId)

    /**
     * Wraps the rowid Room reports for the new row as a local id; because insertRaw uses FAIL, a
     * conflicting row throws instead of returning.
     */
    suspend fun insert(client: DatabaseClient): Client.ClientLocalId {
        val insertedId = insertRaw(client)
        return Client.ClientLocalId(insertedId)
    }

    @Query("SELECT * FROM client_table WHERE SyncStatus != 'SyncFailed'")
    fun getAllAccessible(): Flow<List<DatabaseClient>>

    /**
     * Returns null when no row has that server id.
     */
    @Query("SELECT LocalId FROM client_table WHERE ServerId = :id")
    suspend fun getLocalId(id: Client.ClientServerId): Client.ClientLocalId?

    @Query(
        """
        SELECT EXISTS(
            SELECT LocalId FROM client_table WHERE SyncStatus != 'InSync'
            OR PropertyStatusJson != '{}'
        )
        """
    )
    /**
     * Uses the same dirty rule as getAllDirty, but EXISTS stops at the first match and yields true
     * or false.
     */
    suspend fun hasUnsyncedData(): Boolean

    /**
     * Entity status is set to Syncing unconditionally, but only properties waiting as SyncNeeded
     * move to Syncing.
     */
    suspend fun markAsSyncing(id: List<Client.ClientLocalId>) {
        setSyncStatus(id, EntitySyncStatus.Syncing)
        changePropertiesSyncStatus(id, from = PropertySyncStatus.SyncNeeded, to = PropertySyncStatus.Syncing)
    }

    /**
     * Only rows still Syncing become InSync, so a row whose status changed after markAsSyncing
     * stays dirty for the next pass.
     */
    suspend fun markAsSynced(id: List<Client.ClientLocalId>) {
        changeSyncStatus(id, from = EntitySyncStatus.Syncing, to = EntitySyncStatus.InSync)
        changePropertiesSyncStatus(id, from = PropertySyncStatus.Syncing, to = PropertySyncStatus.InSync)
    }

    /**
     * In-flight properties return to SyncNeeded, which keeps the row dirty for a retry; properties
     * already InSync are untouched.
     */
    suspend fun markAsSyncFailed(id: Client.ClientLocalId, message: String) {
        setSyncError(id, message)
        changePropertiesSyncStatus(listOf(id), from = PropertySyncStatus.Syncing, to = PropertySyncStatus.SyncNeeded)
    }
}
