/*
 * Emits a GettingStartedStatusLoaded action for each distinct user session value from the
 * repository. The incoming app state flow is never read, so these actions do not follow state
 * changes.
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

class GettingStartedDoneSubscription(private val userRepository: UserRepository) : StateProjection<AppState, AppAction> {
    override fun project(state: Flow<AppState>): Flow<AppAction> = userRepository.getUserSession().distinctUntilChanged().map { AppAction.LoadingActionWrapper(DataState.GettingStartedStatusLoaded(it)) }
}
