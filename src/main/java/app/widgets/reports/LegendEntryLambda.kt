/*
 * Binds an owner widget to one legend entry so the entry's report body can be handed over as a
 * no-argument composable and drawn later.
 */
package app.widgets.reports

import androidx.compose.runtime.Composable
import reporting.DonutChartLegendInfo

class LegendEntryLambda(
    private val owner: ReportsSummaryWidget,
    private val legendEntry: DonutChartLegendInfo,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Calls renderReport again for this one legend entry.
        owner.renderReport(legendEntry)
    }
}
