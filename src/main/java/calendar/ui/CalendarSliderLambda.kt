/*
 * Captures everything renderDayWithHints takes and forwards it in constructor order when invoked.
 * That covers the day header and date picker view models, the action callback, the time service,
 * the duration formatter and format, the visibility flag, the hint set and the TimerEventHandler.
 */
package calendar.ui

import androidx.compose.runtime.Composable
import app.calendar.action.CalendarAction
import app.timeentry2.AnalyticsEvent
import app.timeentry2.DurationFormat
import app.ui2.TimerEventHandler
import calendar.headers.CalendarDayHeader
import calendar.headers.DatePickerViewModel
import time.TimeService
import com.weltera.common.feature.formatting.DurationFormatter

/**
 * Lambda class for renderDayWithHints
 */
class CalendarSliderLambda(
    private val viewModel: CalendarDayHeader,
    private val dayState: DatePickerViewModel,
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
    private val timeService: TimeService,
    private val durationFormatter: DurationFormatter,
    private val durationFormat: DurationFormat,
    private val isVisible: kotlin.Boolean,
    private val visibleHints: kotlin.collections.Set<AnalyticsEvent>,
    private val scrollBehavior: TimerEventHandler,
) {
    @Composable
    operator fun invoke() {
        // dayState is passed as the second argument and is a DatePickerViewModel, not a single
        // VisibleDate.
        renderDayWithHints(viewModel, dayState, sendCalendarDayAction, timeService, durationFormatter, durationFormat, isVisible, visibleHints, scrollBehavior)
    }
}
