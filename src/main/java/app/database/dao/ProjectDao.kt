/*
 * Stores projects in Room and moves each row through a sync cycle: getUnsynced reads rows marked
 * 'SYNC_NEEDED', markAsSyncing flags them, and markAsSynced or markAsSyncFailed either settles
 * them as 'IN_SYNC' or queues them again with an error. Each of these helpers first runs a SQL
 * update on sync_status or sync_error, then calls updateSyncState with a from/to SyncStatus pair
 * for the same ids.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.DatabaseProject
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.Project
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ProjectDao : SyncableDao2<DatabaseProject> {
    /**
     * Matches the status text exactly, so rows in 'SYNCING' or 'IN_SYNC' are left out, and an
     * empty list comes back when nothing is waiting.
     */
    @Query(
        """
             SELECT * FROM projects
                WHERE sync_status = 'SYNC_NEEDED'
            """
    )
    abstract override suspend fun getUnsynced(): List<DatabaseProject>


    // Flags the projects as syncing, then moves those still awaiting sync into the syncing state
    override suspend fun markAsSyncing(ids: List<ProjectId>) {
        setSyncStatus(ids, SyncStatus2.Syncing)
        updateSyncState(ids, SyncStatus.SyncNeeded, SyncStatus.Syncing)
    }

    abstract suspend fun setSyncStatus(ids: List<ProjectId>, status: SyncStatus2)

    abstract suspend fun updateSyncState(ids: List<ProjectId>, fromStatus: SyncStatus, toStatus: SyncStatus)

    /**
     * The sync_status != 'SYNC_NEEDED' guard skips a row that was set back to 'SYNC_NEEDED' after
     * it was flagged, so that row keeps its status and error and getUnsynced returns it again.
     */
    @Query(
        """
            UPDATE projects
            SET
                sync_status = 'IN_SYNC',
                sync_error = NULL
            WHERE id IN (:ids) AND sync_status != 'SYNC_NEEDED'
        """
    )
    abstract override suspend fun markSynced(ids: List<ProjectId>)

    open suspend fun markAsSynced(ids: List<ProjectId>) {
        markSynced(ids)
        updateSyncState(ids, SyncStatus.Syncing, SyncStatus.InSync)
    }

    @Query("UPDATE projects SET sync_error = :error WHERE id = :id")
    abstract override suspend fun setSyncError(id: ProjectId, error: String?)

    // Records the error and puts a project that was syncing back into the queue
    open suspend fun markAsSyncFailed(projectId: ProjectId, error: String?) {
        // updateProject clears sync_error, so setSyncError has to run after it or the error just
        // written would be lost.
        updateProject(projectId)
        setSyncError(projectId, error)
        updateSyncState(listOf(projectId), SyncStatus.Syncing, SyncStatus.SyncNeeded)
    }

    @Query(
        """
        UPDATE projects 
        SET
            sync_status = 'SYNC_NEEDED',
            sync_error = NULL
        WHERE id = :projectId
        """
    )
    /**
     * An id with no matching row updates nothing and raises no error.
     */
    abstract override suspend fun updateProject(projectId: ProjectId)

    @Query("SELECT * FROM projects")
    abstract suspend fun getProjects(): List<DatabaseProject>

    @Query("SELECT * FROM projects WHERE id = :id")
    abstract suspend fun getProjectById(id: ProjectId): DatabaseProject

    @Query("DELETE FROM projects WHERE id IN (:ids)")
    abstract suspend fun deleteProjects(ids: List<ProjectId>)

    /**
     * With REPLACE, a row that already has the same primary key is deleted and the new one is
     * inserted in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveProject(project: Project)

    @Transaction
    abstract suspend fun upsertProjects(project: List<Project>): List<DatabaseProject>

    abstract suspend fun updateProjects(projects: List<Project>)

    @Transaction
    abstract suspend fun query(): Boolean

    @Insert
    protected abstract suspend fun insertProject(project: DatabaseProject): Long

    /**
     * insertProject uses Room's default ABORT strategy, so an existing id makes it throw; the
     * returned row id is wrapped as a ProjectId.
     */
    @Transaction
    open suspend fun insertTask(project: DatabaseProject): ProjectId =
        ProjectId(insertProject(project))

    @Query("DELETE FROM projects")
    abstract suspend fun clearAll()

    /**
     * Room emits the whole list again each time the projects table changes.
     */
    @Query("SELECT * FROM projects")
    abstract fun observeAll(): Flow<List<DatabaseProject>>
}
