/*
 * Pairs a nullable task local id with a backup and a sync status, and the status alone decides
 * dirtiness.
 */
package com.weltera.database.properties

import app.timeentry2.Task

data class NullableTaskLocalIdSyncProperty(
    val current: Task.LocalId?,
    val backup: Task.LocalId?,
    val status: PropertySyncStatus
) : SyncProperty {

    override val isDirty get() = status.isDirty()

    companion object {
        // Fresh values start InSync, with backup equal to current.
        fun from(value: Task.LocalId?) =
            NullableTaskLocalIdSyncProperty(
                value,
                value,
                PropertySyncStatus.InSync)
    }
}
