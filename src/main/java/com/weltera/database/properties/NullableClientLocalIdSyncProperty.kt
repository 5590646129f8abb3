package com.weltera.database.properties

import app.timeentry2.Client

/**
 * Same current, backup and status triple as the other properties, holding a nullable client local
 * id.
 */
data class NullableClientLocalIdSyncProperty(
    val current: Client.LocalId?,
    val backup: Client.LocalId?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = isDirty(status)

    companion object {
        // current and backup start equal and InSync, so nothing is dirty until updateWith gets a
        // different value.
        fun from(value: Client.LocalId?): NullableClientLocalIdSyncProperty =
            NullableClientLocalIdSyncProperty(
                current = value,
                backup = value,
                status = PropertySyncStatus.InSync
            )
    }
}
