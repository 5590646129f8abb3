/*
 * Captures a day header view model together with the time service and the duration formatter and
 * format. When invoked, it renders renderDayState with these four values in constructor order.
 */
package calendar.ui

import androidx.compose.runtime.Composable
import app.timeentry2.DurationFormat
import calendar.headers.CalendarDayHeader
import time.TimeService
import com.weltera.common.feature.formatting.DurationFormatter

/**
 * Lambda class for renderDayState
 */
class CalendarHeaderLambda(
    private val viewModel: CalendarDayHeader,
    private val timeService: TimeService,
    private val durationFormatter: DurationFormatter,
    private val durationFormat: DurationFormat,
) {
    @Composable
    operator fun invoke() {
        renderDayState(viewModel, timeService, durationFormatter, durationFormat)
    }
}
