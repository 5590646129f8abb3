/*
 * Builds a Compose column at least 96 dp tall that shows a header row only for each view model
 * that is non-null. A day header comes from viewModel and a week pager from viewModel2. A spacer
 * and a divider follow in every case. The time service and the duration formatter and format go
 * only to renderDayState. The visibility flag and the action callback go only to WeekStripePager.
 */
package calendar.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.action.CalendarAction
import app.ui.theme.SpacingTokens
import calendar.headers.CalendarDayHeader
import calendar.headers.DatePickerViewModel
import time.TimeService
import com.weltera.common.feature.formatting.DurationFormatter
import app.timeentry2.DurationFormat

/**
 * Column with the optional day header, the optional week stripe pager and a divider below.
 */
class CalendarDatePickerLambda(
    private val viewModel: CalendarDayHeader?,
    private val viewModel2: DatePickerViewModel?,
    private val timeService: TimeService,
    private val durationFormatter: DurationFormatter,
    private val durationFormat: DurationFormat,
    private val isVisible: kotlin.Boolean,
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
) {
    @Composable
    operator fun invoke() {
        // The column and the spacer both chain from this bare Modifier, so no caller modifier
        // reaches either one.
        val modifier = Modifier
        Column(modifier = modifier.heightIn(min = 96.dp)) {
            // If viewModel is null, the header is skipped and the pager, when present, moves to
            // the top.
            viewModel?.let { it ->
                renderDayState(it, timeService, durationFormatter, durationFormat)
            }
            // If viewModel2 is null as well, only the spacer and the divider render under the
            // minimum height.
            viewModel2?.let { it ->
                WeekStripePager(it, isVisible, sendCalendarDayAction)
            }
            Spacer(modifier = modifier.height(SpacingTokens.space8))
            HorizontalDivider()
        }
    }
}
