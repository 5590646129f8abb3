/*
 * Wraps an OnboardingAction in AppAction.Onboarding, and keeps one shared instance in the
 * companion.
 */
package app.mapping

import app.action.AppAction
import onboarding.OnboardingAction

class OnboardingActionMapper : (OnboardingAction) -> AppAction {
    override fun invoke(action: OnboardingAction): AppAction {
        return AppAction.Onboarding(action)
    }

    companion object {
        val instance = OnboardingActionMapper()
    }
}
