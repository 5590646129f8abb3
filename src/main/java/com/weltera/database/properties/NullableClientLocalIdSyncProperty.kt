/*
 * Pairs a nullable client local id with a backup id and a sync status; isDirty depends on the
 * status only.
 */
package com.weltera.database.properties

import app.timeentry2.Client

data class NullableClientLocalIdSyncProperty(
    val current: Client.ClientLocalId?,
    val backup: Client.ClientLocalId?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty: Boolean
        get() = status.isDirty()

    companion object {
        // A fresh property is InSync with backup equal to current, including when the id is null.
        fun from(value: Client.ClientLocalId?): NullableClientLocalIdSyncProperty =
            NullableClientLocalIdSyncProperty(
                current = value,
                backup = value,
                status = PropertySyncStatus.InSync
            )
    }
}
