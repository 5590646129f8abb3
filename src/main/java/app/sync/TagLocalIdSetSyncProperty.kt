/*
 * A tag-id set with a backup copy; its status's needsSync answer decides syncing.
 */
package app.sync

import app.timeentry2.TagId

data class TagLocalIdSetSyncProperty(
    val current: Set<TagId>,
    val backup: Set<TagId>,
    val status: SyncStatus,
) : SyncProperty {
    override fun isSyncNeeded(): Boolean = status.needsSync()

    companion object
}
