/*
 * Invoking with a composer renders MonthPager again with the stored pager state, view model and
 * event callback. The stored flags get their lowest bit set and go through updateChangedFlags
 * first.
 */
package reports.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.reports2.ReportEvent
import kotlin.jvm.functions.Function2

internal class PagerScreenFunction(
    private val pagerState: PagerState,
    private val viewModel: DateRangePickerViewModel,
    private val sendReportsAction: (ReportEvent) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        MonthPager(pagerState, viewModel, sendReportsAction, p1, updateChangedFlags(changed or 1))
    }
}
