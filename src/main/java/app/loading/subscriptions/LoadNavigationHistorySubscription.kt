/*
 * Turns a fixed list of destination classes into an AppAction that lists the classes whose Boolean
 * flow from factory is currently true. Upstream work runs on the io dispatcher, and the incoming
 * state flow is never read.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import com.weltera.komposable.scope.DispatcherProvider
import app.redux.StateProjection
import app.state.DataState
import app.sync.api.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadNavigationHistorySubscription(
    private val factory: UserRepository,
    private val subscriptionClasses: List<Class<out Destination>>,
    private val options: DispatcherProvider
) : StateProjection<AppState, AppAction> {
    override fun project(state: Flow<AppState>): Flow<AppAction> {
        // combine waits until every per-class flow has emitted once, then pairs the classes with
        // the values by position: classes [A, B] with values [true, false] give [A]. An empty
        // class list yields no action.
        return combine(subscriptionClasses.map(factory::getUserService)) { states ->
                subscriptionClasses
                    .zip(states)
                    .filter { it.second }
                    .map { it.first }
            }
            .distinctUntilChanged()
            .map { AppAction.SetRoutesVisitedBefore(it) }
            .flowOn(options.io)
    }
}
