/*
 * Holds a nullable workspace local id alongside a backup copy and a sync status that decides
 * dirtiness.
 */
package com.weltera.database.properties

import app.timeentry2.Workspace

data class NullableWorkspaceLocalIdSyncProperty(
    val current: Workspace.LocalId?,
    val backup: Workspace.LocalId?,
    val status: PropertySyncStatus
) : SyncProperty {

    /**
     * Ignores whether current equals backup.
     */
    override val isDirty get() = status.isDirty()

    companion object {
        fun from(value: Workspace.LocalId?) =
            NullableWorkspaceLocalIdSyncProperty(
                value,
                value,
                PropertySyncStatus.InSync)
    }
}
