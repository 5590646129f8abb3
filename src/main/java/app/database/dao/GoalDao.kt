/*
 * Reads and writes rows of the goals table through Room: all goals come either as a Flow that
 * emits again when the table changes or as a one-shot list, alongside lookups, deletes and inserts
 * by local or server id. Sync progress lives in two columns, syncStatus and sync_status, and the
 * mark helpers update them one after the other. sync_status only moves through guarded
 * transitions, so a row that has already left the expected state is left alone.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import app.model.DatabaseGoal
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.Goal
import kotlinx.coroutines.flow.Flow

@Dao
interface GoalDao {
    @JvmSuppressWildcards
    @Query("SELECT * FROM goals")
    fun getAll(): Flow<List<DatabaseGoal>>

    @Query("SELECT * FROM goals")
    suspend fun fetchAll(): List<DatabaseGoal>

    @Query("DELETE FROM goals WHERE goalId IN (:goalIds)")
    suspend fun deleteGoals(goalIds: List<Goal.LocalId>)

    @Upsert
    suspend fun upsertGoals(goals: ArrayList<DatabaseGoal>)

    @Update
    suspend fun updateGoal(goal: DatabaseGoal)

    /**
     * LIMIT 1 with a nullable return gives null when no goal has this id, so callers must handle a
     * missing row.
     */
    @Query("SELECT * FROM goals WHERE server_id = :serverId LIMIT 1")
    suspend fun findById(serverId: Goal.ServerId): DatabaseGoal?

    @Query("SELECT * FROM goals WHERE goalId = :localId LIMIT 1")
    suspend fun findById(localId: Goal.LocalId): DatabaseGoal?

    @Query(
        """UPDATE goals SET 
            syncStatus = 'Synced',
            error_message = NULL,
            server_id = :serverId 
            WHERE goalId = :goalId"""
    )
    suspend fun transformGoals(goalId: Goal.LocalId, serverId: Goal.ServerId)

    @Query("DELETE FROM goals WHERE goalId = :id")
    suspend fun deleteGoal(id: Goal.LocalId)

    @Query("DELETE FROM goals WHERE goalId IN (:goalIds)")
    suspend fun deleteByLocalIds(goalIds: List<Goal.LocalId>)

    @Query("SELECT * FROM goals WHERE goalId IN (:goalIds)")
    suspend fun findByLocalIds(goalIds: List<Goal.LocalId>): List<DatabaseGoal>

    @Query("UPDATE goals SET error_message = :errorMessage WHERE goalId = :localId")
    suspend fun updateErrorMessage(localId: Goal.LocalId, errorMessage: String)
    /**
     * Room's insert returns the SQLite rowid of the inserted row, wrapped here as the local id.
     * With REPLACE, a row with a clashing key is removed first, so any values in it that the new
     * object lacks are lost.
     */
    suspend fun insert(databaseGoal: DatabaseGoal): Goal.LocalId =
        insertGoal(databaseGoal).let(Goal::LocalId)

    @Query("UPDATE goals SET syncStatus = :value WHERE goalId IN (:goalIds)")
    suspend fun setSyncState(goalIds: List<Goal.LocalId>, value: SyncStatus2)

    /**
     * Works as a compare-and-set on sync_status: only rows whose current value equals from are
     * changed. For example, markAsSynced leaves a goal that was put back to SyncNeeded untouched.
     */
    @Query("UPDATE goals SET sync_status = :to WHERE goalId IN (:goalIds) AND sync_status = :from")
    suspend fun changeSyncStatus(goalIds: List<Goal.LocalId>, from: SyncStatus, to: SyncStatus)

    suspend fun markAsSyncing(databaseGoals: ArrayList<Goal.LocalId>) {
        setSyncState(databaseGoals, SyncStatus2.Syncing)
        changeSyncStatus(databaseGoals, from = SyncStatus.SyncNeeded, to = SyncStatus.Syncing)
    }

    suspend fun markAsSynced(databaseGoals: List<Goal.LocalId>) {
        setSyncState(databaseGoals, SyncStatus2.InSync)
        changeSyncStatus(databaseGoals, from = SyncStatus.Syncing, to = SyncStatus.InSync)
    }

    /**
     * Leaves syncStatus as it is and moves sync_status from Syncing back to SyncNeeded, so a later
     * sync can pick the goal up. A goal not in Syncing keeps its state but still gets the error
     * message.
     */
    suspend fun markAsSyncFailed(localId: Goal.LocalId, errorMessage: String) {
        updateErrorMessage(localId, errorMessage)
        changeSyncStatus(listOf(localId), from = SyncStatus.Syncing, to = SyncStatus.SyncNeeded)
    }

    /**
     * Unlike markAsSyncFailed, this sets SyncNeeded whatever sync_status held before.
     */
    @Query("UPDATE goals SET sync_status = 'SyncNeeded', error_message = :error WHERE goalId = :goalId")
    suspend fun updateGoalWith(goalId: Goal.LocalId, error: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGoals(goals: ArrayList<DatabaseGoal>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGoal(goal: DatabaseGoal): Long

    @Update
    suspend fun updateGoals(goals: List<DatabaseGoal>)

    @Query("DELETE FROM goals")
    suspend fun deleteAll()
}
