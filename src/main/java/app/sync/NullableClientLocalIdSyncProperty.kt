/*
 * Holds a nullable ClientLocalId current value with its backup and SyncStatus, which withCurrent
 * updates together.
 */
package app.sync

import app.timeentry2.ClientLocalId

public data class NullableClientLocalIdSyncProperty(
    public val current: ClientLocalId?,
    public val backup: ClientLocalId?,
    public val status: SyncStatus,
) : SyncProperty {

    override val isSynced: Boolean get() = status.needsSync()

    public companion object
}
