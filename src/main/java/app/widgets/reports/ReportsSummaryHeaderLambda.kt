/*
 * Holds a widget state and an expanded flag; invoking it runs the owner's renderContent with them,
 * so that body can fill a no-argument composable slot.
 */
package app.widgets.reports

import androidx.compose.runtime.Composable
import app.widgets.ReportsSummaryWidgetState

class ReportsSummaryHeaderLambda(
    private val owner: ReportsSummaryWidget,
    private val data: ReportsSummaryWidgetState,
    private val isExpanded: Boolean,
    private val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Draws the content again with the captured data.
        owner.renderContent(data, isExpanded)
    }
}
