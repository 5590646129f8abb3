/*
 * Holds a Long with a backup copy and a sync status; from() starts both values equal and InSync.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync

data class LongSyncProperty(
    val current: Long,
    val backup: Long,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        fun from(value: Long) = LongSyncProperty(value, value, InSync)
    }
}
