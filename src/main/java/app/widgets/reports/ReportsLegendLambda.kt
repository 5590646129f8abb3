/*
 * Captures a modifier, a legend list and an expanded flag, so the owner's renderReportList can be
 * passed as a no-argument composable slot and run later with exactly those values.
 */
package app.widgets.reports

import androidx.compose.runtime.Composable
import reporting.DonutChartLegendInfo
import androidx.glance.GlanceModifier

class ReportsLegendLambda(
    private val owner: ReportsSummaryWidget,
    private val modifier: GlanceModifier,
    private val legend: List<DonutChartLegendInfo>,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Forwards to renderReportList with the captured arguments.
        owner.renderReportList(modifier, legend, isExpanded)
    }
}
