/*
 * Maps the app state stream to data-state actions. Each state is reduced to a boolean by
 * visibilityFilter, and repeated values are dropped. Each new value replaces the running
 * loadingStates flow, and that flow's items are wrapped in DataStateAction.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.redux.StateProjection
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

abstract class BaseLoadingSubscription(
    private val dispatcherProvider: DispatcherProvider,
) : StateProjection<AppState, AppAction> {

    /**
     * Receives the current filter result, so subclasses decide what to emit when it is false.
     */
    abstract fun loadingStates(shouldProject: Boolean): Flow<DataState>

    open val visibilityFilter: (AppState) -> Boolean = fun(state: AppState): Boolean = state.engagement.hasLogin

    final override fun project(state: Flow<AppState>): Flow<AppAction> {
        return state
            .map { visibilityFilter(it) }
            // distinctUntilChanged 같은 거면 불필요한 재동작하지 않음
            .distinctUntilChanged()
            .flatMapLatest { shouldObserve ->
                withContext(dispatcherProvider.io) {
                    // When the flag switches from true to false, the previous inner flow is
                    // cancelled before loadingStates(false) is collected.
                    loadingStates(shouldObserve).map { AppAction.DataStateAction(it) }
                }
            }
    }
}
