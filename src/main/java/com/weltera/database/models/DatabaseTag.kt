/*
 * Builds a tag either from ready-made sync properties or, through the companion's from, from plain
 * values. lastSyncErrorMessage defaults to null only on the constructor.
 */
package com.weltera.database.models

import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import app.timeentry2.Tag
import app.timeentry2.Workspace

/**
 * Stored form of a tag; name and workspaceId are sync properties.
 */
data class DatabaseTag(
    val id: Tag.LocalId = Tag.LocalId(0),
    val serverId: Tag.ServerId? = null,
    val name: StringSyncProperty,
    val workspaceId: WorkspaceLocalIdSyncProperty,
    val syncStatus: EntitySyncStatus,
    val lastSyncErrorMessage: String? = null
) {
    companion object {
        /**
         * Wraps name and workspaceId through their property types' from. id is never passed, so
         * the result always has Tag.LocalId(0), and callers must give lastSyncErrorMessage even
         * when it is null.
         */
        fun from(serverId: Tag.ServerId?, name: String, workspaceId: Workspace.LocalId, syncStatus: EntitySyncStatus, lastSyncErrorMessage: String?): DatabaseTag =
            DatabaseTag(
                serverId = serverId,
                name = StringSyncProperty.from(name),
                workspaceId = WorkspaceLocalIdSyncProperty.from(workspaceId),
                syncStatus = syncStatus,
                lastSyncErrorMessage = lastSyncErrorMessage
            )
    }
}
