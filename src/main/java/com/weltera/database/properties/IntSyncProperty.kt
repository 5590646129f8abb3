/*
 * Wraps an Int with a backup copy and a sync status; from() gives an unchanged, InSync property,
 * and isDirty depends only on the status.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync

data class IntSyncProperty(
    val current: Int,
    val backup: Int,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        fun from(value: Int) = IntSyncProperty(value, value, InSync)
    }
}
