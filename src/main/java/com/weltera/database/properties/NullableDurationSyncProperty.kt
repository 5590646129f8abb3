/*
 * Pairs a nullable java.time.Duration with a backup and a sync status; isDirty is taken from the
 * status alone.
 */
package com.weltera.database.properties

import java.time.Duration

data class NullableDurationSyncProperty(
    val current: Duration?,
    val backup: Duration?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        // Starts InSync, backup equal to current.
        fun from(value: Duration?): NullableDurationSyncProperty =
            NullableDurationSyncProperty(
                current = value,
                backup = value,
                status = PropertySyncStatus.InSync
            )
    }
}
