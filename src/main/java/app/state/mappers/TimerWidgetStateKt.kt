/*
 * Collects notification permission status and request count, both root tab preferences, feature
 * config, back stack and local state into a PermissionOnboardingState; only userPreferences is
 * altered, through preferencesOrDefault, and the result is never null.
 */
package app.state.mappers

import app.action.AppState
import preferences.preferencesOrDefault
import onboarding.PermissionOnboardingState

fun mapAppStateToPermissionOnboardingState(appState: AppState) = with(appState) {
    PermissionOnboardingState(
        notificationPermissionWasGranted = notificationPermissionWasGranted,
        notificationPermissionRequestCount = notificationPermissionRequestCount,
        rootTabPreference = rootTabPreference,
        workspaceRootTabPreference = workspaceRootTabPreference,
        featureConfig = featureConfig,
        userPreferences = userPreferences.preferencesOrDefault(),
        backStack = backStack,
        localState = permissionOnboardingLocalState,
    )
}
