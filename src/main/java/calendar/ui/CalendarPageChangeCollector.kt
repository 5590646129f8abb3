/*
 * Collects pager page indexes and ignores any index equal to the stored page. For a new index, it
 * stores that index and sends a WeekStripeSwiped action.
 */
package calendar.ui

import androidx.compose.runtime.MutableIntState
import app.calendar.action.CalendarAction
import app.selection.SwipeDirection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda class for collect
 */
class CalendarPageChangeCollector(
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
    private val pager: MutableIntState,
) : FlowCollector<kotlin.Int> {
    override suspend fun emit(value: kotlin.Int) {
        if (value == pager.intValue) return
        // A higher index gives Right and a lower one gives Left. For example, from page 4, an
        // index of 5 gives Right and 3 gives Left.
        val direction = (if(!(value < pager.intValue)) SwipeDirection.Right else SwipeDirection.Left)
        // This is stored before the action is sent, so the next index is compared with this page.
        pager.intValue = value
        sendCalendarDayAction(CalendarAction.WeekStripeSwiped(direction))
    }
}
