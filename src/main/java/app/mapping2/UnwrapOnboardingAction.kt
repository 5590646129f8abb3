/*
 * Extracts the OnboardingAction carried by an AppAction. It returns null for anything that is not
 * an ActionWrapper holding one.
 */
package app.mapping2

import app.action.AppAction
import loadable.ActionWrapper
import onboarding.OnboardingAction

object UnwrapOnboardingAction :
    (AppAction) -> OnboardingAction? {
    override fun invoke(AppAction: AppAction): OnboardingAction? {
        // Checking the unwrapped type first means a wrapper around any other action returns null
        // instead of failing the cast. A null payload passes through as null.
        return if (AppAction is ActionWrapper<*> && (AppAction.unwrap() == null ||
                    AppAction.unwrap() is OnboardingAction)) {
            AppAction.unwrap() as OnboardingAction?
        } else null
    }
}
