/*
 * Tracks a set of Tag.LocalId with a backup set and a sync status; from() starts with both sets
 * equal and InSync.
 */
package com.weltera.database.properties

import app.timeentry2.Tag

data class TagLocalIdSetSyncProperty(
    val current: Set<Tag.LocalId>,
    val backup: Set<Tag.LocalId>,
    val status: PropertySyncStatus
) : SyncProperty {
    override val isDirty get() = status.isDirty()

    companion object {
        fun from(value: Set<Tag.LocalId>) = TagLocalIdSetSyncProperty(
            current = value,
            backup = value,
            status = PropertySyncStatus.InSync
        )
    }
}
