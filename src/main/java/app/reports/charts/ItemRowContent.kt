/*
 * Draws one bar per chart point, and each bar is followed by a spacer of the same width, so bars
 * and gaps alternate across the row.
 */
package app.reports.charts

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import repository.TrackedTimeChartDataPoint

internal class ItemRowContent(
    private val items: List<TrackedTimeChartDataPoint>,
    private val owner: TimerWidget,
    private val width: Float,
    private val scale: Float,
) {

    @Composable
    operator fun invoke() {
        // Bar height is the point value times scale; with scale 42, a point of 0.5 gives a 21dp
        // bar, and renderStatusIcon keeps every bar at least as tall as it is wide.
        items.forEach { chunk ->
            owner.renderStatusIcon(
                width = width,
                height = chunk.point * scale,
                isInActiveRange = chunk.isInActiveRange,
            )
            // The gap matches the bar width, which is why renderRows gives each point only half of
            // its slot.
            Spacer(modifier = GlanceModifier.width(width.dp).height(scale.dp))
        }
    }
}
