/*
 * Holds two pure state mappers. One opens the workspace plan for the user's default workspace by
 * pushing it onto the back stack. The other copies the invites state's team data into a new
 * TeamState.
 */
package timelog

import app.destination.Destination
import app.invites2.InvitesState
import app.team.TeamState
import navigation.push

val openSettingsReducer: (TimeEntriesLogState) -> TimeEntriesLogState =
    { state ->
        val user = state.user.value
        val workspaceId = user?.defaultWorkspaceId
        if (workspaceId == null) {
            // With a null user or no default workspace, the state is returned with nothing pushed.
            state.copy()
        } else {
            state.copy(
                backStack = state.backStack.push(
                    Destination.WorkspacePlan(
                        workspaceId
                    )
                )
            )
        }
    }

val selectTeamTabReducer: (InvitesState) -> TeamState =
    { invitesState ->
        TeamState(
            invitesState.workspaces,
            invitesState.organizations,
            invitesState.teamMembers,
            invitesState.userGroups,
            invitesState.localState.loadTeamDataRequest,
        )
    }
