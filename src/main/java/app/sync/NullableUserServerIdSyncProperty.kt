/*
 * Holds a nullable user server id for sync as its current value and a backup, and reports pending
 * from its SyncStatus.
 */
package app.sync

import app.timeentry2.User

data class NullableUserServerIdSyncProperty(
    val current: User.UserServerId?,
    val backup: User.UserServerId?,
    val status: SyncStatus,
) : SyncProperty {
    override fun isSyncPending(): Boolean = status.isPending()
}
