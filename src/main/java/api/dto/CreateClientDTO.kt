/*
 * Carries the name and owning workspace for creating a client.
 */
package api.dto

import app.timeentry2.Workspace

data class CreateClientDTO(
    val name: String,
    val workspaceId: Workspace.LocalId
)
