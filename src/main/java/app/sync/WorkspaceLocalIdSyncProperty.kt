/*
 * A workspace id with current and backup values; whether it needs syncing follows its status.
 */
package app.sync

import app.timeentry2.WorkspaceId

public data class WorkspaceLocalIdSyncProperty(
    val current: WorkspaceId,
    val backup: WorkspaceId,
    val status: SyncStatus,
) : SyncProperty {
    override fun isSyncNeeded(): Boolean = status.needsSync()
}
