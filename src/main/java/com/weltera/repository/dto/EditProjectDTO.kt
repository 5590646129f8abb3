package com.weltera.repository.dto

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Workspace

/**
 * Input for editing a stored project, named by its local id. A null billable or clientId means
 * that value is left unset.
 */
data class EditProjectDTO(
    val id: Project.ProjectId,
    val name: String,
    val color: String,
    val active: Boolean,
    val isPrivate: Boolean,
    val billable: Boolean?,
    val isForPlaceholderProject: Boolean? = null,
    val workspaceId: Workspace.LocalId,
    val clientId: Client.ClientLocalId?,
)
