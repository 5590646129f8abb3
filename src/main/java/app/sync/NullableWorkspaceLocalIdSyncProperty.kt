/*
 * Holds a nullable workspace local id for sync: its current value, a backup and a SyncStatus;
 * isSyncPending simply delegates to that status.
 */
package app.sync

import app.timeentry2.Workspace

data class NullableWorkspaceLocalIdSyncProperty(
    val current: Workspace.LocalId?,
    val backup: Workspace.LocalId?,
    val status: SyncStatus,
): SyncProperty {
    override fun isSyncPending(): Boolean = status.isPending()

    companion object
}
