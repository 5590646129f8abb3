/*
 * Projects AppState into the OnboardingState the onboarding feature reads. It copies the user,
 * back stack, hint sets, usage-tracking data and blank-account flag as they are, and converts the
 * workspaces.
 */
package app.mapping

import app.action.AppState
import loadable.loadedMapOrEmpty
import onboarding.OnboardingState

class OnboardingStateMapper : (AppState) -> OnboardingState {
    override fun invoke(state: AppState): OnboardingState {
        // Workspaces are the only field converted, because loadedMapOrEmpty turns the loadable
        // wrapper into the plain map OnboardingState takes.
        val workspaces = state.workspaces.loadedMapOrEmpty()
        val accountWasBlank = state.accountWasBlank
        val backStack = state.backStack
        // The loaded hints and the manually set hints go across as two separate fields, and this
        // mapper never merges them.
        val loadedActiveOnboardingHints = state.loadedActiveOnboardingHints
        val manuallySetActiveOnboardingHints = state.manuallySetActiveOnboardingHints
        val user = state.user
        val featureUsageTrackedData = state.featureUsageTrackedData
        return OnboardingState(
            loadedActiveOnboardingHints = loadedActiveOnboardingHints,
            manuallySetActiveOnboardingHints = manuallySetActiveOnboardingHints,
            workspaces = workspaces,
            user = user,
            featureUsageTrackedData = featureUsageTrackedData,
            accountWasBlank = accountWasBlank,
            backStack = backStack,
        )
    }

    companion object {
        val instance = OnboardingStateMapper()
    }
}
