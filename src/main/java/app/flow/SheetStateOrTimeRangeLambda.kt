/*
 * Function object with two roles chosen by kind, reading first and second differently for each.
 * Kind 0 forwards a bottom sheet state change to a callback and returns false for Hidden and true
 * for every other state. Other kinds test whether a calendar event's start time lies inside a
 * window bounded by two OffsetDateTime values.
 */
package app.flow

import app.bottomsheet.BottomSheetValue
import app.timeentry2.NativeCalendarEvent
import app.state2.CalendarLayoutState
import java.time.OffsetDateTime

class SheetStateOrTimeRangeLambda(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val sheetState = value as BottomSheetValue
                val onBottomSheetStateChange = first as (BottomSheetValue) -> Unit
                val sharedState = second as CalendarLayoutState

                onBottomSheetStateChange(sheetState)
                // The callback runs first for every state. Hidden then also calls tryEmit on the
                // shared event flow, which does not suspend and returns without emitting if the
                // flow cannot take the value.
                if (sheetState == BottomSheetValue.Hidden) {
                    sharedState.eventFlow.tryEmit(Unit)
                    return false
                }
                return true
            }

            else -> {
                val event = value as NativeCalendarEvent
                // first must not be null here, because a null value throws NullPointerException.
                val time = (first as OffsetDateTime?)!!
                // Example: with second at 09:00 and first at 17:00, events starting at 09:00 or
                // 17:00 match, and one starting at 17:01 does not.
                val start = event.startTime
                // Inclusive range between the second bound and the first
                return start >= (second as OffsetDateTime) && start <= time
            }
        }
    }
}
