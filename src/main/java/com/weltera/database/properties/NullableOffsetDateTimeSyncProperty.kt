package com.weltera.database.properties

import java.time.OffsetDateTime

/**
 * Holds a nullable timestamp with the last synced value in backup; status decides whether current
 * still needs syncing.
 */
data class NullableOffsetDateTimeSyncProperty(
    val current: OffsetDateTime?,
    val backup: OffsetDateTime?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty get() = status.isDirty()

    companion object {
        // A freshly loaded value starts InSync, so current and backup are equal.
        fun from(value: OffsetDateTime?) =
            NullableOffsetDateTimeSyncProperty(
                value,
                value,
                PropertySyncStatus.InSync)
    }
}

/**
 * Returns this unchanged when the value is equal, so no spurious SyncNeeded is raised.
 */
fun NullableOffsetDateTimeSyncProperty.updateWith(value: OffsetDateTime?): NullableOffsetDateTimeSyncProperty =
    if (this.current == value) this
    else when (status) {
        PropertySyncStatus.Syncing,
        PropertySyncStatus.InSync ->
            // We need to keep the last known state in backup
            copy(
                current = value,
                backup = this.current,
                status = PropertySyncStatus.SyncNeeded
            )
        PropertySyncStatus.SyncNeeded -> {
            // SyncNeeded state means we already have backup
            // state recorded so we only update the current value.
            copy(current = value)
        }
    }
