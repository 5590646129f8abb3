package app.team

import app.sync.api.EstimateRepository
import app.timeentry2.Team
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The workspaces' teams as LoadTeamDataEffect last loaded them, kept for the app's run (this
 * version's database has no table for them); TeamLoadSubscription brings them into the app state.
 */
class TeamRepository : EstimateRepository {
    private val teams = MutableStateFlow<Map<Workspace.LocalId?, Team>>(emptyMap())

    override suspend fun createEstimate(workspaceId: Workspace.LocalId?, estimateId: Team?) {
        teams.update { if (estimateId == null) it - workspaceId else it + (workspaceId to estimateId) }
    }

    override fun getEstimate(workspaceId: Workspace.LocalId?): Flow<Team?> =
        teams.map { it[workspaceId] }.distinctUntilChanged()
}
