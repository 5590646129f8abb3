package app.widgets.reports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import reporting.DonutChartLegendInfo

class LegendEntryLambda(
    private val owner: ReportsSummaryWidget,
    private val legendEntry: DonutChartLegendInfo,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Calls renderReport again for this one legend entry with its saved flags.
        owner.renderReport(legendEntry, composer, updateChangedFlags(changedFlags or 0b0001))
    }
}
