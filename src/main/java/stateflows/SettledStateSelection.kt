/*
 * Each collect starts its own collection of upstream and hands every AppState to a MapCollector
 * that wraps the downstream collector; nothing runs until collected.
 */
package stateflows

import app.action.AppState
import app.flow.MapCollector
import app.timeentry2.PendingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The entities pending deletion of each app state.
 */
class SettledStateSelection(private val upstream: Flow<AppState>) : Flow<PendingState> {
    override suspend fun collect(collector: FlowCollector<PendingState>) {
        upstream.collect(MapCollector(collector))
    }
}
