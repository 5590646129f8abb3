/*
 * Writes a TeamState's team members, user groups and load request back into a ReportsState,
 * keeping every other field. Workspaces and organizations held in the TeamState are not copied
 * back.
 */
package app.mapping2

import app.reports2.ReportsState
import app.team.TeamState

class LocalStateMerger : (ReportsState, TeamState) -> ReportsState {
    override fun invoke(globalState: ReportsState, localState: TeamState): ReportsState =
        globalState.copy(
            localState = globalState.localState.copy(
                loadTeamDataRequest = localState.loadTeamDataRequest
            ),
            teamMembers = localState.teamMembers,
            userGroups = localState.userGroups
        )
}
