/*
 * Declares the Room queries for tags and the sync bookkeeping built on them. Each tag has an
 * entity syncStatus plus a separate status for its name and its workspaceId. A push moves tags to
 * Syncing, then to InSync or, on error, to SyncFailed with the pending properties restored. Each
 * of these steps runs its updates in one transaction.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.weltera.database.models.DatabaseTag
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.PropertySyncStatus
import app.timeentry2.Tag
import kotlinx.coroutines.flow.Flow

@Dao
interface TagDao : EntityDao<DatabaseTag> {
    /**
     * Returns null when no tag is stored under this local id.
     */
    @Query("SELECT * FROM tags WHERE rawId = :id")
    suspend fun getById(id: Tag.LocalId): DatabaseTag?

    @Query("SELECT EXISTS(SELECT * FROM tags WHERE rawId = :id)")
    suspend fun exists(id: Tag.LocalId): Boolean

    @Query("SELECT * FROM tags WHERE rawId IN (:ids)")
    suspend fun getTagsListByIds(ids: Set<Tag.LocalId>): List<DatabaseTag>

    /**
     * Maps a server id to its local rawId, returning null when no row has that serverId.
     */
    @Query("SELECT rawId FROM tags WHERE serverId = :id")
    suspend fun getLocalId(id: Tag.ServerId): Tag.LocalId?

    @Query("SELECT * FROM tags WHERE syncStatus = :syncStatus")
    suspend fun getAllBySyncStatus(syncStatus: EntitySyncStatus): List<DatabaseTag>

    /**
     * Uses the same predicate as hasUnsyncedData, so a change to one needs the same change in the
     * other.
     */
    @Query("SELECT * FROM tags WHERE syncStatus != 'InSync' OR name_status != 'InSync' OR workspaceId_status != 'InSync'")
    suspend fun getAllDirty(): List<DatabaseTag>

    @Query("SELECT * FROM tags WHERE serverId IN (:ids)")
    suspend fun getAllByServerIds(ids: List<Tag.ServerId>): List<DatabaseTag>

    /**
     * Tags that failed to sync are left out, as for clients.
     */
    @Query("SELECT * FROM tags WHERE syncStatus != 'SyncFailed'")
    fun getAllAccessible(): Flow<List<DatabaseTag>>

    /**
     * Wraps the row id that insertRaw returns in a Tag.LocalId.
     */
    suspend fun insert(tag: DatabaseTag): Tag.LocalId = Tag.LocalId(insertRaw(tag))

    @Query("DELETE FROM tags WHERE rawId = :id")
    suspend fun delete(id: Tag.LocalId)

    @Query("DELETE FROM tags WHERE serverId IN (:ids)")
    suspend fun deleteByServerIds(ids: List<Tag.ServerId>)

    @Query("DELETE FROM tags")
    suspend fun clear()

    @Query("UPDATE tags SET syncStatus = :status WHERE rawId IN (:ids)")
    suspend fun setSyncStatus(ids: List<Tag.LocalId>, status: EntitySyncStatus)

    @Query("UPDATE tags SET syncStatus = :to WHERE rawId IN (:ids) AND syncStatus = :from")
    suspend fun changeSyncStatus(ids: List<Tag.LocalId>, from: EntitySyncStatus, to: EntitySyncStatus)

    /**
     * Each CASE leaves a status alone unless it equals from, so one statement moves the name and
     * workspaceId statuses independently.
     */
    @Query(
        """
        UPDATE tags
        SET name_status = CASE name_status WHEN :from THEN :to ELSE name_status END,
            workspaceId_status = CASE workspaceId_status WHEN :from THEN :to ELSE workspaceId_status END
        WHERE rawId IN (:ids)
        """
    )
    suspend fun changePropertiesSyncStatus(ids: List<Tag.LocalId>, from: PropertySyncStatus, to: PropertySyncStatus)

    @Query("UPDATE tags SET lastSyncErrorMessage = :message, syncStatus = 'SyncFailed' WHERE rawId = :id")
    suspend fun setSyncError(id: Tag.LocalId, message: String)

    @Query("SELECT EXISTS(SELECT * FROM tags WHERE syncStatus != 'InSync' OR name_status != 'InSync' OR workspaceId_status != 'InSync')")
    suspend fun hasUnsyncedData(): Boolean

    @Transaction
    suspend fun markAsSyncing(id: List<Tag.LocalId>) {
        // The entity status becomes Syncing unconditionally, but only properties waiting as
        // SyncNeeded move to Syncing.
        setSyncStatus(id, EntitySyncStatus.Syncing)
        changePropertiesSyncStatus(id, PropertySyncStatus.SyncNeeded, PropertySyncStatus.Syncing)
    }

    @Transaction
    suspend fun markAsSynced(id: List<Tag.LocalId>) {
        // Only tags still Syncing become InSync; a tag edited during the push stays dirty.
        changeSyncStatus(id, EntitySyncStatus.Syncing, EntitySyncStatus.InSync)
        changePropertiesSyncStatus(id, PropertySyncStatus.Syncing, PropertySyncStatus.InSync)
    }

    @Transaction
    suspend fun markAsSyncFailed(id: Tag.LocalId, message: String) {
        setSyncError(id, message)
        // Properties still Syncing fall back to SyncNeeded, so the next markAsSyncing picks them
        // up again.
        changePropertiesSyncStatus(listOf(id), PropertySyncStatus.Syncing, PropertySyncStatus.SyncNeeded)
    }
}
