/*
 * Holds a nullable LocalDate current value with a backup and SyncStatus. The withDate function
 * keeps the value from before the first unsynced change as backup.
 */
package app.sync

import java.time.LocalDate

public data class NullableLocalDateSyncProperty(
    public val current: LocalDate?,
    public val backup: LocalDate?,
    public val status: SyncStatus,
) : SyncProperty {

    /**
     * Returns the result of status.needsSync() unchanged.
     */
    override fun isSyncNeeded(): Boolean = status.needsSync()
}
