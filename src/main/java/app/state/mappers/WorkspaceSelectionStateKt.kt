package app.state.mappers

import app.action.AppState
import app.invites2.InvitesState
import loadable.loadedMapOrEmpty
import loadable.userPreferencesOrDefault

/**
 * Returns null when the user has not loaded; other collections fall back to empty maps and default
 * preferences.
 */
fun toWorkspaceSelectionState(appState: AppState): InvitesState? = with(appState) {
    InvitesState(
        user = user() ?: return null,
        userPreferences = userPreferences.userPreferencesOrDefault(),
        workspaces = workspaces.loadedMapOrEmpty(),
        organizations = organizations.loadedMapOrEmpty(),
        usersInTeams = teamMembers,
        userGroups = userGroups,
        backStack = backStack,
        invitesLocalState = invitesLocalState,
        appStatusState = appStatusState,
    )
}
