/*
 * Wraps a downstream collector and relays each emission to it, suspending until it returns.
 */
package app.collectors

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on every value unchanged.
 */
class ForwardingCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(value)
    }
}
