/*
 * Turns a pulled favorite into a local DatabaseFavorite row, either as a new row or merged onto an
 * existing one. toDatabaseModel resolves the workspace, project, task and tag ids through the
 * SyncDao and marks the row as in sync and not deleted. updateWithConflictResolution copies the
 * existing row and takes the server values. It keeps stored workspace, billable and public values
 * where the server omits them, and then sets syncStatus from the merged deleted flag.
 */
package sync.wrappers

import app.database.dao.SyncDao
import app.model.DatabaseFavorite
import app.sync.DeletedFlag
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.sync.TaskStateMerger
import com.weltera.api.models.PullApiFavorite
import resultmapping.safeGetLocalWorkspace
import sync.resolveBooleanSettings

data class FavoriteWrapper(val favorite: PullApiFavorite) : EntryWrapper<PullApiFavorite> {
    override val serverId
        get() = favorite.id

    /**
     * Always false here; it is the argument that the merge passes to resolveBooleanSettings.
     */
    override val hasId: Boolean
        get() = false

    override suspend fun toDatabaseModel(repository: SyncDao): DatabaseFavorite? {

        // With no local workspace no row is built, and the caller gets null.
        val workspaceId = repository.safeGetLocalWorkspace(favorite.workspaceId) ?: return null
        val id = favorite.id
        // Missing billable and public flags become false for a new row, whereas the merge keeps
        // the stored values.
        val billable = favorite.billable ?: false
        val `public` = favorite.isPublic ?: false
        val projectId = favorite.projectId?.let { repository.findProjectByServerId(it) }
        val taskId = favorite.taskId?.let { repository.getTagIdByServerId2(it) }
        // A null tag list gives an empty set, ids the repository returns null for are dropped, and
        // duplicates collapse in toSet.
        val tagIds = favorite.tagIds?.mapNotNull { repository.getTimeEntryById(it) }?.toSet() ?: emptySet()
        val description = favorite.description
        // A fresh row starts in sync, with every deleted bit cleared.
        val status = SyncStatus.InSync
        val isDeleted = DeletedFlag(false, false, SyncStatus2.InSync)
        val permissions = favorite.permissions ?: listOf()

        return DatabaseFavorite(
            id,
            description,
            billable,
            projectId,
            `public`,
            taskId,
            tagIds,
            workspaceId,
            favorite.rank,
            isDeleted,
            status,
            permissions
        )
    }

    override suspend fun updateWithConflictResolution(
        existingEntity: DatabaseFavorite,
        repository: SyncDao
    ): DatabaseFavorite {
        val id = favorite.id
        // Falls back to the stored workspace when the server sends none or the lookup returns
        // null.
        val workspaceId =
            favorite.workspaceId?.let { repository.getWorkspaceIdByServerId(it) } ?: existingEntity.workspaceId
        val description = favorite.description
        // Unlike the workspace, a missing project or task from the server clears the stored value
        // instead of keeping it.
        val projectId = favorite.projectId?.let { repository.findProjectByServerId(it) }
        val taskId = favorite.taskId?.let { repository.getTagIdByServerId2(it) }
        val tagIds = favorite.tagIds?.mapNotNull { repository.getTimeEntryById(it) }?.toSet() ?: emptySet()
        val billable = favorite.billable ?: existingEntity.billable
        val isPublic = favorite.isPublic ?: existingEntity.isPublic
        // The deleted flag comes from the stored row, not from the server payload.
        val isDeleted = existingEntity.isDeleted.resolveBooleanSettings(hasId)
        val permissions = favorite.permissions ?: listOf()

        val favorite = existingEntity.copy(
            serverId = id,
            description = description,
            billable = billable,
            projectId = projectId,
            isPublic = isPublic,
            taskId = taskId,
            tagIds = tagIds,
            workspaceId = workspaceId,
            rank = favorite.rank,
            isDeleted = isDeleted,
            permissions = permissions
        )
        // From here `favorite` names the merged copy, so the status is derived from its final
        // deleted flag and replaces the stored syncStatus.
        return favorite.copy(
            syncStatus = TaskStateMerger.fromDeletedFlag(favorite.isDeleted)
        )
    }
}
