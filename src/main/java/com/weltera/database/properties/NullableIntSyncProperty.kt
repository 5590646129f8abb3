/*
 * Pairs a nullable Int with a backup and a sync status; isDirty is read from the status alone.
 */
package com.weltera.database.properties

data class NullableIntSyncProperty(
    val current: Int?,
    val backup: Int?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        // Starts InSync, backup equal to current.
        fun from(value: Int?): NullableIntSyncProperty =
            NullableIntSyncProperty(
                current = value,
                backup = value,
                status = PropertySyncStatus.InSync
            )
    }
}
