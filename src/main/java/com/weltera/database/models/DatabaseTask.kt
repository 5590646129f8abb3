/*
 * Models a stored task whose name, active flag, project, workspace and user are each wrapped in a
 * sync-property type, next to its server id, sync status and last sync error. The companion
 * factory builds a task from plain values by passing each one through the matching property type's
 * from call.
 */
package com.weltera.database.models

import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.NullableUserServerIdSyncProperty
import com.weltera.database.properties.ProjectLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace

/**
 * Only id and serverId have defaults; every wrapped field, the sync status and the error message
 * must be passed in.
 */
data class DatabaseTask(
    val id: Task.LocalId = Task.LocalId(0),

    val serverId: Task.ServerId? = null,

    val name: StringSyncProperty,

    val active: BooleanSyncProperty,

    val projectId: ProjectLocalIdSyncProperty,

    val workspaceId: WorkspaceLocalIdSyncProperty,

    val userId: NullableUserServerIdSyncProperty,

    val syncStatus: EntitySyncStatus,

    val lastSyncErrorMessage: String?
) {
    companion object {
        /**
         * Always sets id to Task.LocalId(0), the same value as the constructor default, so callers
         * cannot pick a local id here; a null userId is passed straight to the nullable property's
         * from.
         */
        fun from(
            serverId: Task.ServerId?,
            name: String,
            active: Boolean,
            projectId: Project.ProjectId,
            workspaceId: Workspace.LocalId,
            userId: User.UserServerId?,
            syncStatus: EntitySyncStatus,
            lastSyncErrorMessage: String?
        ): DatabaseTask = DatabaseTask(
            id = Task.LocalId(0),
            serverId = serverId,
            name = StringSyncProperty.from(name),
            active = BooleanSyncProperty.from(active),
            projectId = ProjectLocalIdSyncProperty.from(projectId),
            workspaceId = WorkspaceLocalIdSyncProperty.from(workspaceId),
            userId = NullableUserServerIdSyncProperty.from(userId),
            syncStatus = syncStatus,
            lastSyncErrorMessage = lastSyncErrorMessage
        )
    }
}
