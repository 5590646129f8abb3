/*
 * Carries the fields for creating a project; only billable and clientId may be null.
 */
package api.dto

import app.timeentry2.Client
import app.timeentry2.Workspace

data class CreateProjectDTO(
    val name: String,
    val color: String,
    val active: Boolean,
    val isPrivate: Boolean,
    val billable: Boolean?, // optional
    val workspaceId: Workspace.LocalId,
    val clientId: Client.ClientLocalId?
)
