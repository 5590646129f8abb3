/*
 * Applies a local edit to a Duration property: equal durations return this same instance,
 * otherwise current takes the new value and backup takes the old one only when no edit is already
 * pending.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync
import com.weltera.database.properties.PropertySyncStatus.SyncNeeded
import com.weltera.database.properties.PropertySyncStatus.Syncing
import java.time.Duration

internal fun DurationSyncProperty.updateWith(value: Duration): DurationSyncProperty =
    if (current == value) this
    else {
        when (status) {
            Syncing, InSync -> copy(current = value, backup = current, status = SyncNeeded)
            SyncNeeded -> copy(current = value)
        }
    }
