package app.flow

import app.action.AppState
import app.destination.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each incoming app state to its back stack.
 */
class TimeEntriesFlow(private val upstream: Flow<AppState>) : Flow<List<Destination>> {
    /**
     * Emits the back stack of every state, including unchanged repeats, because nothing filters
     * duplicates.
     */
    override suspend fun collect(collector: FlowCollector<List<Destination>>) {
        upstream.collect { appState ->
            collector.emit(appState.backStack)
        }
    }
}
