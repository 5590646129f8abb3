/*
 * Stores tasks in Room with the same sync cycle as the projects DAO, written as default interface
 * methods: markAsSyncing, markAsSynced and markAsSyncFailed each pair a SQL update of sync_status
 * or sync_error with an updateSyncState call on the same ids. Other methods replace, update,
 * delete, probe and observe rows.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.DatabaseTask
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.Task
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDao : SyncableDao2<DatabaseTask> {

    @Transaction
    suspend fun upsertTasks(tasks: List<Task>): List<DatabaseTask>

    @Query("DELETE FROM tasks WHERE id IN (:ids)")
    suspend fun deleteTasks(ids: List<TaskId>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertTask(task: Task)

    @Query(
        """
            SELECT * FROM tasks
                WHERE sync_status = 'SYNC_NEEDED'
            """
    )
    /**
     * Only rows whose status text is exactly 'SYNC_NEEDED' are returned; an empty list means no
     * task is waiting.
     */
    override suspend fun getUnsynced(): List<DatabaseTask>

    // Flags the tasks as syncing, then moves those still awaiting sync into the syncing state
    override suspend fun markAsSyncing(ids: List<TaskId>) {
        setSyncStatus(ids, SyncStatus2.Syncing)
        updateSyncState(ids, SyncStatus.SyncNeeded, SyncStatus.Syncing)
    }

    suspend fun setSyncStatus(ids: List<TaskId>, status: SyncStatus2)

    suspend fun updateSyncState(ids: List<TaskId>, fromStatus: SyncStatus, toStatus: SyncStatus)

    @Transaction
    suspend fun getTaskById(id: TaskId): DatabaseTask?

    @Query(
        """
        UPDATE tasks
        SET
            sync_status = 'IN_SYNC',
            sync_error = NULL
        WHERE id IN (:ids) AND sync_status != 'SYNC_NEEDED'
    """
    )
    /**
     * A row reset to 'SYNC_NEEDED' after being flagged fails the guard, so it keeps its status and
     * error and the next getUnsynced picks it up again.
     */
    override suspend fun markSynced(ids: List<TaskId>)

    suspend fun markAsSynced(ids: List<TaskId>) {
        markSynced(ids)
        updateSyncState(ids, SyncStatus.Syncing, SyncStatus.InSync)
    }

    @Query(
        """
        UPDATE tasks
        SET
            sync_error = :errorMessage
        WHERE id = :id
    """
    )
    override suspend fun setSyncError(id: TaskId, errorMessage: String?)

    // Records the error and puts a task that was syncing back into the queue
    suspend fun markAsSyncFailed(taskId: TaskId, error: String?) {
        // updateTask clears sync_error, so it runs before setSyncError; the other order would
        // erase the new message.
        updateTask(taskId)
        setSyncError(taskId, error)
        // Only a task whose state is still Syncing has it moved back to SyncNeeded; updateTask
        // above already put the task back into the queue.
        updateSyncState(listOf(taskId), SyncStatus.Syncing, SyncStatus.SyncNeeded)
    }

    @Query(
        """
        UPDATE tasks
        SET
            sync_status = 'SYNC_NEEDED',
            sync_error = NULL
        WHERE id = :taskId
    """
    )
    /**
     * An id with no matching row updates nothing and raises no error.
     */
    override suspend fun updateTask(taskId: TaskId)

    @Update
    suspend fun updateTasks(tasks: List<Task>)

    /**
     * Returns true when the table holds at least one row and false when it is empty; LIMIT 1 stops
     * the scan after the first row.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM tasks LIMIT 1)")
    suspend fun query(): Boolean

    @Query("DELETE FROM tasks")
    suspend fun clearAll()

    /**
     * Room emits the whole list again each time the tasks table changes.
     */
    @Query("SELECT * FROM tasks")
    fun observeAll(): Flow<List<DatabaseTask>>
}
