/*
 * Kind 0 copies loaded clients into a LoadingState; any other kind pushes the wheel's end value
 * into the payload StateSink and returns Unit. That end value is a Duration, not a date-time.
 */
package app.state

import java.time.Duration
import app.dispatch.StateSink
import app.timeentry.TimeEntryEditAction

class StopTimeReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                // The payload must be a ClientsLoaded action, or the cast throws.
                state.copy(
                    clients = (action as DataState.ClientsLoaded).clients
                )
            }
            else -> {
                val endTime = p1 as Duration
                val dispatcher = payload as StateSink
                dispatcher.setValue(TimeEntryEditAction.WheelChangedEndTime(endTime))
                Unit
            }
        }
    }
}
