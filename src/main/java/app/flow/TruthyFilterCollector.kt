/*
 * Gates a downstream collector on Boolean values.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values
class TrueFilterCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Boolean value fails the cast, and false values are dropped.
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
