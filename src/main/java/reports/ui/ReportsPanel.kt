/*
 * Places the reports panel content in a full-width, padded ConstraintLayout. The enabled flag and
 * the action callback go to ReportsPanelContent unchanged.
 */
package reports.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.reports2.ReportEvent as ReportsAction
import app.ui.theme.SpacingTokens

@Composable
fun ReportsPanel(isEnabled: Boolean, sendReportsAction: (ReportsAction) -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacingTokens.space16)
    ) {
        // constrainAs uses this reference with ConstraintAnchors to pin the content to the
        // parent's start, top and end.
        val content = createRef()
        ReportsPanelContent(
            isEnabled = isEnabled,
            sendReportsAction = sendReportsAction,
            modifier = Modifier.constrainAs(content, ConstraintAnchors)
        )
    }
}
