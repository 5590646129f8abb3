/*
 * Holds a nullable tag local id for sync: its current value, a backup and a SyncStatus that
 * decides whether it is pending.
 */
package app.sync

import app.timeentry2.Tag

data class NullableTagLocalIdSyncProperty(
    val current: Tag.LocalId?,
    val backup: Tag.LocalId?,
    val status: SyncStatus,
): SyncProperty {
    override fun isSyncPending(): Boolean = status.isPending()

    companion object
}
