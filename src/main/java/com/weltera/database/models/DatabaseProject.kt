/*
 * The constructor takes sync properties that are already wrapped, while the companion's from takes
 * plain values and wraps each one through that property type's own from. id and serverId default
 * to ProjectId(0) and null, and a project built without them carries those values.
 */
package com.weltera.database.models

import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableClientLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Workspace

/**
 * Stored form of a project: the user-editable fields are sync properties, the ids, sync status and
 * error message stay plain.
 */
data class DatabaseProject(
    val id: Project.ProjectId = Project.ProjectId(0),
    val serverId: Project.ServerId? = null,
    val name: StringSyncProperty,
    val color: StringSyncProperty,
    val active: BooleanSyncProperty,
    val isPrivate: BooleanSyncProperty,
    val billable: NullableBooleanSyncProperty,
    val workspaceId: WorkspaceLocalIdSyncProperty,
    val clientId: NullableClientLocalIdSyncProperty,
    val syncStatus: EntitySyncStatus,
    val lastSyncErrorMessage: String?
) {
    companion object {
        /**
         * Wraps each editable value through its property type's from and passes serverId,
         * syncStatus and lastSyncErrorMessage through unchanged. id is never passed, so every
         * result has ProjectId(0). A null billable or clientId goes into the Nullable property
         * types instead of being refused.
         */
        fun from(
            serverId: Project.ServerId?,
            name: String,
            color: String,
            active: Boolean,
            isPrivate: Boolean,
            billable: Boolean?,
            workspaceId: Workspace.LocalId,
            clientId: Client.ClientLocalId?,
            syncStatus: EntitySyncStatus,
            lastSyncErrorMessage: String?
        ): DatabaseProject = DatabaseProject(
            serverId = serverId,
            name = StringSyncProperty.from(name),
            color = StringSyncProperty.from(color),
            active = BooleanSyncProperty.from(active),
            isPrivate = BooleanSyncProperty.from(isPrivate),
            billable = NullableBooleanSyncProperty.from(billable),
            workspaceId = WorkspaceLocalIdSyncProperty.from(workspaceId),
            clientId = NullableClientLocalIdSyncProperty.from(clientId),
            syncStatus = syncStatus,
            lastSyncErrorMessage = lastSyncErrorMessage
        )
    }
}
