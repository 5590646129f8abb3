/*
 * Holds the input for creating a client: its name and the owning workspace's local id.
 */
package com.weltera.repository.dto

import app.timeentry2.Workspace

data class CreateClientDTO(
    val name: String,
    val workspaceId: Workspace.LocalId,
)
