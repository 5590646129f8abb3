/*
 * Pairs a set of Long values with a backup set and a sync status; from() uses the same set for
 * both, starting InSync.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync

data class LongSetSyncProperty(
    val current: Set<Long>,
    val backup: Set<Long>,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        fun from(value: Set<Long>) = LongSetSyncProperty(value, value, InSync)
    }
}
