/*
 * Turns the user repository's flags into app actions: each new flags value is wrapped as an
 * account-blank-status-loaded data state, and the incoming app state is ignored.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.redux.StateProjection
import app.state.DataState
import app.sync.api.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LoadBlankAccountStatusSubscription(
    private val store: UserRepository
) : StateProjection<AppState, AppAction> {
    override fun project(state: Flow<AppState>): Flow<AppAction> {
        // Repeated equal flags are dropped, so they dispatch nothing.
        return store.userFlags
            .distinctUntilChanged()
            .map { AppAction.IcActionWrapper(DataState.AccountBlankStatusLoaded(it)) }
    }
}
