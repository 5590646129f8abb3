package app.widgets.reports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.widgets.ReportsSummaryWidgetState

class ReportsSummaryHeaderLambda(
    private val owner: ReportsSummaryWidget,
    private val data: ReportsSummaryWidgetState,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags plus the lowest bit go to
        // renderContent.
        owner.renderContent(data, isExpanded, composer, updateChangedFlags(changedFlags or 0b0001))
    }
}
