/*
 * Workspace error screen state; loading defaults to false until a tap sets it.
 */
package com.weltera.restriction.workspace.domain

data class WorkspaceErrorState(
    val loading: Boolean = false
)
