/*
 * Records a local edit to a Long set; sets are compared by contents, so an equal set held in a
 * different instance returns this unchanged.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync
import com.weltera.database.properties.PropertySyncStatus.SyncNeeded
import com.weltera.database.properties.PropertySyncStatus.Syncing

internal fun LongSetSyncProperty.updateWith(value: Set<Long>): LongSetSyncProperty =
    if (current == value) this
    else {
        when (status) {
            Syncing, InSync -> copy(current = value, backup = current, status = SyncNeeded)
            SyncNeeded -> copy(current = value)
        }
    }
