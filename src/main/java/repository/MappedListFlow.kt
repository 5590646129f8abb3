/*
 * Collector that maps each list element with transform, then forwards the whole mapped list
 * downstream.
 */
package repository

import kotlinx.coroutines.flow.FlowCollector

class MappedListFlow<T, R>(
    private val downstream: FlowCollector<List<R>>,
    private val transform: (T) -> R
) : FlowCollector<List<T>> {

    override suspend fun emit(value: List<T>) {
        val transformed = value.map { transform(it) }
        downstream.emit(transformed)
    }
}
