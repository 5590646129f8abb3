/*
 * Builds an InvitesState from AppState, returning null when user() yields null.
 */
package app.state.mappers

import app.action.AppState
import app.invites2.InvitesState
import loadable.invoke
import loadable.loadedMapOrEmpty
import preferences.preferencesOrDefault

fun mapAppStateToInvitesState(appState: AppState): InvitesState? = with(appState) {
    // Workspaces and organizations become maps through loadedMapOrEmpty, preferences fall back
    // through preferencesOrDefault, and the remaining fields are copied, with invitesLocalState
    // passed as localState.
    InvitesState(
        user = user() ?: return null,
        preferences = userPreferences.preferencesOrDefault(),
        workspaces = workspaces.loadedMapOrEmpty(),
        organizations = organizations.loadedMapOrEmpty(),
        teamMembers = teamMembers,
        userGroups = userGroups,
        backStack = backStack,
        localState = invitesLocalState,
        appStatusState = appStatusState,
    )
}
