/*
 * Pairs a nullable Long with a backup and a sync status; isDirty is read from the status alone.
 */
package com.weltera.database.properties

data class NullableLongSyncProperty(
    val current: Long?,
    val backup: Long?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        // Starts InSync, backup equal to current.
        fun from(value: Long?): NullableLongSyncProperty =
            NullableLongSyncProperty(
                current = value,
                backup = value,
                status = PropertySyncStatus.InSync
            )
    }
}
