package app.sync.api

import repository.WorkspaceFlow
import app.timeentry2.Team
import app.timeentry2.Workspace

interface EstimateRepository {
    suspend fun createEstimate(workspaceId: Workspace.WorkspaceId?, estimateId: Team?)

    /**
     * Returns a flow scoped to the given workspace id.
     */
    fun getEstimate(workspaceId: Workspace.WorkspaceId?): WorkspaceFlow
}
