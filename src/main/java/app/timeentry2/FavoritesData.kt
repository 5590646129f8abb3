/*
 * Bundles a workspace id with lookup maps of its projects, clients and tasks. It defines value
 * equality by hand: two instances match only when all four fields are equal.
 */
package app.timeentry2

public class FavoritesData(
    public val workspaceId: WorkspaceId,
    public val projects: Map<ProjectId, Project>,
    public val clients: Map<ClientLocalId, Client>,
    public val tasks: Map<TaskId, Task>,
) {
    override fun equals(other: Any?) : Boolean {

        if (this === other) return true
        if (other !is FavoritesData) return false
        if (workspaceId != other.workspaceId) return false
        if (projects != other.projects) return false
        if (clients != other.clients) return false
        if (tasks != other.tasks) return false
        return true
    }

    /**
     * Folds the four field hashes with multiplier 31, in the order equals compares them, so equal
     * instances hash alike.
     */
    override fun hashCode() : Int {
        var result = workspaceId.hashCode()
        result = 31 * result + projects.hashCode()
        result = 31 * result + clients.hashCode()
        result = 31 * result + tasks.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavoritesData(workspaceId=$workspaceId, projects=$projects, clients=$clients, tasks=$tasks)"
    }
}
