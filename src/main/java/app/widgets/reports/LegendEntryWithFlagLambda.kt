/*
 * Binds a legend entry and an expanded flag to the owner widget; invoking it draws the entry title
 * with that flag, whereas LegendColumnContent always passes false.
 */
package app.widgets.reports

import androidx.compose.runtime.Composable
import reporting.DonutChartLegendInfo

class LegendEntryWithFlagLambda(
    private val owner: ReportsSummaryWidget,
    private val legendEntry: DonutChartLegendInfo,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Redraws the entry title with the saved expanded flag.
        owner.renderReportTitle(legendEntry, isExpanded)
    }
}
