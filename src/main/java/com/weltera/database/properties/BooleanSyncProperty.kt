/*
 * Pairs a Boolean with a backup copy and a sync status; from() sets both values equal with InSync,
 * and isDirty asks the status.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync

data class BooleanSyncProperty(
    val current: Boolean,
    val backup: Boolean,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        fun from(value: Boolean) = BooleanSyncProperty(value, value, InSync)
    }
}
