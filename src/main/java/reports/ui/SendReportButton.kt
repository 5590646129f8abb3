/*
 * Shows an empty-state view titled with the billable string and gives it an action that sends
 * ReportEvent.SendReport; remember keeps that action until onSendReport changes.
 */
package reports.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.reports2.ReportEvent
import app.ui.components.emptyStateView
import app.ui2.R

@Composable
fun SendReportButton(
    onSendReport: (event: ReportEvent.SendReport) -> Unit,
) {
    emptyStateView(
        title = stringResource(id = R.string.billable),
        action = remember(onSendReport) { { onSendReport(ReportEvent.SendReport) } })
}
