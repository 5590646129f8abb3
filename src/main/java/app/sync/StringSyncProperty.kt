/*
 * Pairs current and backup strings; the status alone decides whether sync is needed.
 */
package app.sync

data class StringSyncProperty(
    val current: String,
    val backup: String,
    val status: SyncStatus
) : app.sync.SyncProperty {
    override fun isSyncNeeded(): Boolean {
        return status.needsSync()
    }
}
