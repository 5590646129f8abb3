/*
 * Holds a month's info, the weekday labels, a modifier and the event callback, and renders
 * MonthView with them each time it is invoked as a composable.
 */
package reports.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reports2.CustomDateRangePickerMonthInfo
import app.reports2.ReportEvent

class WeekLabelsLambda(
    private val modifier: Modifier,
    private val month: CustomDateRangePickerMonthInfo,
    private val daysOfTheWeekLabels: List<String>,
    private val sendReportsAction: (ReportEvent) -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        MonthView(modifier, month, daysOfTheWeekLabels, sendReportsAction)
    }
}
