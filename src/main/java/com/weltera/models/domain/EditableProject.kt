package com.weltera.models.domain

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.ProjectItem
import app.timeentry2.Workspace

/**
 * A project as the project dialog edits it; id is null until the project is stored.
 */
data class EditableProject(
    val id: Project.ProjectId? = null,
    val name: String,
    val color: String = "",
    val active: Boolean = true,
    val isPrivate: Boolean = false,
    val billable: Boolean? = null,
    val workspaceId: Workspace.LocalId,
    val clientId: Client.ClientLocalId? = null,
    val isForPlaceholderProject: Boolean? = null,
) : ProjectItem
