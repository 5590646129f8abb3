package app.widgets.reports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.widgets.ReportsSummaryWidgetState

class ReportsSummaryUpdateLambda(
    private val owner: ReportsSummaryWidget,
    private val data: ReportsSummaryWidgetState,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the captured flags are used, with the lowest bit
        // set.
        owner.renderPieChart(data, isExpanded, composer, updateChangedFlags(changedFlags or 0b0001))
    }
}
