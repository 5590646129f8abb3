package app.calendar2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the false values of [upstream], i.e. when a [ContextualMenuState] became invalid.
 */
class ContextualMenuFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilterCollector(collector))
    }

    internal class FilterCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // True values are dropped, so downstream sees only false and never a completion signal
            // from validity.
            if (!value) downstream.emit(value)
        }
    }
}
