/*
 * Holds a stored date together with its backup and sync status.
 */
package app.sync

import java.time.LocalDate

/**
 * A goal's start date with its pre-edit backup, as the goals table keeps it.
 */
data class LocalDateSyncProperty(
    val current: LocalDate,
    val backup: LocalDate,
    val status: SyncStatus,
) : SyncProperty {
    /**
     * Syncing counts as needing sync, the same as SyncNeeded.
     */
    override fun isSyncNeeded(): Boolean = status.needsSync()
}
