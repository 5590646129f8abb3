/*
 * Kind 0 copies loaded calendars into a LoadingState; any other kind pushes a wheel-changed start
 * time into the payload StateSink and returns Unit.
 */
package app.state

import java.time.OffsetDateTime
import app.dispatch.StateSink
import app.timeentry.TimeEntryEditAction

class StartTimeReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                state.copy(
                    calendars = (action as DataState.CalendarsLoaded).calendars
                )
            }
            else -> {
                val startTime = p1 as OffsetDateTime
                val dispatcher = payload as StateSink
                // This callback writes through a StateSink's setValue instead of calling a
                // dispatch function.
                dispatcher.setValue(TimeEntryEditAction.WheelChangedStartTime(startTime))
                Unit
            }
        }
    }
}
