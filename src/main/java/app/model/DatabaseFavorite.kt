/*
 * Describes a stored favorite entry: description, billing flag, project, task, tags and workspace,
 * plus rank, deletion flag and sync state.
 */
package app.model

import app.sync.DeletedFlag
import app.sync.SyncStatus2
import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

/**
 * Tag ids form a Set, so duplicates collapse; the local id defaults to 0L, the sync error to null
 * and permissions to an empty list.
 */
data class DatabaseFavorite(
    val id: Favorite.LocalId = Favorite.LocalId(0L),
    val serverId: Favorite.ServerId?,
    val description: String?,
    val billable: Boolean,
    val projectId: Project.ProjectId?,
    val `public`: Boolean,
    val taskId: Task.LocalId?,
    val tagIds: Set<Tag.LocalId>,
    val workspaceId: Workspace.LocalId,
    val rank: Int,
    val isDeleted: DeletedFlag,
    val syncStatus: SyncStatus2,
    val lastSyncErrorMessage: String? = null,
    val permissions: List<String> = emptyList()
)
