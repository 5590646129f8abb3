/*
 * Writes a TeamState's team members, user groups and load request back into a SettingsState.
 * Workspaces, organizations and the other settings fields stay as they were.
 */
package app.mapping2

import app.settings.SettingsState
import app.team.TeamState

class SettingsStateMerger : (SettingsState, TeamState) -> SettingsState {
    override fun invoke(settingsState: SettingsState, localState: TeamState): SettingsState =
        settingsState.copy(
            localState = settingsState.localState.copy(
                loadTeamDataRequest = localState.loadTeamDataRequest
            ),
            teamMembers = localState.teamMembers,
            userGroups = localState.userGroups
        )
}
