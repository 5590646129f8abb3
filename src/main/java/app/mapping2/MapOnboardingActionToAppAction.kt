/*
 * Wraps an OnboardingAction in AppAction.Onboarding so that onboarding actions can be dispatched
 * through the app-level action type.
 */
package app.mapping2

import app.action.AppAction
import onboarding.OnboardingAction

object MapOnboardingActionToAppAction :
    (OnboardingAction) -> AppAction {
    override fun invoke(OnboardingAction: OnboardingAction): AppAction {
        return AppAction.Onboarding(OnboardingAction)
    }
}
