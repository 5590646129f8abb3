/*
 * Wraps an authentication store in a ViewModel so that it can be kept in a ViewModelStore. State,
 * scoping and sending are all forwarded to the wrapped store, and the wrapper holds no state of
 * its own.
 */
package authui

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import authentication.AuthenticationAction
import authentication.AuthenticationState
import kotlinx.coroutines.flow.Flow

internal class StoreViewModel(
    private val store: ScopableStore<AuthenticationState, AuthenticationAction>
) : ViewModel(), ScopableStore<AuthenticationState, AuthenticationAction> {
    override val state: Flow<AuthenticationState>
        get() = store.state

    /**
     * scope and scopeView both return whatever the wrapped store returns for the same mapping
     * functions.
     */
    override fun <LocalState, LocalAction> scope(
        mapToLocalState: (AuthenticationState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> AuthenticationAction
    ): ScopableStore<LocalState, LocalAction> =
        store.scope(mapToLocalState, mapToGlobalAction)

    override fun <LocalState, LocalAction> scopeView(
        mapToLocalState: (AuthenticationState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> AuthenticationAction
    ): ScopableStore<LocalState, LocalAction> = store.scopeView(
        mapToLocalState,
        mapToGlobalAction
    )

    /**
     * sendAll and send pass actions through unchanged, so ordering and dispatch follow the wrapped
     * store.
     */
    override fun sendAll(actions: List<AuthenticationAction>) {
        store.sendAll(actions)
    }

    override fun send(action: AuthenticationAction) {
        store.send(action)
    }
}
