/*
 * Reads and updates workspace rows, keyed by local id and mapped to server ids. Each row has an
 * entity sync status, and the JSON of isAdmin and hasProjectCollaborators each hold a status that
 * changes alongside it. A push takes getAllDirty, calls markAsSyncing, and ends with markAsSynced
 * or markAsSyncFailed. markAsSynced only moves entity rows that are still in Syncing. A workspace
 * is removed either by flagging it Deleted or by deleting the row.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.PropertySyncStatus
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkspaceDao : EntityDao<DatabaseWorkspace> {

    /**
     * Filters on deletedAt only, so rows flagged Deleted through syncStatus are still emitted.
     */
    @Transaction
    @Query("SELECT * FROM workspaces WHERE deletedAt IS NULL")
    fun getAllAccessible(): Flow<List<DatabaseWorkspace>>

    @Query("SELECT COUNT(*) FROM workspaces WHERE deletedAt IS NULL")
    suspend fun countOfAccessible(): Int

    @Transaction
    @Query("SELECT * FROM workspaces WHERE localId = :id LIMIT 1")
    suspend fun getById(id: Workspace.LocalId): DatabaseWorkspace?

    @Query("SELECT * FROM workspaces WHERE syncStatus = :syncStatus")
    suspend fun getAllBySyncStatus(syncStatus: EntitySyncStatus): List<DatabaseWorkspace>

    /**
     * Returns null when no row carries this server id.
     */
    @Query("SELECT localId FROM workspaces WHERE serverId = :id LIMIT 1")
    suspend fun getLocalId(id: Workspace.ServerId): Workspace.LocalId?

    @Query("SELECT EXISTS(SELECT * FROM workspaces WHERE syncStatus != 'InSync')")
    suspend fun hasUnsyncedData(): Boolean

    /**
     * Returns only SyncNeeded rows, so SyncFailed and Syncing rows are left out.
     */
    @Query("SELECT * FROM workspaces WHERE syncStatus = 'SyncNeeded'")
    suspend fun getAllDirty(): List<DatabaseWorkspace>

    /**
     * Workspaces not marked deleted are returned if they own an active project or have a default
     * settings row.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM workspaces
        WHERE deletedAt IS NULL
        AND (serverId IN (SELECT workspaceServerId FROM projects WHERE active = 1)
        OR serverId IN (SELECT workspaceServerId FROM default_workspace_settings))
        """
    )
    suspend fun getAllAccessibleWithActiveProjects(): List<DatabaseWorkspace>

    // NOTE: SyncStatus must be updated explicitly
    @Query(
        """
        UPDATE workspaces 
        SET isAdmin = (
                CASE WHEN json_extract(isAdmin, '${'$'}.status') = :from 
                THEN json_replace(isAdmin, '${'$'}.status', :to) 
                ELSE isAdmin 
                END
            ),
            hasProjectCollaborators = (
                CASE WHEN json_extract(hasProjectCollaborators, '${'$'}.status') = :from 
                THEN json_replace(hasProjectCollaborators, '${'$'}.status', :to) 
                ELSE hasProjectCollaborators 
                END
            )
        WHERE localId IN (:ids)
        """
    )
    /**
     * Example: going from SyncNeeded to Syncing turns an isAdmin status of SyncNeeded into Syncing
     * and leaves a hasProjectCollaborators status of InSync unchanged.
     */
    suspend fun changePropertiesSyncStatus(ids: List<Workspace.LocalId>, from: PropertySyncStatus, to: PropertySyncStatus)

    @Query("SELECT * FROM workspaces WHERE serverId IN (:ids)")
    suspend fun getAllByServerIds(ids: List<Workspace.ServerId>?): List<DatabaseWorkspace>

    @Query("UPDATE workspaces SET syncStatus = :status WHERE localId IN (:ids)")
    suspend fun setSyncStatus(ids: List<Workspace.LocalId>, status: EntitySyncStatus)

    /**
     * Leaves property statuses untouched; markAsSyncFailed pairs this with resetting them.
     */
    @Query("UPDATE workspaces SET syncStatus = :status, syncErrorMessage = :message WHERE localId = :id")
    suspend fun setSyncError(id: Workspace.LocalId, message: String, status: EntitySyncStatus = EntitySyncStatus.SyncFailed)

    @Transaction
    @Query("DELETE FROM workspaces")
    suspend fun clear()

    /**
     * Only changes syncStatus; the row stays and deletedAt is not set.
     */
    @Transaction
    @Query("UPDATE workspaces SET syncStatus = 'Deleted' WHERE localId = :id")
    suspend fun markAsDeleted(id: Workspace.LocalId)

    /**
     * Removes the row outright, unlike markAsDeleted.
     */
    @Transaction
    @Query("DELETE FROM workspaces WHERE localId = :id")
    suspend fun delete(id: Workspace.LocalId)

    @Transaction
    @Query("UPDATE workspaces SET syncStatus = 'Deleted' WHERE serverId IN (:ids)")
    suspend fun markAsDeletedByServerIds(ids: List<Workspace.ServerId>)

    /**
     * Wraps the row id returned by insertRaw into a local id.
     */
    @Transaction
    suspend fun insert(workspace: DatabaseWorkspace): Workspace.LocalId {
        val id = insertRaw(workspace)

        return Workspace.LocalId(id)
    }

    @Transaction
    suspend fun markAsSyncFailed(id: Workspace.LocalId, message: String) {
        setSyncError(id, message)
        // Properties caught mid-push go back to SyncNeeded so they count as needing sync again,
        // while the entity itself stays SyncFailed.
        changePropertiesSyncStatus(listOf(id), PropertySyncStatus.Syncing, PropertySyncStatus.SyncNeeded)
    }

    @Transaction
    suspend fun markAsSyncing(id: List<Workspace.LocalId>) {
        // Sets Syncing whatever the current entity status is, unlike markAsSynced.
        setSyncStatus(id, EntitySyncStatus.Syncing)
        changePropertiesSyncStatus(id, PropertySyncStatus.SyncNeeded, PropertySyncStatus.Syncing)
    }

    @Transaction
    suspend fun markAsSynced(id: List<Workspace.LocalId>) {
        // Entity rows not in Syncing keep their status, but the property update below still
        // applies to every listed id.
        changeSyncStatus(id, EntitySyncStatus.Syncing, EntitySyncStatus.InSync)
        changePropertiesSyncStatus(id, PropertySyncStatus.Syncing, PropertySyncStatus.InSync)
    }

    @Query("UPDATE workspaces SET syncStatus = :to WHERE syncStatus = :from AND localId IN (:ids)")
    suspend fun changeSyncStatus(ids: List<Workspace.LocalId>, from: EntitySyncStatus, to: EntitySyncStatus)
}
