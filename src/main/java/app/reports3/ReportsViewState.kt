/*
 * Holds the immutable reports screen state, whose defaults describe an empty screen: no items, an
 * empty picker, no scroll request and an uninitialized report file.
 */
package app.reports3

import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.reports2.ReportState
import loadable.Loadable
import java.io.File

data class ReportsViewState(
    val reportItems: List<ReportState> = listOf(),
    val dateRangePickerViewModel: DateRangePickerViewModel = DateRangePickerViewModel.EMPTY,
    val shouldScrollToTop: Boolean = false,
    val reportGenerationStatus: Loadable<File> = Loadable.Uninitialized
)
