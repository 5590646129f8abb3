/*
 * Turns a flow of AppState values into a flow of their rootTabPreference destinations, one
 * emission per upstream state. The output type allows null.
 */
package app.flow

import app.action.AppState
import app.destination.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateMapFlow(private val upstream: Flow<Any?>) : Flow<Destination?> {
    override suspend fun collect(collector: FlowCollector<Destination?>) {
        upstream.collect(StateMapCollector(collector))
    }

    class StateMapCollector(private val downstream: FlowCollector<Destination?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // This cast throws ClassCastException if upstream emits anything other than an
            // AppState.
            downstream.emit((value as AppState).rootTabPreference)
        }
    }
}
