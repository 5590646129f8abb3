package app.sync

import app.timeentry2.WorkspaceId
import java.time.LocalDate

/**
 * Returns the property with the given current value. A change made while the property is not already
 * waiting for sync keeps the previous current value as backup and marks the property as needing sync.
 */
public fun NullableLocalIdSyncProperty.withCurrent(
    value: WorkspaceId
): NullableLocalIdSyncProperty = when {
    // Setting the value already held returns the same instance, so status and backup stay
    // untouched.
    current == value -> this
    else -> when (status) {
        SyncStatus.InSync -> NullableLocalIdSyncProperty(value, current, SyncStatus.SyncNeeded)
        // Already pending: the backup is the value from before the first unsynced change, so it is
        // kept rather than overwritten.
        SyncStatus.SyncNeeded -> NullableLocalIdSyncProperty(value, backup, status)
        // After a sync error the value in place becomes the backup and the property is queued
        // again.
        SyncStatus.SyncError -> NullableLocalIdSyncProperty(value, current, SyncStatus.SyncNeeded)
    }
}

/**
 * Same transitions as withCurrent, applied to a nullable date.
 */
public fun NullableLocalDateSyncProperty.withDate(date: LocalDate?): NullableLocalDateSyncProperty =
    when {
        current == date -> this
        else -> when (status) {
            SyncStatus.InSync -> NullableLocalDateSyncProperty(date, current, SyncStatus.SyncNeeded)
            // Keeps the backup from the first pending change.
            SyncStatus.SyncNeeded -> NullableLocalDateSyncProperty(date, backup, status)
            SyncStatus.SyncError -> NullableLocalDateSyncProperty(date, current, SyncStatus.SyncNeeded)
        }
    }
