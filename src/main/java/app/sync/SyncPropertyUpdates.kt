/*
 * Replaces the current value of nullable id sync properties, all by one rule. An equal value
 * returns the same instance. From InSync or SyncError the old current becomes backup and status
 * becomes SyncNeeded, while from SyncNeeded the existing backup is kept, so it still holds the
 * value from before the first unsynced change.
 */
package app.sync

import app.timeentry2.ClientLocalId
import app.timeentry2.ProjectId
import app.timeentry2.TagId
import app.timeentry2.TaskId
import app.timeentry2.WorkspaceId

public fun NullableProjectLocalIdSyncProperty.withCurrent(
    value: ProjectId?
): NullableProjectLocalIdSyncProperty = when {
    // An unchanged value, including null to null, leaves the status untouched, so no sync is
    // requested.
    current == value -> this
    else -> when (status) {
        SyncStatus.InSync -> NullableProjectLocalIdSyncProperty(value, current, SyncStatus.SyncNeeded)
        // Example: InSync (A, A) with B gives (B, A, SyncNeeded); then C gives (C, A, SyncNeeded);
        // setting A afterwards gives (A, A, SyncNeeded), still needing sync.
        SyncStatus.SyncNeeded -> NullableProjectLocalIdSyncProperty(value, backup, status)
        // After an error the value current at that moment becomes backup, replacing the earlier
        // backup.
        SyncStatus.SyncError -> NullableProjectLocalIdSyncProperty(
            value,
            current,
            SyncStatus.SyncNeeded
        )
    }
}

/**
 * Takes a TagId and applies the same rule as above.
 */
public fun NullableEntityIdSyncProperty.withCurrent(
    value: TagId?
): NullableEntityIdSyncProperty = when {
    current == value -> this
    else -> when (status) {
        SyncStatus.InSync -> NullableEntityIdSyncProperty(value, current, SyncStatus.SyncNeeded)
        SyncStatus.SyncNeeded -> NullableEntityIdSyncProperty(value, backup, status)
        SyncStatus.SyncError -> NullableEntityIdSyncProperty(value, current, SyncStatus.SyncNeeded)
    }
}

/**
 * Takes a TaskId and applies the same rule.
 */
public fun NullableValueIdSyncProperty.withCurrent(
    value: TaskId?
): NullableValueIdSyncProperty = when {
    current == value -> this
    else -> when (status) {
        SyncStatus.InSync -> NullableValueIdSyncProperty(value, current, SyncStatus.SyncNeeded)
        SyncStatus.SyncNeeded -> NullableValueIdSyncProperty(value, backup, status)
        SyncStatus.SyncError -> NullableValueIdSyncProperty(value, current, SyncStatus.SyncNeeded)
    }
}

/**
 * Takes a WorkspaceId and applies the same rule.
 */
public fun NullableEntityLocalIdSyncProperty.withCurrent(
    value: WorkspaceId?
): NullableEntityLocalIdSyncProperty = when {
    current == value -> this
    else -> when (status) {
        SyncStatus.InSync -> NullableEntityLocalIdSyncProperty(value, current, SyncStatus.SyncNeeded)
        SyncStatus.SyncNeeded -> NullableEntityLocalIdSyncProperty(value, backup, status)
        SyncStatus.SyncError -> NullableEntityLocalIdSyncProperty(
            value,
            current,
            SyncStatus.SyncNeeded
        )
    }
}

/**
 * Takes a ClientLocalId and applies the same rule.
 */
public fun NullableClientLocalIdSyncProperty.withCurrent(
    value: ClientLocalId?
): NullableClientLocalIdSyncProperty = when {
    current == value -> this
    else -> when (status) {
        SyncStatus.InSync -> NullableClientLocalIdSyncProperty(value, current, SyncStatus.SyncNeeded)
        SyncStatus.SyncNeeded -> NullableClientLocalIdSyncProperty(value, backup, status)
        SyncStatus.SyncError -> NullableClientLocalIdSyncProperty(value, current, SyncStatus.SyncNeeded)
    }
}
