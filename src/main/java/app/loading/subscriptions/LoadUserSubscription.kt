/*
 * Turns the template repository's stream into store actions, wrapping each emitted value as
 * DataState.UserLoaded inside IcActionWrapper.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppAction.IcActionWrapper
import app.action.AppState
import app.data.TemplateRepositoryImpl
import app.redux.StateProjection
import app.state.DataState
import app.sync.api.TemplateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoadUserSubscription(store: TemplateRepositoryImpl) : StateProjection<AppState, AppAction> {
    private val store: TemplateRepository = store

    override fun project(state: Flow<AppState>): Flow<AppAction> {
        // The state argument is never read, so emissions follow getTemplateState alone.
        return store.getTemplateState()
            .map { user ->
                IcActionWrapper(DataState.UserLoaded(user))
            }
    }
}
