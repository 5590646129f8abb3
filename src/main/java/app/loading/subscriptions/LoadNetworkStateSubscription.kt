/*
 * Forwards each change in networkStateFlow as a DataStateChanged action carrying
 * ConnectionStateLoaded, collecting upstream on the io dispatcher and ignoring the app state.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.redux.StateProjection
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadNetworkStateSubscription(
    private val networkStateFlow: Flow<Boolean>,
    private val options: DispatcherProvider
) : StateProjection<AppState, AppAction> {
    /**
     * distinctUntilChanged stops repeated equal values, such as true followed by true, from
     * dispatching duplicate actions.
     */
    override fun project(state: Flow<AppState>): Flow<AppAction> = networkStateFlow
        .distinctUntilChanged()
        .map(DataState::ConnectionStateLoaded)
        .map(AppAction::DataStateChanged)
        .flowOn(options.io)
}
