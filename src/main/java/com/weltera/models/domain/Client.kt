/*
 * A client belonging to a workspace, with separate types for local and server ids.
 */
package com.weltera.models.domain

data class Client(
    val id: LocalId = LocalId(0),
    val name: String,
    val workspaceId: Workspace.LocalId,
    val syncStatus: SyncStatus,
) {
    data class LocalId(override val rawId: Long) : AnyLocalId {
        /**
         * The type name in the text tells apart local and server ids that share a raw number.
         */
        override fun toString(): String = "Client.LocalId($rawId)"
    }

    data class ServerId(override val rawId: Long) : AnyServerId {
        override fun toString(): String = "Client.ServerId($rawId)"
    }
}
