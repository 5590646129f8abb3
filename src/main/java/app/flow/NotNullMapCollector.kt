package app.flow

import app.action.AppState
import app.destination.Destination
import kotlinx.coroutines.flow.FlowCollector

// Forwards the top of the back stack, skipping states with an empty stack.
class NotNullMapCollector(
    private val downstream: FlowCollector<Destination>,
) : FlowCollector<AppState> {
    override suspend fun emit(value: AppState) {
        // An empty back stack yields null here, so that state is dropped rather than emitted, and
        // downstream never sees a missing destination.
        val destination = value.backStack.lastOrNull()
        if (destination != null) {
            downstream.emit(destination)
        }
    }
}
