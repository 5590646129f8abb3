/*
 * Picks one of four actions by kind. Kind 0 copies the rating view display state into a
 * LoadingState. Kind 1 records the tapped picker mode as an EditorState's pickerRequest. Kind 2
 * pushes a wheel-offset start time into a StateSink and returns Unit. Any other kind stores the
 * selected billable value in a ReportsState's local state.
 */
package app.state

import java.time.OffsetDateTime
import app.reports2.ReportsState
import app.dispatch.StateSink
import app.timeentry.EditorState
import app.timeentry.TimeEntryEditAction
import app.reports2.ReportEvent

class TimerOffsetReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                state.copy(
                    ratingViewDisplayState = (action as DataState.RatingViewDisplayStateLoaded).ratingViewDisplayState
                )
            }
            1 -> {
                val state = p1 as EditorState
                val action = payload as TimeEntryEditAction
                // Any TimeEntryEditAction other than PickerTapped throws at this cast.
                state.copy(pickerRequest = (action as TimeEntryEditAction.PickerTapped).pickerMode)
            }
            2 -> {
                val startTime = p1 as OffsetDateTime
                val dispatcher = payload as StateSink
                dispatcher.setValue(TimeEntryEditAction.WheelOffsetStartTime(startTime))
                Unit
            }
            else -> {
                val state = p1 as ReportsState
                val action = payload as ReportEvent
                val billable = (action as ReportEvent.OnBillableSelected).billable

                // Only billable changes; copy carries over every other localState field.
                val localState = state.localState.copy(billable = billable)
                return state.copy(localState = localState)
            }
        }
    }
}
