/*
 * Passes each emitted state's pomodoro-selected flag to the wrapped Boolean collector.
 */
package app.flow

import app.action.AppState
import kotlinx.coroutines.flow.FlowCollector

class PomodoroSelectedMapper<T: Any>(
    val upstream: FlowCollector<Boolean>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-AppState values throw ClassCastException.
        upstream.emit((value as AppState).isPomodoroSelected)
    }
}
