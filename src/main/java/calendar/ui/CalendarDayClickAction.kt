package calendar.ui

import app.calendar.action.CalendarAction
import calendar.headers.VisibleDate

/**
 * Click handler that selects a day when the picker is visible and the day is selectable.
 */
class CalendarDayClickAction(
    private val isVisible: kotlin.Boolean,
    private val dayState: VisibleDate,
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
) : () -> Unit {
    override fun invoke() {
        // Clicks are dropped while the picker is hidden or the day is not selectable.
        if (isVisible && dayState.isSelectable) {
            sendCalendarDayAction(CalendarAction.DaySelected(dayState.date))
        }
    }
}
