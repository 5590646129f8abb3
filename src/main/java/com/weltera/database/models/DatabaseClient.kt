/*
 * Holds one client as stored locally, with its name and workspace kept as sync properties next to
 * the entity's sync status and last sync error. The from factory builds a value from plain inputs
 * by passing each one through the from method of its property type.
 */
package com.weltera.database.models

import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import app.timeentry2.Client
import app.timeentry2.Workspace

data class DatabaseClient(
    val id: Client.ClientLocalId = Client.ClientLocalId(0L),
    val serverId: Client.ClientServerId? = null,
    val name: StringSyncProperty,
    val workspaceId: WorkspaceLocalIdSyncProperty,
    val syncStatus: EntitySyncStatus,
    val lastSyncErrorMessage: String?
) {
    companion object {
        /**
         * No id is passed here, so every result carries the default local id of 0.
         */
        fun from(serverId: Client.ClientServerId?, name: String, workspaceId: Workspace.LocalId, syncStatus: EntitySyncStatus, lastSyncErrorMessage: String?): DatabaseClient =
            DatabaseClient(
                name = StringSyncProperty.from(name),
                workspaceId = WorkspaceLocalIdSyncProperty.from(workspaceId),
                syncStatus = syncStatus,
                lastSyncErrorMessage = lastSyncErrorMessage,
                serverId = serverId
            )
    }
}
