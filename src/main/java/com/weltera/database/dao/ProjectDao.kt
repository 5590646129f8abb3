/*
 * Room access to projects, their per-user privileges and their two-part sync state: sync_status
 * for the entity and properties_sync_status for its fields, where 0 counts as clean. A push runs
 * markAsSyncing, then either markAsSynced or markAsSyncFailed. The conditional updates only move
 * rows still in the expected state, so a row whose status changed in between is left as it is.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseProjectUserPrivileges
import com.weltera.database.models.projections.ProjectWithPrivileges
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.PropertySyncStatus
import app.timeentry2.Project
import kotlinx.coroutines.flow.Flow

@Dao
interface ProjectDao : EntityDao<DatabaseProject> {
    /**
     * A project counts as accessible when its workspace or the project itself has a server id; the
     * inner join drops projects whose workspace row is missing.
     */
    @Query(
        "SELECT P.* FROM Projects P JOIN Workspaces W ON P.workspace_id = W.id" +
            " WHERE W.server_id NOT NULL OR P.server_id NOT NULL"
    )
    /**
     * Not suspend and not a Flow, so it runs synchronously on the calling thread.
     */
    fun getAllAccessible(): List<DatabaseProject>

    /**
     * The explicit column list has to match the Projects fields that ProjectWithPrivileges maps.
     */
    @Transaction
    @Query(
        " SELECT DISTINCT P.id, P.name, P.client_id, P.workspace_id," +
            " P.server_id, P.sync_status, P.last_sync_error_message, P.properties_sync_status," +
            " P.is_archived, P.is_billable, P.is_private, P.is_template," +
            " P.active, P.at" +
            " FROM Projects P JOIN Workspaces W ON P.workspace_id = W.id" +
            " WHERE W.server_id NOT NULL OR P.server_id NOT NULL"
    )
    fun loadAllAccessible(): Flow<List<ProjectWithPrivileges>>

    @Query("SELECT * FROM Projects WHERE server_id IN (:ids)")
    suspend fun getAllByServerIds(ids: List<Project.ServerId>): List<DatabaseProject>

    @Query("SELECT id FROM Projects WHERE server_id = :id")
    suspend fun getLocalId(id: Project.ServerId): Project.ProjectId?

    @Query("SELECT * FROM Projects WHERE id = :id")
    suspend fun getById(id: Project.ProjectId): DatabaseProject?

    @Query("SELECT * FROM Projects WHERE sync_status = :syncStatus")
    suspend fun getAllBySyncStatus(syncStatus: EntitySyncStatus): List<DatabaseProject>

    /**
     * Same dirty test as hasUnsyncedData; the two queries must change together.
     */
    @Query("SELECT * FROM Projects WHERE sync_status != 0 OR properties_sync_status != 0")
    suspend fun getAllDirty(): List<DatabaseProject>

    /**
     * Unconditional, unlike changeSyncStatus.
     */
    @Query("UPDATE Projects SET sync_status = :status WHERE id IN (:ids)")
    suspend fun setSyncStatus(ids: List<Project.ProjectId>, status: EntitySyncStatus)

    /**
     * Conditional move: for ids [1, 2] with from = Syncing, only the rows currently Syncing
     * change.
     */
    @Query("UPDATE Projects SET sync_status = :to WHERE sync_status = :from AND id IN (:ids)")
    suspend fun changeSyncStatus(ids: List<Project.ProjectId>, from: EntitySyncStatus, to: EntitySyncStatus)

    @Query("UPDATE Projects SET properties_sync_status = :to WHERE properties_sync_status = :from AND id IN (:ids)")
    suspend fun changePropertiesSyncStatus(ids: List<Project.ProjectId>, from: PropertySyncStatus, to: PropertySyncStatus)

    /**
     * Passing null clears the stored message.
     */
    @Query("UPDATE Projects SET last_sync_error_message = :message WHERE id = :id")
    suspend fun setSyncError(id: Project.ProjectId, message: String?)

    /**
     * Both entity and property status are checked here, matching getAllDirty.
     */
    @Query("SELECT EXISTS(SELECT * FROM Projects WHERE sync_status != 0 OR properties_sync_status != 0) AS has_unsynced_projects")
    suspend fun hasUnsyncedData(): Boolean

    /**
     * Properties go back from Syncing to SyncNeeded so a later dirty scan picks them up again; the
     * entity sync_status is left unchanged.
     */
    suspend fun markAsSyncFailed(id: Project.ProjectId, message: String) {
        setSyncError(id, message)
        changePropertiesSyncStatus(listOf(id), PropertySyncStatus.Syncing, PropertySyncStatus.SyncNeeded)
    }

    /**
     * The entity status is forced to Syncing, but only properties that are SyncNeeded move to
     * Syncing; InSync properties stay as they are.
     */
    suspend fun markAsSyncing(id: List<Project.ProjectId>) {
        setSyncStatus(id, EntitySyncStatus.Syncing)
        changePropertiesSyncStatus(id, PropertySyncStatus.SyncNeeded, PropertySyncStatus.Syncing)
    }

    /**
     * Only rows still in Syncing become InSync.
     */
    suspend fun markAsSynced(id: List<Project.ProjectId>) {
        changeSyncStatus(id, EntitySyncStatus.Syncing, EntitySyncStatus.InSync)
        changePropertiesSyncStatus(id, PropertySyncStatus.Syncing, PropertySyncStatus.InSync)
    }

    @Query("DELETE FROM Project_Privileges")
    suspend fun clearPrivileges()

    @Query("DELETE FROM Projects")
    suspend fun clearProjects()

    suspend fun clear() {
        clearPrivileges()
        clearProjects()
    }

    suspend fun insert(project: DatabaseProject): Project.ProjectId =
        Project.ProjectId(insertRaw(project))

    /**
     * REPLACE overwrites conflicting privilege rows, so inserting the same privileges again acts
     * as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPrivileges(projectUserPrivileges: List<DatabaseProjectUserPrivileges>)

    /**
     * A hard delete, unlike the soft delete in OrganizationDao; no privilege rows are removed
     * here.
     */
    @Query("DELETE FROM Projects WHERE id = :id")
    suspend fun delete(id: Project.ProjectId)

    @Query("DELETE FROM Projects WHERE server_id IN (:ids)")
    suspend fun deleteByServerIds(ids: List<Project.ServerId>)
}
