/*
 * Captures the reports, capture state, Android View and send-reports receiver, and on invocation
 * passes all four unchanged to ReportItemsSnackbar as composable content.
 */
package reports.ui

import android.view.View
import androidx.compose.runtime.Composable
import app.reports2.ReportState

internal class ReportListLambda(
    private val reports: List<ReportState>,
    private val reportState: CaptureState,
    private val view: View,
    private val sendReportsAction: ReportReceiverReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReportItemsSnackbar(reports, reportState, view, sendReportsAction)
    }
}
