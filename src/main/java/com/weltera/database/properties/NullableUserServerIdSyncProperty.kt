/*
 * Holds a nullable user server id, a backup and a sync status; on a change, updateWith keeps the
 * prior value in backup.
 */
package com.weltera.database.properties

import app.timeentry2.User

data class NullableUserServerIdSyncProperty(
    val current: User.UserServerId?,
    val backup: User.UserServerId?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty get() = status.isDirty()

    companion object {
        // Begins InSync, with backup equal to current.
        fun from(value: User.UserServerId?) =
            NullableUserServerIdSyncProperty(
                value,
                value,
                PropertySyncStatus.InSync)
    }
}
