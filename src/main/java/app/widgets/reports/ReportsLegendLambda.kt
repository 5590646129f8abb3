package app.widgets.reports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import reporting.DonutChartLegendInfo
import androidx.glance.GlanceModifier

class ReportsLegendLambda(
    private val owner: ReportsSummaryWidget,
    private val modifier: GlanceModifier,
    private val legend: List<DonutChartLegendInfo>,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Forwards to renderReportList with the captured arguments; the caller's changed value is
        // not used.
        owner.renderReportList(modifier, legend, isExpanded, composer, updateChangedFlags(changedFlags or 0b0001))
    }
}
