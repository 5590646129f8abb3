/*
 * Pairs a nullable Boolean with a backup and a sync status; isDirty comes from the status alone.
 */
package com.weltera.database.properties

data class NullableBooleanSyncProperty(
    val current: Boolean?,
    val backup: Boolean?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        // Starts InSync, with backup equal to current.
        fun from(value: Boolean?): NullableBooleanSyncProperty =
            NullableBooleanSyncProperty(
                current = value,
                backup = value,
                status = PropertySyncStatus.InSync
            )
    }
}
