/*
 * Gathers the onboarding inputs from AppState into a fresh OnboardingState: workspaces through
 * loadedMapOrEmpty, the loaded and manually set hints, the blank-account flag, the user, the
 * feature usage data and the back stack.
 */
package app.mapping2

import app.action.AppState
import loadable.loadedMapOrEmpty
import onboarding.OnboardingState

object MapOnboardingState : (AppState) -> OnboardingState {
    override fun invoke(appState: AppState): OnboardingState =
        OnboardingState(
            workspacesState = appState.loadedWorkspaces.loadedMapOrEmpty(),
            activeOnboardingHints = appState.loadedActiveOnboardingHints,
            manuallySetActiveOnboardingHints = appState.manuallySetActiveOnboardingHints,
            accountWasBlank = appState.accountWasBlank,
            user = appState.user,
            featureUsageTrackedData = appState.featureUsageTrackedData,
            backStack = appState.backStack
        )
}
