/*
 * Composable content that receives scaffold padding. It renders ShowReportItems with the capture
 * state, then ReportsList with the same reports, enabled flag and receiver.
 */
package reports.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reports2.ReportState
import app.ui.theme.SpacingTokens

internal class PagerContentLambda(
    private val state: CaptureState,
    private val reports: List<ReportState>,
    private val isEnabled: Boolean,
    private val onSendReports: ReportReceiverReference
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        ShowReportItems(state, reports, isEnabled, onSendReports)
        // The supplied padding is applied first, and an extra bottom inset of space40 is added on
        // top of it.
        ReportsList(Modifier
            .padding(paddingValues)
            .padding(bottom = SpacingTokens.space40), reports, isEnabled, onSendReports)
    }
}
