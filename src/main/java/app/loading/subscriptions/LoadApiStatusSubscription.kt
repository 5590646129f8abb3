/*
 * Maps each status that ApiStatusCollector produces from stored preference values into an
 * ApiStatusLoaded data-state action. The incoming state flow is not read.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.datastore.PreferenceValueFlow
import app.redux.StateProjection
import app.state.DataState
import app.storage.ApiStatusCollector
import app.storage.ApiStatusStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoadApiStatusSubscription(
    private val store: ApiStatusStore
): StateProjection<AppState, AppAction> {

    override fun project(state: Flow<AppState>) = PreferenceValueFlow(store.dataStore.data, store)
        .let(::ApiStatusCollector)
        .map { AppAction.DataStateWrapper(DataState.ApiStatusLoaded(it)) }
}
