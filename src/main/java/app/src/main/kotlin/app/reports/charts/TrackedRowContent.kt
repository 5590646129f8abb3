/*
 * Fills a Glance row with two parts side by side. On one side is a 120dp-wide column built by
 * DurationColumnContent from the label and subtitle with their durations. On the other is a box
 * holding ListContent for the entries.
 */
package app.reports.charts

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import repository.TrackedTimeChartDataPoint
import java.time.Duration

internal class TrackedRowContent(
    private val widget: TrackedReportsWidget,
    private val label: String,
    private val labelDuration: Duration,
    private val subtitle: String,
    private val subtitleDuration: Duration,
    private val entries: List<TrackedTimeChartDataPoint>,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun RowScope.invoke() {
        Column(modifier = GlanceModifier.width(120.dp)) {
            // The trailing () invokes the built content object immediately, inside this column's
            // scope.
            DurationColumnContent(
                widget = widget,
                label = label,
                labelDuration = labelDuration,
                subtitle = subtitle,
                subtitleDuration = subtitleDuration,
            )()
        }
        // fillMaxWidth gives the list the row's remaining width after the fixed column, and the
        // 22dp bottom padding applies only to the list side.
        Box(modifier = GlanceModifier.padding(bottom = 22.dp).fillMaxWidth()) {
            ListContent(
                widget = widget,
                entries = entries,
            )()
        }
    }

}
