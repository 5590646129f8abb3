package com.weltera.database.properties

import app.timeentry2.Project

/**
 * Local project id tracked for sync; from() starts it clean, with backup equal to current and
 * InSync.
 */
data class ProjectLocalIdSyncProperty(
    val current: Project.LocalId,
    val backup: Project.LocalId,
    val status: PropertySyncStatus
) : SyncProperty {
    override fun isDirty(): Boolean = status.isDirty()

    companion object {
        fun from(value: Project.LocalId) = ProjectLocalIdSyncProperty(
            current = value,
            backup = value,
            status = PropertySyncStatus.InSync
        )
    }
}
