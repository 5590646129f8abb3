package app.widgets.reports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import reporting.DonutChartLegendInfo

class LegendEntryWithFlagLambda(
    private val owner: ReportsSummaryWidget,
    private val legendEntry: DonutChartLegendInfo,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Redraws the entry title with the saved expanded flag; the incoming changed value is
        // ignored.
        owner.renderReportTitle(legendEntry, isExpanded, composer, updateChangedFlags(changedFlags or 0b0001))
    }
}
