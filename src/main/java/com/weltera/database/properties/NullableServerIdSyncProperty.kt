package com.weltera.database.properties

import app.timeentry2.User

/**
 * Setting an equal value, null to null included, keeps the status as is. A Syncing property moves
 * back to SyncNeeded, so the in-flight value gets sent again.
 */
fun NullableUserServerIdSyncProperty.updateWith(value: User.UserServerId?) =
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
