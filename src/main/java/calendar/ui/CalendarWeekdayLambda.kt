/*
 * Captures one visible day with its date picker view model, visibility flag and action callback.
 * When invoked, it renders DayCell with these four values.
 */
package calendar.ui

import androidx.compose.runtime.Composable
import app.calendar.action.CalendarAction
import calendar.headers.DatePickerViewModel
import calendar.headers.VisibleDate

/**
 * Lambda class for DayCell
 */
class CalendarWeekdayLambda(
    private val day: VisibleDate,
    private val viewModel: DatePickerViewModel,
    private val isVisible: kotlin.Boolean,
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
) {
    @Composable
    operator fun invoke() {
        DayCell(day, viewModel, isVisible, sendCalendarDayAction)
    }
}
