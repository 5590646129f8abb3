/*
 * Holds a nullable Boolean current value beside a backup and a SyncStatus. The create function
 * starts both values equal, with status InSync.
 */
package app.sync

public data class NullableBooleanSyncProperty(
    public val current: Boolean?,
    public val backup: Boolean?,
    public val status: SyncStatus,
) : SyncProperty {

    override val isSynced: Boolean get() = status.needsSync()

    public companion object {
        public fun create(value: Boolean?): NullableBooleanSyncProperty =
            NullableBooleanSyncProperty(value, value, SyncStatus.InSync)
    }
}
