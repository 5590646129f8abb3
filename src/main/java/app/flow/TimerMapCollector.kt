/*
 * Maps each incoming app state to its deep link processing error value and forwards that value to
 * a ReferenceState collector.
 */
package app.flow

import app.action.AppState
import app.destination.ReferenceState
import kotlinx.coroutines.flow.FlowCollector

/** Maps [AppState] to [ReferenceState]. */
internal class TimerMapCollector(private val downstream: FlowCollector<ReferenceState>) :
    FlowCollector<AppState> {
    override suspend fun emit(value: AppState) = value.deepLinkProcessingError.let(downstream::emit)
}
