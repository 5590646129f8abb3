/*
 * Room data access for the Task table, covering lookups by local and server id, deletions and sync
 * bookkeeping. A sync pass reads candidate rows with getAllDirty, calls markAsSyncing, then calls
 * markAsSynced or markAsSyncFailed. These later steps move only rows whose status is still
 * Syncing, so the call order matters. getAllAccessible returns a Flow that Room re-emits when the
 * table changes.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.weltera.database.models.DatabaseTask
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.PropertySyncStatus
import app.timeentry2.Task
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDao : EntityDao<DatabaseTask> {
    @Query("SELECT * FROM Task WHERE Id = :id")
    suspend fun getById(id: Task.LocalId): DatabaseTask

    @Query("SELECT Id FROM Task WHERE ServerId = :id")
    suspend fun getLocalId(id: Task.ServerId): Task.LocalId?

    @Query("SELECT * FROM Task WHERE SyncStatus = :syncStatus")
    suspend fun getAllBySyncStatus(syncStatus: EntitySyncStatus): List<DatabaseTask>

    @Query("SELECT * FROM Task WHERE SyncStatus = 2 OR PropertySyncStatus = 1")
    suspend fun getAllDirty(): List<DatabaseTask>

    @Query("SELECT * FROM Task WHERE ServerId IN (:ids)")
    suspend fun getAllByServerIds(ids: List<Task.ServerId>): List<DatabaseTask>

    /**
     * Leaves out rows with the SyncStatus value that getAllDirty selects, as well as soft-deleted
     * rows whose DeletedAt is set.
     */
    @Query("SELECT * FROM Task WHERE (SyncStatus != 2) AND (DeletedAt IS NULL)")
    fun getAllAccessible(): Flow<List<DatabaseTask>>

    // Wraps the row id returned by the raw insert of EntityDao
    suspend fun insert(task: DatabaseTask): Task.LocalId = Task.LocalId(insertRaw(task))

    @Query("DELETE FROM Task WHERE Id = :id")
    suspend fun delete(id: Task.LocalId)

    @Query("DELETE FROM Task WHERE ServerId IN (:ids)")
    suspend fun deleteByServerIds(ids: List<Task.ServerId>)

    /**
     * Works as a compare-and-set: a row changes only if its current SyncStatus equals from, so
     * rows that have already moved to another status are left untouched.
     */
    @Query("UPDATE Task SET SyncStatus = :to WHERE Id IN (:ids) AND SyncStatus = :from")
    suspend fun changeSyncStatus(ids: List<Task.LocalId>, from: EntitySyncStatus, to: EntitySyncStatus)

    @Query("UPDATE Task SET PropertySyncStatus = :to WHERE Id IN (:ids) AND PropertySyncStatus = :from")
    suspend fun changePropertiesSyncStatus(ids: List<Task.LocalId>, from: PropertySyncStatus, to: PropertySyncStatus)

    /**
     * Both updates run in one transaction. SyncStatus is overwritten whatever its current value,
     * while PropertySyncStatus moves only from SyncNeeded, so a row whose properties are InSync
     * keeps that value.
     */
    @Transaction
    suspend fun markAsSyncing(id: List<Task.LocalId>) {
        setSyncStatus(id, EntitySyncStatus.Syncing)
        changePropertiesSyncStatus(id, PropertySyncStatus.SyncNeeded, PropertySyncStatus.Syncing)
    }

    @Transaction
    suspend fun markAsSynced(id: List<Task.LocalId>) {
        changeSyncStatus(id, EntitySyncStatus.Syncing, EntitySyncStatus.InSync)
        changePropertiesSyncStatus(id, PropertySyncStatus.Syncing, PropertySyncStatus.InSync)
    }

    /**
     * Stores the error message and returns the row's properties from Syncing to SyncNeeded so a
     * later pass selects them again. The entity SyncStatus is not changed here.
     */
    @Transaction
    suspend fun markAsSyncFailed(id: Task.LocalId, message: String) {
        setSyncError(id, message)
        changePropertiesSyncStatus(listOf(id), PropertySyncStatus.Syncing, PropertySyncStatus.SyncNeeded)
    }

    @Query("UPDATE Task SET SyncStatus = :status WHERE Id IN (:ids)")
    suspend fun setSyncStatus(ids: List<Task.LocalId>, status: EntitySyncStatus)

    @Query("UPDATE Task SET LastSyncErrorMessage = :message WHERE Id = :id")
    suspend fun setSyncError(id: Task.LocalId, message: String)

    /**
     * Uses the same condition as getAllDirty but stops at the first matching row.
     */
    @Query("SELECT EXISTS(SELECT * FROM Task WHERE SyncStatus = 2 OR PropertySyncStatus = 1 LIMIT 1)")
    suspend fun hasUnsyncedData(): Boolean

    @Query("DELETE FROM Task")
    suspend fun clear()
}
