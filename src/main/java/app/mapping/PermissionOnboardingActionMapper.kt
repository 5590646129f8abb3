package app.mapping

import app.action.AppAction
import onboarding.PermissionOnboardingAction

/**
 * Wraps permission onboarding actions for dispatch through the root store.
 */
class PermissionOnboardingActionMapper :
    (PermissionOnboardingAction) -> AppAction {
    override fun invoke(action: PermissionOnboardingAction): AppAction {
        return AppAction.PermissionOnboarding(action)
    }

    companion object {
        val instance = PermissionOnboardingActionMapper()
    }
}
