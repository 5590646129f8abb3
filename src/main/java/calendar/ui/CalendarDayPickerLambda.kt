/*
 * Captures a date picker view model, a visibility flag and an action callback. When invoked as
 * composable content, it passes all three unchanged to WeekStripePager.
 */
package calendar.ui

import androidx.compose.runtime.Composable
import app.calendar.action.CalendarAction
import calendar.headers.DatePickerViewModel

/**
 * Lambda class for WeekStripePager
 */
class CalendarDayPickerLambda(
    private val viewModel: DatePickerViewModel,
    private val isVisible: kotlin.Boolean,
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
) {
    @Composable
    operator fun invoke() {
        WeekStripePager(viewModel, isVisible, sendCalendarDayAction)
    }
}
