/*
 * Wraps a LoadingAction unchanged in AppAction.DataStateWrapper; the object itself serves as a
 * function value.
 */
package app.mapping2

import app.action.AppAction
import app.state.LoadingAction

internal object LoadingActionToAppActionMapper : (LoadingAction) -> AppAction {
    override fun invoke(loadingAction: LoadingAction): AppAction =
        AppAction.DataStateWrapper(
            loadingAction = loadingAction,
        )
}
