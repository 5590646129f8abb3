/*
 * Immutable workspace record holding server and organization links, settings flags, permissions
 * and time-entry constraints. A secondary constructor builds a placeholder that carries only a
 * sync status. Nested id wrappers keep local and server ids apart by type.
 */
package app.timeentry2

data class Workspace(
    val id: LocalId,

    val serverId: ServerId,
    val organizationId: Organization.OrganizationLocalId,

    val name: String,
    val features: List<WorkspaceFeature>,
    val projectsBillableByDefault: Boolean,
    val isAdmin: Boolean,
    val syncStatus: SyncStatus,

    val hideStartEndTimes: Boolean,
    val logoUrl: String?,
    val permissions: List<Permission>,

    val timeEntryConstraints: TimeEntryConstraints,

    val enforceBillableProjects: Boolean,
) {
    sealed class Permission {
        data object CreatePublicProjects : Permission()
        data object CreateProjects : Permission()
        data object CreateClients : Permission()
        data object CreateTags : Permission()
        data object ManageColors : Permission()
        data object CreateTimeEntries : Permission()
        data object SetFavoritesAsPublic : Permission()
        
        /**
         * Carries an arbitrary label and is absent from allPermissions, so any code iterating that
         * list never sees it.
         */
        data class Unused(val label: String) : Permission()

        companion object {
            /**
             * Lists each of the seven fixed permission objects in declaration order.
             */
            val allPermissions = listOf<Permission>(
                CreatePublicProjects,
                CreateProjects,
                CreateClients,
                CreateTags,
                ManageColors,
                CreateTimeEntries,
                SetFavoritesAsPublic,
            )
        }
    }

    /**
     * Only syncStatus varies; ids are 0, name and lists empty, logoUrl null, flags false and
     * constraints NONE.
     */
    constructor(syncStatus: SyncStatus) : this(
        id = LocalId(0),
        serverId = ServerId(0),
        organizationId = Organization.OrganizationLocalId(0),
        name = "",
        features = emptyList(),
        projectsBillableByDefault = false,
        isAdmin = false,
        syncStatus = syncStatus,
        hideStartEndTimes = false,
        logoUrl = null,
        permissions = listOf(),
        timeEntryConstraints = TimeEntryConstraints.NONE,
        enforceBillableProjects = false,
    )

    /**
     * Separate wrapper types for server and local ids stop one being passed where the other is
     * expected; toString names the owning type.
     */
    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "Workspace.ServerId($value)"
    }

    data class LocalId(override val value: Long) : LocalIdentifier {
        override fun toString(): String = "Workspace.LocalId($value)"
    }
}
