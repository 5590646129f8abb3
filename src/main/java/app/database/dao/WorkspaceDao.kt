/*
 * Workspace data access contract whose default methods move rows through syncing, synced and
 * failed. Each of those methods sets a SyncStatus2 value first, then calls replaceSyncState with
 * an expected old SyncStatus and a new one.
 */
package app.database.dao

import app.model.DatabaseWorkspace
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow

interface WorkspaceDao : SyncableDao2<DatabaseWorkspace> {

    suspend fun insertWorkspace(serverId: Workspace.ServerId): Long

    suspend fun updateWorkspace(localId: Workspace.LocalId)

    suspend fun getWorkspace(localId: Workspace.LocalId): DatabaseWorkspace

    suspend fun getByServerIds(serverIds: List<Workspace.ServerId>): List<DatabaseWorkspace>

    suspend fun deleteByIds(ids: List<Workspace.ServerId>)

    suspend fun getAll(): List<DatabaseWorkspace>

    fun observeAll(): Flow<List<DatabaseWorkspace>>

    fun observeLocal(): Flow<Boolean?>

    suspend fun fetchFiltered(): List<DatabaseWorkspace>

    suspend fun fetchPending(): List<DatabaseWorkspace>

    suspend fun fetchLatest(): DatabaseWorkspace?

    suspend fun deleteAll()

    suspend fun count(): Int

    suspend fun updateSyncStatus(localIds: List<Workspace.LocalId>, status: SyncStatus2)

    suspend fun setInSync(localIds: List<Workspace.LocalId>)

    suspend fun setSyncStatus(localId: Workspace.LocalId, error: String, status: SyncStatus2)

    suspend fun replaceSyncState(localIds: List<Workspace.LocalId>, from: SyncStatus, to: SyncStatus)

    /**
     * Wraps the Long row id from insertRow in a LocalId, so row id 7 becomes LocalId(7).
     */
    suspend fun insert(workspace: DatabaseWorkspace): Workspace.LocalId {
        return insertRow(workspace).let(Workspace::LocalId)
    }


    /**
     * Sets the Syncing status for every given id, then requests the state change from SyncNeeded
     * to Syncing for the same list.
     */
    override suspend fun markAsSyncing(localIds: ArrayList<Workspace.LocalId>) {
        updateSyncStatus(localIds, SyncStatus2.Syncing)
        replaceSyncState(localIds, SyncStatus.SyncNeeded, SyncStatus.Syncing)
    }

    /**
     * Follows the same two-step pattern as markAsSyncing: setInSync first, then the state from
     * Syncing to InSync.
     */
    override suspend fun markAsSynced(localIds: List<Workspace.LocalId>) {
        setInSync(localIds)
        replaceSyncState(localIds, SyncStatus.Syncing, SyncStatus.InSync)
    }

    // The failed row is put back to SyncNeeded so a later sync picks it up again.
    override suspend fun markAsSyncFailed(localId: Workspace.LocalId, error: String) {
        // The error text is stored with the SyncFailed status before the state is changed back.
        setSyncStatus(localId, error, SyncStatus2.SyncFailed)
        replaceSyncState(listOf(localId), SyncStatus.Syncing, SyncStatus.SyncNeeded)
    }
}
