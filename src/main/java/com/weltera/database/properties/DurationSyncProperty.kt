/*
 * Holds a Duration with a backup copy and a sync status; from() starts both values equal and
 * InSync, and isDirty is read from the status.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync
import java.time.Duration

data class DurationSyncProperty(
    val current: Duration,
    val backup: Duration,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        fun from(value: Duration) = DurationSyncProperty(value, value, InSync)
    }
}
