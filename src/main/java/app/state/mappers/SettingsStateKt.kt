package app.state.mappers

import app.action.AppState
import onboarding2.GettingStartedState

/**
 * Builds a GettingStartedState with no null return; fields such as workspaces and timeEntries are
 * passed on without unwrapping.
 */
fun toSettingsState(appState: AppState) = with(appState) {
    // hideIgnoreNumber is true only when isGettingStartedDone is exactly false; null and true both
    // give false.
    GettingStartedState(
        user = user,
        workspaces = workspaces,
        timeEntries = timeEntries,
        entitiesPendingDeletion = entitiesPendingDeletion,
        timeEntriesDeleted = timeEntriesDeleted,
        userPreferences = userPreferences,
        featureConfig = featureConfig,
        featureUsageTrackedData = featureUsageTrackedData,
        accountWasBlank = accountWasBlank,
        hideIgnoreNumber = isGettingStartedDone == false,
        gettingStartedLocalState = gettingStartedLocalState,
        backStack = backStack
    )
}
