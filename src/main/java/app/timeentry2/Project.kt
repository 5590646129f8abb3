/*
 * Models a project with separate local and server ids, each a typed wrapper over a Long. A list of
 * permissions decides what the user may do with the project.
 */
package app.timeentry2

/**
 * A project belongs to one workspace and optionally to a client; serverId stays null until the
 * server assigns one.
 */
data class Project(
    val id: ProjectId,
    val serverId: ServerId?,
    val name: String,
    val color: String,
    val active: Boolean,
    val isPrivate: Boolean,
    val billable: Boolean?,
    val workspaceId: Workspace.LocalId,
    val clientId: Client.ClientLocalId?,
    val syncStatus: SyncStatus,
    val permissions: List<Permission>,
) {
    data class ProjectId(override val value: Long) : LocalIdentifier {
        /**
         * toString prints Project.LocalId even though the class is ProjectId, so logs read as a
         * local id.
         */
        override fun toString(): String = "Project.LocalId($value)"
    }

    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "Project.ServerId($value)"
    }

    /**
     * Sealed, so a when over permissions must cover every case; the data objects are single
     * instances.
     */
    sealed class Permission {
        data object ArchiveProject : Permission()
        data object UpdateProject : Permission()
        data object ManageColors : Permission()
        /**
         * Unused carries a label, so two Unused permissions are equal only when their labels
         * match.
         */
        data class Unused(val label: String) : Permission()

        /**
         * defaults holds no Unused entry and builds a new list on each call.
         */
        companion object {
            /**
             * The set a project has before the server reports its permissions.
             */
            fun defaults(): List<Permission> = listOf(ArchiveProject, UpdateProject, ManageColors)
        }
    }
}
