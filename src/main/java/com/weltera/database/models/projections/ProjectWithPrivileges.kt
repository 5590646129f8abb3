/*
 * Flat record of a project's fields, its workspace and optional client, its sync status and last
 * sync error, and an isEditable flag.
 */
package com.weltera.database.models.projections

import com.weltera.database.properties.EntitySyncStatus
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Workspace

/**
 * Five of the twelve properties are nullable, including serverId and isEditable.
 */
data class ProjectWithPrivileges(
    val id: Project.ProjectId,
    val serverId: Project.ServerId?,
    val name: String,
    val color: String,
    val active: Boolean,
    val isPrivate: Boolean,
    val billable: Boolean?,
    val workspaceId: Workspace.LocalId,
    val clientId: Client.ClientLocalId?,
    val syncStatus: EntitySyncStatus,
    val lastSyncErrorMessage: String?,
    val isEditable: Boolean?
)
