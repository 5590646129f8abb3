/*
 * Holds the input for creating a project. billable, isForPlaceholderProject and clientId are
 * nullable, and isForPlaceholderProject defaults to null when omitted.
 */
package com.weltera.repository.dto

import app.timeentry2.Client
import app.timeentry2.Workspace

data class CreateProjectDTO(
    val name: String,
    val color: String,
    val active: Boolean,
    val isPrivate: Boolean,
    val billable: Boolean?,
    val isForPlaceholderProject: Boolean? = null,
    val workspaceId: Workspace.LocalId,
    val clientId: Client.ClientLocalId?,
)
