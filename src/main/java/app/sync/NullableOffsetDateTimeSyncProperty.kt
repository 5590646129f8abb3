/*
 * Holds a nullable OffsetDateTime current value together with a backup value and a SyncStatus.
 */
package app.sync

import java.time.OffsetDateTime

public data class NullableOffsetDateTimeSyncProperty(
    public val current: OffsetDateTime?,
    public val backup: OffsetDateTime?,
    public val status: SyncStatus,
) : SyncProperty {

    override val isSynced: Boolean get() = status.needsSync()
}
