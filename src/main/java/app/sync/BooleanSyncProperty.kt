/*
 * Holds a boolean's current and backup values plus its sync status.
 */
package app.sync

data class BooleanSyncProperty(
    val current: Boolean,
    val backup: Boolean,
    val status: SyncStatus,
) : SyncProperty {
    override fun isSyncNeeded(): Boolean = status.needsSync()
}
