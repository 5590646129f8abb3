/*
 * Applies a local edit to an Int property: from current 3, backup 3, InSync, updateWith(5) gives
 * 5, 3, SyncNeeded; a further updateWith(7) gives 7, 3.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync
import com.weltera.database.properties.PropertySyncStatus.SyncNeeded
import com.weltera.database.properties.PropertySyncStatus.Syncing

internal fun IntSyncProperty.updateWith(value: Int): IntSyncProperty =
    if (current == value) this
    else {
        when (status) {
            Syncing, InSync -> copy(current = value, backup = current, status = SyncNeeded)
            SyncNeeded -> copy(current = value)
        }
    }
