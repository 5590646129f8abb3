/*
 * Runs during placement. Each call builds a new ContentLambda from the event callback, view model
 * and pager state. It then subcomposes that lambda under the slot key "Pager", and measures and
 * places every child it returns.
 */
package reports.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.reports2.ReportEvent

/**
 * Handles measurement and layout via subcomposeMeasureScope.
 */
class PagerLayoutLambda(
    private val subcomposeMeasureScope: SubcomposeMeasureScope,
    private val pagerState: PagerState,
    private val viewModel: DateRangePickerViewModel,
    private val sendReportsAction: (ReportEvent) -> Unit,
    private val pagerPadding: Constraints
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        val contentLambda = ContentLambda(sendReportsAction, viewModel, pagerState)
        subcomposeMeasureScope.subcompose("Pager", contentLambda).forEach { measurable ->
            with(p1) {
                // Every child gets the same pagerPadding constraints and goes at offset (0, 0)
                // with zIndex 0, so any extra children would overlap the first.
                measurable.measure(pagerPadding).place(0, 0, 0f)
            }
        }
    }
}
