/*
 * Extracts a TeamState from a ReportsState, taking the load request from its local state.
 * LocalStateMerger writes back only the members, groups and request, not workspaces or
 * organizations.
 */
package app.mapping2

import app.reports2.ReportsState
import app.team.TeamState

class ReportsStateToLocal :
    (ReportsState) -> TeamState {

    override fun invoke(reportsState: ReportsState): TeamState =
        TeamState(
            workspaces = reportsState.workspaces,
            organizations = reportsState.organizations,
            teamMembers = reportsState.teamMembers,
            userGroups = reportsState.userGroups,
            loadTeamDataRequest =
                reportsState.localState.loadTeamDataRequest
        )
}
