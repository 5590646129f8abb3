/*
 * Pairs a nullable Int current value with a backup and a SyncStatus.
 */
package app.sync

public data class NullableIntSyncProperty(
    public val current: Int?,
    public val backup: Int?,
    public val status: SyncStatus,
) : SyncProperty {

    override val isSynced: Boolean get() = status.needsSync()
}
