/*
 * Holds one picker day with its modifier and event callback, and renders DayCell with them each
 * time it is invoked as a composable.
 */
package reports.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reports2.CustomDateRangePickerDay
import app.reports2.ReportEvent

class DayCellLambda(
    private val day: CustomDateRangePickerDay,
    private val modifier: Modifier,
    private val sendReportsAction: (ReportEvent) -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        DayCell(day, modifier, sendReportsAction)
    }
}
