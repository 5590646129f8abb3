/*
 * Holds a nullable ProjectId current value with its backup and SyncStatus, which withCurrent
 * updates together.
 */
package app.sync

import app.timeentry2.ProjectId

public data class NullableProjectLocalIdSyncProperty(
    public val current: ProjectId?,
    public val backup: ProjectId?,
    public val status: SyncStatus,
) : SyncProperty {

    override val isSynced: Boolean get() = status.needsSync()

    public companion object
}
