/*
 * Holds an OffsetDateTime with a backup copy and a sync status; isDirty is true for SyncNeeded or
 * Syncing.
 */
package com.weltera.database.properties

import java.time.OffsetDateTime

data class OffsetDateTimeSyncProperty(
    val current: OffsetDateTime,
    val backup: OffsetDateTime,
    val status: PropertySyncStatus
) : SyncProperty {
    override val isDirty get() = status.isDirty()

    companion object {
        // A new value starts InSync with backup equal to current.
        fun from(value: OffsetDateTime) = OffsetDateTimeSyncProperty(
            current = value,
            backup = value,
            status = PropertySyncStatus.InSync
        )
    }
}
