/*
 * Keeps a duration's current and backup values; whether it needs sync comes from its status.
 */
package app.sync

import java.time.Duration

data class DurationSyncProperty(
    val current: Duration,
    val backup: Duration,
    val status: SyncStatus,
) : SyncProperty {
    override fun isSyncNeeded(): Boolean = status.needsSync()
}
