/*
 * Adapts mapAppStateToPermissionOnboardingState into a singleton (AppState) ->
 * PermissionOnboardingState object. It hands the AppState straight to that function and returns
 * its result.
 */
package app.mapping2

import app.action.AppState
import app.state.mappers.mapAppStateToPermissionOnboardingState
import onboarding.PermissionOnboardingState

object MapAppStateToPermissionOnboardingState : (AppState) -> PermissionOnboardingState {
    override fun invoke(AppState: AppState): PermissionOnboardingState = mapAppStateToPermissionOnboardingState(AppState)

}
