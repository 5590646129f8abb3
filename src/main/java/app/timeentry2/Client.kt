/*
 * Describes a client record with separate local and server identifiers, a sync status and an
 * archived flag. Each ID wrapper compares by its number only, and the two wrappers never equal
 * each other even when they hold the same number.
 */
package app.timeentry2

data class Client(
    val id: ClientLocalId,
    val serverId: ClientServerId?,
    val name: String,
    val workspaceId: Workspace.LocalId,
    val syncStatus: SyncStatus,
    val archived: Boolean,
) {
    /**
     * Value-based equality lets the data class's generated equals and hashCode treat clients with
     * equal ids alike.
     */
    class ClientLocalId(override val value: Long) : LocalIdentifier {
        override fun longValue(): Long = value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClientLocalId) return false

            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String = "Client.LocalId($value)"
    }

    class ClientServerId(override val value: Long) : ServerIdentifier {
        override fun longValue(): Long = value

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClientServerId) return false

            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String = "Client.ServerId($value)"
    }
}
