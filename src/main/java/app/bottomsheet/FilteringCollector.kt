package app.bottomsheet

import kotlinx.coroutines.flow.FlowCollector

/**
 * FilteringCollector - Collector that filters boolean values.
 *
 * Only emits values that are false.
 */
internal class FilteringCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * The cast throws ClassCastException for any non-Boolean value, so T must be Boolean in
     * practice.
     */
    override suspend fun emit(value: T) {
        if (!(value as Boolean)) {
            upstream.emit(value)
        }
    }
}
