/*
 * Wraps an ApiAction in AppAction.PermissionOnboarding, serving as the mapToGlobalAction mapper
 * for the permission-onboarding store.
 */
package app.mapping

import app.action.AppAction
import onboarding.ApiAction

class PermissionOnboardingActionMapper :
    (ApiAction) -> AppAction {
    override fun invoke(action: ApiAction): AppAction {
        return AppAction.PermissionOnboarding(action)
    }

    companion object {
        val instance = PermissionOnboardingActionMapper()
    }
}
