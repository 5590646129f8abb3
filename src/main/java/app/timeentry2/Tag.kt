/*
 * Immutable tag record with a local id and an optional server id, each wrapping a Long.
 */
package app.timeentry2

data class Tag(
    val id: Tag.LocalId,
    val name: String,
    val workspaceId: Workspace.LocalId,
    val syncStatus: SyncStatus,
    val serverId: Tag.ServerId?,
) {
    data class LocalId(override val value: Long) : LocalIdentifier {
        /**
         * toString names the owning type, so equal Long values print distinctly across id kinds.
         */
        override fun toString(): String = "Tag.LocalId($value)"
    }

    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "Tag.ServerId($value)"
    }
}
