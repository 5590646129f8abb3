package com.weltera.database.properties

/**
 * Nullable text field with backup of the last synced value; null and an empty string count as
 * different values.
 */
data class NullableStringSyncProperty(
    val current: String?,
    val backup: String?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty get() = status.isDirty()

    companion object {
        fun from(value: String?) =
            NullableStringSyncProperty(
                value,
                value,
                PropertySyncStatus.InSync)
    }
}

/**
 * Example: InSync "a" updated to "b", then "c", gives current "c", backup "a", SyncNeeded.
 */
fun NullableStringSyncProperty.updateWith(value: String?) =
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
