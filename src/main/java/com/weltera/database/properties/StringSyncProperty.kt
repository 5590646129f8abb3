/*
 * Keeps a String's current value, its backup and a sync status; from() builds a clean InSync
 * instance with both equal.
 */
package com.weltera.database.properties

data class StringSyncProperty(val current: String, val backup: String, val status: PropertySyncStatus) : SyncProperty {
    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        fun from(value: String) = StringSyncProperty(
            current = value,
            backup = value,
            status = PropertySyncStatus.InSync
        )
    }
}
