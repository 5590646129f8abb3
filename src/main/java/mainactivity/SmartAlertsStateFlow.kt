package mainactivity

import app.action.AppState
import app.flow.LoadedUserFilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app states whose user has been loaded: the smart alerts are scheduled for a signed-in user.
 */
class SmartAlertsStateFlow(private val upstream: Flow<AppState>) : Flow<AppState> {
    override suspend fun collect(collector: FlowCollector<AppState>) {
        upstream.collect(LoadedUserFilterCollector(collector))
    }
}
