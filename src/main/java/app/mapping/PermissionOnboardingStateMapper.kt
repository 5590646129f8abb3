package app.mapping

import app.action.AppState
import app.state.mappers.mapAppStateToPermissionOnboardingState
import onboarding.PermissionOnboardingState

/**
 * Delegates to mapAppStateToPermissionOnboardingState and serves as the mapToLocalState mapper
 * when the permission-onboarding store is scoped from the root store.
 */
class PermissionOnboardingStateMapper :
    (AppState) -> PermissionOnboardingState {
    override fun invoke(state: AppState): PermissionOnboardingState {
        return mapAppStateToPermissionOnboardingState(state)
    }

    companion object {
        val instance = PermissionOnboardingStateMapper()
    }
}
