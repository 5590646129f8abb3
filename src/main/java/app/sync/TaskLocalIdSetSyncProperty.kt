/*
 * A task-id set with current and backup values; needing sync follows its status's needsSync
 * answer.
 */
package app.sync

import app.timeentry2.TaskId

data class TaskLocalIdSetSyncProperty(
    val current: Set<TaskId>,
    val backup: Set<TaskId>,
    val status: SyncStatus,
) : SyncProperty {
    override fun isSyncNeeded(): Boolean = status.needsSync()

    companion object
}
