/*
 * Builds a ReportsState for an available user, returning null when user() yields null.
 */
package app.state.mappers

import app.action.AppState
import app.reports2.ReportsState
import loadable.invoke
import loadable.loadedMapOrEmpty
import preferences.preferencesOrDefault

fun mapAppStateToReportsState(appState: AppState): ReportsState? = with(appState) {
    // Only user can abort the mapping; the four lookup maps go through loadedMapOrEmpty,
    // preferences go through preferencesOrDefault, and reportData and the rest are copied, with
    // reportsLocalState passed as localState.
    ReportsState(
        user = user() ?: return null,
        preferences = userPreferences.preferencesOrDefault(),
        clients = clients.loadedMapOrEmpty(),
        projects = projects.loadedMapOrEmpty(),
        workspaces = workspaces.loadedMapOrEmpty(),
        userGroups = userGroups,
        teamMembers = teamMembers,
        organizations = organizations.loadedMapOrEmpty(),
        backStack = backStack,
        reportData = reportData,
        localState = reportsLocalState,
        rootTabPreference = rootTabPreference,
        onboardingHints = loadedActiveOnboardingHints,
        appStatusState = appStatusState
    )
}
