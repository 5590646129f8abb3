package com.weltera.repository.dto

import com.weltera.models.domain.Workspace

/**
 * Input for creating a tag, scoped to one workspace by its local id.
 */
data class CreateTagDTO(
    val name: String,
    val workspaceId: Workspace.LocalId,
)
