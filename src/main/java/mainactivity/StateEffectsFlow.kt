/*
 * Turns the app state stream into the stream of toast messages to show. collect wraps the
 * downstream collector in ErrorMessageCollector, which reads each state's toastMessageToShow and
 * passes it on. Nothing is deduplicated or buffered, and each upstream state yields at most one
 * emission.
 */
package mainactivity

import app.action.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each non-null toast message; states without one are skipped, so repeated states with the
 * same message emit it again.
 */
class StateEffectsFlow(private val upstream: Flow<AppState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ErrorMessageCollector(collector))
    }
}

// Forwards only the states that carry a toast message.
class ErrorMessageCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<AppState> {
    override suspend fun emit(value: AppState) {
        // A null message means nothing to show; an empty string is still forwarded.
        val message = value.toastMessageToShow
        if (message != null) {
            downstream.emit(message)
        }
    }
}
