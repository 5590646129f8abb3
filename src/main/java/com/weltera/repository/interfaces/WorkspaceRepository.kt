/*
 * Streams workspaces and answers one-off queries: the workspaces with active projects, how many
 * are accessible, and whether none exist. createWorkspace returns the new workspace.
 */
package com.weltera.repository.interfaces

import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow

interface WorkspaceRepository {
    fun loadWorkspaces(): Flow<List<Workspace>>
    suspend fun getWorkspacesWithActiveProjects(): List<Workspace>
    suspend fun accessibleWorkspacesCount(): Int
    suspend fun createWorkspace(): Workspace
    suspend fun doesNotHaveAnyWorkspace(): Boolean
}
