/*
 * Wraps a nullable project id with a backup value and a sync status, and reports dirtiness through
 * the status.
 */
package com.weltera.database.properties

import app.timeentry2.Project

data class NullableProjectLocalIdSyncProperty(
    val current: Project.ProjectId?,
    val backup: Project.ProjectId?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty get() = status.isDirty()

    companion object {
        // Starts InSync, with current and backup equal.
        fun from(value: Project.ProjectId?) =
            NullableProjectLocalIdSyncProperty(
                value,
                value,
                PropertySyncStatus.InSync)
    }
}
