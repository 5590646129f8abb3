/*
 * Copies AppState into a GettingStartedState and always returns one; nothing is unwrapped or
 * defaulted, so user, workspaces, timeEntries and userPreferences keep their AppState form.
 */
package app.state.mappers

import app.action.AppState
import onboarding2.GettingStartedState

/**
 * featureUsageTrackedData and timeEntriesDeleted are passed under the names featureUsageData and
 * entriesDeleted.
 */
fun mapAppStateToGettingStartedState(appState: AppState) = with(appState) {
    // isGettingStartedEnabled is true only when isGettingStartedDone is exactly false; null and true
    // both give false.
    GettingStartedState(
        user = user,
        workspaces = workspaces,
        timeEntries = timeEntries,
        entitiesPendingDeletion = entitiesPendingDeletion,
        entriesDeleted = timeEntriesDeleted,
        userPreferences = userPreferences,
        featureConfig = featureConfig,
        featureUsageData = featureUsageTrackedData,
        accountWasBlank = accountWasBlank,
        isGettingStartedEnabled = isGettingStartedDone == false,
        localState = gettingStartedLocalState,
        backStack = backStack
    )
}
