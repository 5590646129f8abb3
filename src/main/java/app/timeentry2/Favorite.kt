/*
 * Describes one favorite entry: its local and optional server identity, workspace, project, task
 * and tag links, rank, permission list, deletion flag and sync state. The secondary constructor
 * fills the identity and bookkeeping fields for a record not yet stored.
 */
package app.timeentry2

public data class Favorite(
    val id: LocalId,

    /** Initial server ID is null, which initializes an unsaved Favorites. */
    val serverId: ServerId?,

    val description: String,
    val billable: Boolean,
    val `public`: Boolean,
    val projectId: ProjectId?,
    val taskId: TaskId?,
    val workspaceId: WorkspaceId,
    val tagIds: Set<TagId>,
    val rank: Int,
    val permissions: List<TagAction>,
    val isDeleted: Boolean,
    val syncStatus: SyncStatus,
) {
    /**
     * Create an unsaved, non-deleted Favorites without permissions.
     */
    constructor(
        description: String,
        billable: Boolean,
        `public`: Boolean,
        projectId: ProjectId?,
        taskId: TaskId?,
        workspaceId: WorkspaceId,
        tagIds: Set<TagId>,
        rank: Int,
    ) : this(LocalId(0), null, description, billable, `public`,
        projectId,
        taskId, workspaceId, tagIds, rank, emptyList(),
        false, SyncStatus.SyncNeeded)

    sealed class TagAction {
        data object Remove : TagAction()
        data class Unused(val label: String) : TagAction()
    }

    /**
     * toString names the owning class, e.g. Favorite.ServerId(7), which tells it apart from other
     * identifier types that hold the same Long.
     */
    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "Favorite.ServerId($value)"
    }

    /**
     * Value 0 is what the short constructor assigns to every unsaved favorite.
     */
    data class LocalId(override val value: Long) : LocalIdentifier {
        override fun toString(): String = "Favorite.LocalId($value)"
    }
}
