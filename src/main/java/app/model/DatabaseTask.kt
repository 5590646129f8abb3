/*
 * Holds a task as kept locally for sync: local and optional server ids, a sync-wrapped name, an
 * active flag, and project and workspace references.
 */
package app.model

import app.sync.DeletedFlag
import app.sync.NullableLocalIdSyncProperty
import app.sync.ProjectLocalIdSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.sync.TaskMetadata
import app.timeentry2.Task

/**
 * No field has a default, so every value, lastSyncErrorMessage included, must be passed; userId
 * has the type TaskMetadata.
 */
data class DatabaseTask(
    val id: Task.Id,
    val serverId: Task.ServerId?,
    val name: StringSyncProperty,
    val active: DeletedFlag,
    val projectId: ProjectLocalIdSyncProperty,
    val workspaceId: NullableLocalIdSyncProperty,
    val userId: TaskMetadata,
    val syncStatus: SyncStatus2,
    val lastSyncErrorMessage: String?
)
