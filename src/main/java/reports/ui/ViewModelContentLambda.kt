/*
 * Holds the filter state and event callback and, when invoked as a composable, renders
 * ShowReportsScreen with them.
 */
package reports.ui

import androidx.compose.runtime.Composable
import app.reports2.ReportEvent
import app.reports2.ReportState

class ViewModelContentLambda(
    private val viewModel: ReportState.Filters,
    private val sendReportsAction: (ReportEvent) -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        ShowReportsScreen(viewModel, sendReportsAction)
    }
}
