/*
 * Supplies the page content of a horizontal pager. Each page index selects one week from the view
 * model and renders a DayCell for each of its days, in order.
 */
package calendar.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.calendar.action.CalendarAction
import calendar.headers.DatePickerViewModel
import calendar.headers.VisibleDate

/**
 * Pager page content that lays out the days of one week in a row.
 */
class CalendarHorizontalPagerLambda(
    private val viewModel: DatePickerViewModel,
    private val isVisible: kotlin.Boolean,
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: kotlin.Int) {
        Row {
            // page indexes weeks directly, so the pager's page count must not exceed weeks.size,
            // or this lookup throws.
            for (day: VisibleDate in viewModel.weeks[page].days) {
                DayCell(day, viewModel, isVisible, sendCalendarDayAction)
            }
        }
    }
}
