/*
 * Applies three app actions as effect-free state mutations, each delegated to a mutator object
 * chosen by kind, and returns no effects for any action. Permission results go to AppStateMutator
 * kind 0, visited routes go to WorkspaceStateMutator kind 0, and the permission request count goes
 * to SendActionLambda kind 1.
 */
package app.mapping2

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.ui.components.SendActionLambda
import app.action.AppAction
import app.action.AppState

class WorkspaceEffectReducer : Reducer<AppState, AppAction> {
    override fun reduce(
        state: Store2<AppState, AppAction>,
        action: AppAction
    ): List<Effect<AppState, AppAction>> {
        when (action) {
            is AppAction.PermissionResult -> {
                state.mutateWithoutEffects(AppStateMutator(0, action))
            }
            is AppAction.SetPermissionRequestsCount -> {
                state.mutateWithoutEffects(SendActionLambda(1, action))
            }
            is AppAction.SetRoutesVisitedBefore -> {
                state.mutateWithoutEffects(WorkspaceStateMutator(0, action))
            }
            else -> {
            }
        }
        return emptyList()
    }
}
