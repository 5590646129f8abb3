/*
 * Creates an estimate from a workspace id and a nullable Team, and streams nullable Team values
 * per workspace.
 */
package app.sync.api

import kotlinx.coroutines.flow.Flow
import app.timeentry2.Team
import app.timeentry2.Workspace

interface EstimateRepository {
    suspend fun createEstimate(workspaceId: Workspace.LocalId?, estimateId: Team?)

    fun getEstimate(workspaceId: Workspace.LocalId?): Flow<Team?>
}
