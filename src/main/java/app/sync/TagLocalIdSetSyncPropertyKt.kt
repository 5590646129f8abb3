/*
 * Records a local edit to a tag-id set. An equal set returns the same instance. An in-sync
 * property keeps the old set as backup and becomes SyncNeeded. Otherwise only current changes.
 */
package app.sync

import app.timeentry2.TagId

public fun TagLocalIdSetSyncProperty.withCurrent(value: Set<TagId>): TagLocalIdSetSyncProperty {
    if (current == value) return this

    return when (status) {
        SyncStatus.InSync -> TagLocalIdSetSyncProperty(
            current = value,
            backup = current,
            status = SyncStatus.SyncNeeded,
        )
        SyncStatus.SyncNeeded,
        SyncStatus.SyncingBackToServer,
        -> TagLocalIdSetSyncProperty(
            current = value,
            backup = backup,
            status = status,
        )
    }
}
