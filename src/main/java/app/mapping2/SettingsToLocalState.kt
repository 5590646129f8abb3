/*
 * Acts as a one-argument function chosen by kind. With 0 it extracts a TeamState from a
 * SettingsState. Any other value returns the ReportsState with Destination.SettingsTab.Main pushed
 * onto its back stack.
 */
package app.mapping2

import app.destination.Destination
import app.reports2.ReportsState
import app.settings.SettingsState
import app.team.TeamState
import common.push

class SettingsToLocalState(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val settingsState = p1 as SettingsState
                // Mirrors ReportsStateToLocal. SettingsStateMerger later writes back only the
                // members, groups and load request.
                TeamState(
                    workspaces = settingsState.workspaces,
                    organizations = settingsState.organizations,
                    teamMembers = settingsState.teamMembers,
                    userGroups = settingsState.userGroups,
                    loadTeamDataRequest =
                        settingsState.localState.loadTeamDataRequest
                )
            }

            else -> {
                val reportsState = p1 as ReportsState
                // Only backStack changes here; every other reports field is copied unchanged.
                reportsState.copy(
                    backStack = reportsState.backStack
                        .push(Destination.SettingsTab.Main)
                )
            }
        }
    }
}
