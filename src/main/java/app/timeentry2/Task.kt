/*
 * Immutable task record tied to a project and workspace, with a local id and optional server and
 * user ids.
 */
package app.timeentry2

data class Task(
    public val id: Task.LocalId,
    public val name: String,
    public val active: Boolean,
    public val projectId: Project.ProjectId,
    public val workspaceId: Workspace.LocalId,
    public val userId: User.UserServerId?,
    public val syncStatus: SyncStatus,
    public val serverId: Task.ServerId?,
) {
    /**
     * Separate wrapper types keep local and server ids from being swapped at compile time, though
     * both wrap a Long.
     */
    data class LocalId(override val value: Long) : LocalIdentifier {
        override fun toString(): String = "Task.LocalId($value)"
    }

    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "Task.ServerId($value)"
    }
}
