/*
 * Pairs a nullable String current value with a backup and SyncStatus.
 */
package app.sync

public data class NullableStringSyncProperty(
    public val current: String?,
    public val backup: String?,
    public val status: SyncStatus,
) : SyncProperty {

    override val isSynced: Boolean get() = status.needsSync()
}
