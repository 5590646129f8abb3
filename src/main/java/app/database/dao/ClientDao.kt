/*
 * Gives the sync code access to locally stored clients: lookups by local or server id, bulk
 * upserts and deletes, and default methods that move clients through their sync states. A client
 * is taken up with markAsSyncing, which moves SyncStatus from SyncNeeded to Syncing. It is then
 * settled by markAsSynced (Syncing to InSync) or markAsSyncFailed (Syncing back to SyncNeeded).
 * Each step also updates the separate SyncStatus2 marker or the stored error message.
 */
package app.database.dao

import app.model.DatabaseClient
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.Client
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList

interface ClientDao : SyncableDao2<DatabaseClient> {
    fun observeClients(): Flow<List<DatabaseClient>>

    suspend fun findClientsToSync(): List<DatabaseClient>

    suspend fun loadClients(): List<DatabaseClient>

    /**
     * Takes the expected current status as from, so each default method below names the state its
     * transition starts in.
     */
    suspend fun updateClientsSyncStatus(clients: List<Client.LocalId>, from: SyncStatus, to: SyncStatus): Int

    suspend fun markClientsSyncStatus(clients: List<Client.LocalId>, syncStatus: SyncStatus2)

    suspend fun markClientsInSync(clients: List<Client.LocalId>)

    suspend fun getClientsByServerIds(clients: List<Client.ServerId>): List<DatabaseClient>

    suspend fun getAllClients(): List<DatabaseClient>

    suspend fun findClient(id: Client.LocalId): DatabaseClient?

    suspend fun findClientByServerId(serverId: Client.ServerId): DatabaseClient?

    suspend fun deleteClientsByServerIds(ids: List<Client.ServerId>)

    suspend fun toClientModel(timeEntryId: Client.LocalId): DatabaseClient?

    override suspend fun insert(ent: DatabaseClient) = Client.LocalId(insertRow(ent))

    suspend fun upsertClients(clients: ArrayList<DatabaseClient>)

    suspend fun setSyncErrorMessage(id: Client.LocalId, errorMessage: String)

    // Stores the error and puts the client back into the queue for the next sync.
    suspend fun markAsSyncFailed(id: Client.LocalId, errorMessage: String) {
        setSyncErrorMessage(id, errorMessage)
        updateClientsSyncStatus(listOf(id), SyncStatus.Syncing, SyncStatus.SyncNeeded)
    }

    suspend fun markAsSynced(ids: List<Client.LocalId>) {
        markClientsInSync(ids)
        updateClientsSyncStatus(ids, SyncStatus.Syncing, SyncStatus.InSync)
    }

    /**
     * This is the first step of the cycle, and its Syncing state is the from value that
     * markAsSynced and markAsSyncFailed pass.
     */
    suspend fun markAsSyncing(clientIds: ArrayList<Client.LocalId>) {
        markClientsSyncStatus(clientIds, SyncStatus2.Syncing)
        updateClientsSyncStatus(clientIds, SyncStatus.SyncNeeded, SyncStatus.Syncing)
    }

    suspend fun clearClients()
}
