/*
 * Forwards every value of the remote config state as a FeatureConfigLoaded data action; the
 * incoming app state flow is never read, so the output depends only on the config source.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.redux.StateProjection
import app.action.AppState
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import remoteconfig.ConfigStateProvider

class FeatureConfigSubscription(
    private val configSource: ConfigStateProvider
) : StateProjection<AppState, AppAction> {

    override fun project(state: Flow<AppState>): Flow<AppAction> = configSource.state
        .map { AppAction.DataStateAction(DataState.FeatureConfigLoaded(it)) }
}
