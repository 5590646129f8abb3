/*
 * Shows a tappable banner on the tertiary background colour that holds the report summary, and
 * forwards taps to the controller's onSummaryClicked.
 */
package reports.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.components.ActionBanner
import app.controls.ReportsController
import app.reports2.ReportSummaryViewModel
import app.ui.theme.ThemeColorsAccess

@Composable
internal fun ReportSummaryBanner(
    viewModel: ReportSummaryViewModel,
    controller: ReportsController
) {
    // Only shown for a populated view model with entries in both collections
    if (viewModel != ReportSummaryViewModel.Empty && viewModel.primaryItems.isNotEmpty() && viewModel.secondaryItems.isNotEmpty()) {
        val color = ThemeColorsAccess.current.background.tertiary
        // Keyed on controller, so one click lambda survives recompositions and is rebuilt only
        // when the controller changes.
        val onClick = remember(controller) { { controller.onSummaryClicked() } }
        ActionBanner(onClick, color) {
            ReportSummaryContent(viewModel, controller)
        }
    }
}
