/*
 * Records a local edit to a Boolean property, moving it to SyncNeeded while backup keeps the value
 * from before the edit.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync
import com.weltera.database.properties.PropertySyncStatus.SyncNeeded
import com.weltera.database.properties.PropertySyncStatus.Syncing

internal fun BooleanSyncProperty.updateWith(value: Boolean): BooleanSyncProperty =
    if (current == value) this
    else {
        when (status) {
            // From InSync with true, updateWith(false) gives current false, backup true,
            // SyncNeeded.
            Syncing, InSync -> copy(current = value, backup = current, status = SyncNeeded)
            // An edit is already pending, so backup stays on the value from before the first
            // pending edit.
            SyncNeeded -> copy(current = value)
        }
    }
