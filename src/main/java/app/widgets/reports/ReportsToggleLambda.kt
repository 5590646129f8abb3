package app.widgets.reports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ReportsToggleLambda(
    private val owner: ReportsSummaryWidget,
    private val enabled: Boolean,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Calls renderHeader again with the captured enabled flag and flags with the lowest bit
        // set.
        owner.renderHeader(enabled, composer, updateChangedFlags(changedFlags or 0b0001))
    }
}
