package app.flow

import app.timeentry2.PendingState
import kotlinx.coroutines.flow.FlowCollector

/** Passes on every value except [PendingState.Empty]. */
internal class FilteringCollector<T>(private val upstream: FlowCollector<T>) :
    FlowCollector<T> {
    /**
     * Works for any element type; only Empty values are dropped, all others pass on unchanged.
     */
    override suspend fun emit(value: T) {
        if (value is PendingState.Empty) return
        upstream.emit(value)
    }
}
