/*
 * Adapts a pulled server task into the local task row. toDatabaseModel builds a fresh row with
 * every property marked synced, while updateWithConflictResolution folds the server values into an
 * existing row property by property and then merges the sync status. Both translate the server
 * workspace and project ids to local ids through SyncDao.
 */
package sync.wrappers

import app.database.dao.SyncDao
import app.model.DatabaseTask
import app.sync.DeletedFlag
import app.sync.NullableLocalIdSyncProperty
import app.sync.ProjectLocalIdSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.sync.TaskMetadata
import app.timeentry2.Task
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiTask
import resultmapping.safeGetLocalWorkspace
import sync.withServerState

data class TaskWrapper(val task: PullApiTask) : SyncableWrapper<DatabaseTask, Task.ServerId> {
    override val serverId: Any get() = task.id

    override val hasId: Boolean get() = task.serverDeletedAt != null

    /**
     * Returns null when the task's workspace has no local match, so no row is built. A missing
     * name, active flag or project id throws IllegalEntityAccessException instead. The status is
     * InSync because each property is created synced.
     */
    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseTask? {
        val workspaceId = syncDao.safeGetLocalWorkspace(task.workspaceId) ?: return null
        return DatabaseTask(
            id = Task.Id(0L),
            serverId = task.id,
            name = StringSyncProperty.createSynced(task.name ?: throw IllegalEntityAccessException()),
            active = DeletedFlag.initialWithValue(task.active ?: throw IllegalEntityAccessException()),
            projectId = ProjectLocalIdSyncProperty.createSynced(syncDao.getProjectIdByServerId(task.projectId ?: throw IllegalEntityAccessException())),
            workspaceId = NullableLocalIdSyncProperty.createSynced(workspaceId),
            userId = TaskMetadata.createSynced(task.userId),
            syncStatus2 = SyncStatus2.InSync,
        )
    }

    override suspend fun updateWithConflictResolution(
        databaseModel: DatabaseTask,
        syncDao: SyncDao
    ): DatabaseTask {
        // The workspace is looked up before the copy, so a null server workspace id throws here
        // before any project lookup. Unlike toDatabaseModel, this path has no null return.
        val workspaceIdSyncProperty = databaseModel.workspaceId.withServerState(
            syncDao.findWorkspaceByServerId(task.workspaceId ?: throw IllegalEntityAccessException())
        )
        // Each field keeps its local state and only receives the server value through
        // withServerState. withMergedSyncStatus then derives the row status from the updated
        // properties.
        return databaseModel
            .copy(
                serverId = task.id,
                projectId = databaseModel.projectId.withServerState(
                    syncDao.getProjectIdByServerId(task.projectId ?: throw IllegalEntityAccessException())
                ),
                name = databaseModel.name.withServerState(task.name ?: throw IllegalEntityAccessException()),
                active = databaseModel.active.withServerState(task.active ?: throw IllegalEntityAccessException()),
                workspaceId = workspaceIdSyncProperty,
                userId = databaseModel.userId.withServerState(task.userId)
            )
            .withMergedSyncStatus()
    }
}
