/*
 * Reads the current LoadState from the shared State and hands it to renderWidgetState, so each new
 * value recomposes the widget.
 */
package app.reports.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import repository.TrackedTimeStats
import app.widget3.LoadState

internal class WidgetStateContent2(
    private val widget: TrackedReportsWidget,
    private val widgetState: State<LoadState<TrackedTimeStats>>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() = widget.renderWidgetState(widgetState.value)
}
