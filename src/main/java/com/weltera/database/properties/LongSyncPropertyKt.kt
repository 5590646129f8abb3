/*
 * Applies a local edit to a Long property: from Syncing with current 10, updateWith(12) gives
 * current 12, backup 10 and SyncNeeded, so the value being synced becomes the backup.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync
import com.weltera.database.properties.PropertySyncStatus.SyncNeeded
import com.weltera.database.properties.PropertySyncStatus.Syncing

internal fun LongSyncProperty.updateWith(value: Long): LongSyncProperty =
    if (current == value) this
    else {
        when (status) {
            Syncing, InSync -> copy(current = value, backup = current, status = SyncNeeded)
            SyncNeeded -> copy(current = value)
        }
    }
