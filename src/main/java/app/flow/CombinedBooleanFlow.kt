package app.flow

import app.action.AppState
import domain.selectors.EndOfTrialMessageSelect
import domain.selectors.EndOfTrialMessageSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CombinedBooleanFlow(
    private val upstream: Flow<Any?>,
    private val resolver: EndOfTrialMessageSelector,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CombinedBooleanCollector(collector, resolver))
    }

    /**
     * Computes the end-of-trial boolean for each AppState on the resolver's dispatcher.
     */
    class CombinedBooleanCollector(
        private val downstream: FlowCollector<Boolean>,
        private val resolver: EndOfTrialMessageSelector,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val state = value as AppState
            // Only the selection runs on the other dispatcher; the emit below returns to the
            // collector's context, which flow context preservation requires.
            val result = withContext(resolver.dispatcherProvider.dispatcher) {
                EndOfTrialMessageSelect(state, resolver)
            }
            downstream.emit(result)
        }
    }
}
