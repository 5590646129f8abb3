/*
 * Wraps a Project.ProjectId with a backup and a sync status, so callers can ask whether the
 * reference still needs syncing.
 */
package com.weltera.database.properties

import app.timeentry2.Project

data class ProjectLocalIdSyncProperty(
    val current: Project.ProjectId,
    val backup: Project.ProjectId,
    val status: PropertySyncStatus
) : SyncProperty {
    override val isDirty get() = status.isDirty()

    companion object {
        // Both slots start equal.
        fun from(value: Project.ProjectId) = ProjectLocalIdSyncProperty(
            current = value,
            backup = value,
            status = PropertySyncStatus.InSync
        )
    }
}
