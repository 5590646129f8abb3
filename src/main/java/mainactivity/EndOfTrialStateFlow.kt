/*
 * Turns each app state into whether the end-of-trial message is due, by running the selector
 * inside a custom collector.
 */
package mainactivity

import app.action.AppState
import com.weltera.domain.selectors.EndOfTrialMessageSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the end-of-trial message is due, for each app state.
 */
class EndOfTrialStateFlow(
    private val upstream: Flow<AppState>,
    private val resolver: EndOfTrialMessageSelector,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CombinedBooleanCollector(collector, resolver))
    }

    /**
     * Computes the end-of-trial boolean for each AppState; the selector reads its stores on its own
     * dispatcher.
     */
    class CombinedBooleanCollector(
        private val downstream: FlowCollector<Boolean>,
        private val resolver: EndOfTrialMessageSelector,
    ) : FlowCollector<AppState> {
        override suspend fun emit(value: AppState) {
            // Flow collection is sequential, so the upstream waits until this state's result has
            // been selected and emitted. Results keep the order of the states, one per state.
            val result = resolver.select(value)
            downstream.emit(result)
        }
    }
}
