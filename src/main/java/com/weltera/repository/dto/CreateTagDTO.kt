/*
 * Holds the input for creating a tag: its name and the owning workspace's local id.
 */
package com.weltera.repository.dto

import app.timeentry2.Workspace

data class CreateTagDTO(
    val name: String,
    val workspaceId: Workspace.LocalId,
)
