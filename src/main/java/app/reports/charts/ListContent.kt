/*
 * Draws a bar chart of the given points through TimerWidget.renderRows at its default 192 by 46 dp
 * size.
 */
package app.reports.charts

import androidx.compose.runtime.Composable
import repository.TrackedTimeChartDataPoint

internal class ListContent(
    private val owner: TimerWidget,
    private val items: List<TrackedTimeChartDataPoint>,
) {
    @Composable
    operator fun invoke() {
        owner.renderRows(list = items)
    }
}
