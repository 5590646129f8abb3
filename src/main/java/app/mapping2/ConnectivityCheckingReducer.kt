/*
 * Wraps another reducer and checks every action before delegating it. The action is unwrapped, and
 * if the first Switchable among the results is enabled, the state is updated with
 * checkIfConnected. The delegate then always runs on the same store, so it sees the updated state.
 */
package app.mapping2

import com.weltera.komposable.architecture.Effect
import app.effects2.Switchable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.action.AppAction
import app.action.AppState
import loadable.toWrappedAction

class ConnectivityCheckingReducer(delegate: AppReducer) :
    Reducer<AppState, AppAction> {
    private val delegate: Reducer<AppState, AppAction> = delegate

    override fun reduce(
        state: Store2<AppState, AppAction>,
        action: AppAction
    ): List<Effect<AppState, AppAction>> {
        val wrappedAction = action.toWrappedAction()
        // Update the state when the first Switchable among the wrapped actions is enabled.
        val switchable =
            wrappedAction.firstNotNullOfOrNull { it as? Switchable }
        // A missing Switchable and a disabled one both skip the update.
        if (switchable?.isEnabled() == true) {
            state.update { checkIfConnected() }
        }

        return delegate.reduce(state, action)
    }
}
