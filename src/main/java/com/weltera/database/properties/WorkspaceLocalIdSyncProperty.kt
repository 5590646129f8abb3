/*
 * Wraps a Workspace.LocalId with a backup and a sync status; isDirty follows the status only, not
 * whether current differs from backup.
 */
package com.weltera.database.properties

import app.timeentry2.Workspace

data class WorkspaceLocalIdSyncProperty(
    val current: Workspace.LocalId,
    val backup: Workspace.LocalId,
    val status: PropertySyncStatus
) : SyncProperty {
    override val isDirty get() = status.isDirty()

    companion object {
        fun from(value: Workspace.LocalId) = WorkspaceLocalIdSyncProperty(
            current = value,
            backup = value,
            status = PropertySyncStatus.InSync
        )
    }
}
