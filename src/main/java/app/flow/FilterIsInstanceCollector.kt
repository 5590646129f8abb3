/*
 * Forwards only values that are Loadable.Loaded, unchanged. Every other value, null included, is
 * dropped without emitting anything.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import loadable.Loadable

class FilterIsInstanceCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (value) {
            is Loadable.Loaded<*> -> downstream.emit(value as T)
        }
    }
}
