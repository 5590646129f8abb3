/*
 * Loads workspace state as goals while a user is loaded. subscribe reduces app state to that one
 * flag, switches to getLoadingStates each time the flag changes, and wraps each GoalsLoaded in a
 * DataStateAction.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.sync.api.WorkspaceRepository
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import loadable.Loadable
import loadable.loadableFlow

class GoalsSubscription(
    private val goalsRepository: WorkspaceRepository,
    private val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {

    /**
     * When the flag turns false, flatMapLatest cancels the repository flow, and this emits a
     * single GoalsLoaded(Uninitialized).
     */
    fun getLoadingStates(visibilityFilter: Boolean): Flow<DataState> {
        val states = if (visibilityFilter) {
            loadableFlow(goalsRepository.getWorkspaceState())
        } else {
            flowOf(Loadable.Uninitialized)
        }
        // The flowOn(io) in subscribe applies to everything upstream, so this map, the state
        // mapping and the repository flow run on the io dispatcher.
        return states.map { DataState.GoalsLoaded(it) }
    }

    /**
     * Goals load while a user is loaded, as the other loading subscriptions do; each loaded state
     * reaches the store as a DataStateAction.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        state.map { it.user is Loadable.Loaded }
            .distinctUntilChanged()
            .flatMapLatest { getLoadingStates(it) }
            .map { AppAction.DataStateAction(it) }
            .flowOn(dispatcherProvider.io)
}
