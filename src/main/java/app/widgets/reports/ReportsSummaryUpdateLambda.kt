/*
 * Holds a widget state and an expanded flag; invoking it runs the owner's renderPieChart with
 * them, so the donut can fill a no-argument composable slot.
 */
package app.widgets.reports

import androidx.compose.runtime.Composable
import app.widgets.ReportsSummaryWidgetState

class ReportsSummaryUpdateLambda(
    private val owner: ReportsSummaryWidget,
    private val data: ReportsSummaryWidgetState,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Draws the donut again with the captured data.
        owner.renderPieChart(data, isExpanded)
    }
}
