/*
 * Holds a nullable task local id for sync: its current value, a backup and a SyncStatus that
 * decides whether it is pending.
 */
package app.sync

import app.timeentry2.Task

data class NullableTaskLocalIdSyncProperty(
    val current: Task.LocalId?,
    val backup: Task.LocalId?,
    val status: SyncStatus,
): SyncProperty {
    override fun isSyncPending(): Boolean = status.isPending()

    companion object
}
