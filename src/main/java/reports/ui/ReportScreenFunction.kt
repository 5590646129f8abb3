/*
 * Invoking with a composer renders CalendarContent again with the stored view model and event
 * callback. The stored flags get their lowest bit set and go through updateChangedFlags first.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.reports2.ReportEvent
import kotlin.jvm.functions.Function2

internal class ReportScreenFunction(
    private val viewModel: DateRangePickerViewModel,
    private val sendReportsAction: (ReportEvent) -> Unit,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        return CalendarContent(viewModel, sendReportsAction, p1, updateChangedFlags(changedFlags or 1))
    }
}
