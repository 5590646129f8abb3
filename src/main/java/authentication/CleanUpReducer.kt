/*
 * Resets LocalState to its defaults when CleanUpState arrives and leaves user, back stack, deep
 * link and external location untouched. Any other action changes nothing and returns no effects.
 */
package authentication

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Store

class CleanUpReducer : Reducer<AuthenticationState, AuthenticationAction> {
    override fun reduce(
        state: Store<AuthenticationState, AuthenticationAction>,
        action: AuthenticationAction,
    ): List<Effect<AuthenticationAction>> {
        if (action == AuthenticationAction.CleanUpState) {
            state.mutate { it.copy(localState = AuthenticationState.LocalState()) }
        }
        return emptyList()
    }
}
