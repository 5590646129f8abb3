package app.sync

import java.time.LocalDate

public data class NullableLocalDateSyncProperty(
    public val current: LocalDate?,
    public val backup: LocalDate?,
    public val status: SyncStatus,
) : SyncProperty {

    /**
     * isSynced returns the result of status.needsSync() unchanged.
     */
    override val isSynced: Boolean get() = status.needsSync()
}
