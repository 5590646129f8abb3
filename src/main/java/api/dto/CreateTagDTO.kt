/*
 * Carries the name and owning workspace for creating a tag.
 */
package api.dto

import app.timeentry2.Workspace

data class CreateTagDTO(
    val name: String,
    val workspaceId: Workspace.LocalId
)
