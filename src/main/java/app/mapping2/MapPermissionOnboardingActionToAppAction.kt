/*
 * Wraps an onboarding ApiAction in AppAction.PermissionOnboarding, which routes
 * permission-onboarding actions into the app-level action type.
 */
package app.mapping2

import app.action.AppAction
import onboarding.ApiAction

object MapPermissionOnboardingActionToAppAction :
    (ApiAction) -> AppAction {
    override operator fun invoke(ApiAction: ApiAction): AppAction {
        return AppAction.PermissionOnboarding(ApiAction)
    }
}
