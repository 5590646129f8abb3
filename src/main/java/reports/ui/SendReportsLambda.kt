/*
 * Composable content that forwards the date-range picker view model and send action to
 * CalendarContent, holding no state beyond those two references.
 */
package reports.ui

import androidx.compose.runtime.Composable
import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.settings.ui2.SendActionRef

internal class SendReportsLambda(
    private val viewModel: DateRangePickerViewModel,
    private val sendReportsAction: SendActionRef
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CalendarContent(viewModel, sendReportsAction)
    }
}
