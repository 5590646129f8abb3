/*
 * Describes a client row as stored locally, pairing a local id with an optional server id and sync
 * state.
 */
package app.model

import app.sync.NullableLocalIdSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.timeentry2.Client

/**
 * The local id defaults to 0L, the last sync error to null and permissions to an empty list.
 */
data class DatabaseClient(
    val id: Client.ClientLocalId = Client.ClientLocalId(0L),
    val serverId: Client.ClientServerId?,
    val name: StringSyncProperty,
    val workspaceId: NullableLocalIdSyncProperty,
    val syncStatus: SyncStatus2,
    val lastSyncErrorMessage: String? = null,
    val archived: Boolean,
    val permissions: List<String> = emptyList()
)
