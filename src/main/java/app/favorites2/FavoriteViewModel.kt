/*
 * Holds one favorite row as shown on screen; FavoriteListReducer resolves its project, task and
 * tags and works out isDeletable from public status and permissions.
 */
package app.favorites2

import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.SyncStatus
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

data class FavoriteViewModel(
        val id: Favorite.LocalId,
        val description: String,
        val billable: Boolean,
        val `public`: Boolean,
        val project: Project?,
        val task: Task?,
        val workspaceId: Workspace.LocalId,
        val tags: Set<Tag>,
        val syncStatus: SyncStatus,
        val isDeletable: Boolean
)
