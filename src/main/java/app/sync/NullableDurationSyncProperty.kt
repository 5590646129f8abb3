/*
 * Pairs a nullable Duration current value with its backup value and a SyncStatus.
 */
package app.sync

import java.time.Duration

public data class NullableDurationSyncProperty(
    public val current: Duration?,
    public val backup: Duration?,
    public val status: SyncStatus,
) : SyncProperty {

    override val isSynced: Boolean get() = status.needsSync()
}
