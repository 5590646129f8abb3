/*
 * Derives a permission-onboarding store from the root AppState store by calling scope with two
 * mappers. PermissionOnboardingStateMapper reads local state down from AppState, and
 * PermissionOnboardingActionMapper lifts each ApiAction back up as an AppAction.
 */
package app.mapping

import app.action.AppAction
import app.action.AppState
import onboarding.ApiAction
import onboarding.PermissionOnboardingState
import app.redux.ScopableStore

class PermissionOnboardingStoreFactory {
    companion object {
        fun createPermissionOnboardingStore(
            store: ScopableStore<AppState, AppAction>,
        ): ScopableStore<PermissionOnboardingState, ApiAction> {
            val permissionOnboardingStore =
                store.scope(
                    mapToLocalState = PermissionOnboardingStateMapper.instance,
                    mapToGlobalAction = PermissionOnboardingActionMapper.instance,
                )
            return permissionOnboardingStore
        }
    }
}
