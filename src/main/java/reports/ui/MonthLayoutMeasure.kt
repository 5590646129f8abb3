/*
 * Acts as a subcompose measure policy. It subcomposes the month content under the slot key "Month"
 * and measures every child with the incoming constraints. It then sizes the layout to the largest
 * child and hands placement to PagerLayoutLambda, along with the pager state, view model and send
 * action.
 */
package reports.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.settings.ui2.SendActionRef
import app.ui.components.TextContentLambda
import kotlin.math.max

internal class MonthLayoutMeasure(
    private val sendReportsAction: SendActionRef,
    private val viewModel: DateRangePickerViewModel,
    private val pagerState: PagerState
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        val measurables = scope.subcompose("Month", TextContentLambda(1, viewModel))
        val placeables = measurables.map { it.measure(constraints) }
        // Width and height are maxed separately, so the result can be larger than any single
        // child: children of 100x20 and 60x40 give 100x40, and no children give 0x0.
        var maxWidth = 0
        var maxHeight = 0
        for (placeable in placeables) {
            maxWidth = max(maxWidth, placeable.width)
            maxHeight = max(maxHeight, placeable.height)
        }
        // No alignment lines are reported. PagerLayoutLambda receives the original constraints,
        // not the measured size.
        return scope.layout(maxWidth, maxHeight, emptyMap(),
            PagerLayoutLambda(scope, pagerState, viewModel, sendReportsAction, constraints))
    }
}
