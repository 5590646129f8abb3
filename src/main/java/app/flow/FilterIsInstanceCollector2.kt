/*
 * Narrows a stream of destinations to Welcome entries for a downstream collector typed as nullable
 * Welcome.
 */
package app.flow

import app.destination.Destination
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [Destination.Welcome] values. */
internal class FilterIsInstanceCollector2(private val downstream: FlowCollector<Destination.Welcome?>) :
    FlowCollector<Destination> {
    override suspend fun emit(payload: Destination) {
        // Any value that is not Welcome returns without emitting, so downstream never sees it.
        if (payload is Destination.Welcome) return downstream.emit(payload)
    }
}
