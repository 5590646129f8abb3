package app.widgets.reports

import androidx.compose.runtime.Composable

class ReportsToggleLambda(
    private val owner: ReportsSummaryWidget,
    private val enabled: Boolean,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Calls renderHeader again with the captured enabled flag.
        owner.renderHeader(enabled)
    }
}
