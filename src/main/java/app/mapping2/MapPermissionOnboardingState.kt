/*
 * Writes permission onboarding's local state and back stack into AppState, leaving every other
 * AppState field as it was.
 */
package app.mapping2

import app.action.AppState
import onboarding.PermissionOnboardingState

object MapPermissionOnboardingState : (AppState, PermissionOnboardingState) -> AppState {
    override fun invoke(
        appState: AppState,
        permissionState: PermissionOnboardingState
    ): AppState =
        appState.copy(
            permissionOnboardingLocalState = permissionState.localState,
            backStack = permissionState.backStack
        )
}
