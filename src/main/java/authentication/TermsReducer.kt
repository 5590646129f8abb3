package authentication

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Store

/**
 * Sets LocalState.termsAccepted to true on TermsAccepted and to false on TermsRejected, and
 * ignores all other actions. It never emits effects. Both branches copy only termsAccepted, so
 * tokens and other LocalState fields survive the toggle.
 */
class TermsReducer : Reducer<AuthenticationState, AuthenticationAction> {
    override fun reduce(
        state: Store<AuthenticationState, AuthenticationAction>,
        action: AuthenticationAction,
    ): List<Effect<AuthenticationAction>> {
        if (action == AuthenticationAction.TermsAccepted) {
            state.mutate { it.copy(localState = it.localState.copy(termsAccepted = true)) }
        } else if (action == AuthenticationAction.TermsRejected) {
            state.mutate { it.copy(localState = it.localState.copy(termsAccepted = false)) }
        }
        return emptyList()
    }
}
