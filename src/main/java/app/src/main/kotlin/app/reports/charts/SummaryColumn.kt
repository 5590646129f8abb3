/*
 * Builds one compact summary column. It starts with a renderSummary block for the primary and
 * secondary durations and the entries, then adds two key-value rows labelled from the
 * total_yesterday and total_this_week strings. firstDuration and secondDuration reach those rows
 * only as formatDuration text.
 */
package app.reports.charts

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import repository.TrackedTimeChartDataPoint
import java.time.Duration

internal class SummaryColumn(
    private val widget: TrackedReportsWidget,
    private val context: Context,
    private val primaryDuration: Duration,
    private val secondaryDuration: Duration,
    private val entries: List<TrackedTimeChartDataPoint>,
    private val firstDuration: Duration,
    private val secondDuration: Duration,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        widget.renderSummary(
            rTitle = context.formatTitle(),
            rDuration = primaryDuration,
            labelDuration = context.getString(R.string.total_toady),
            rSubtitle = secondaryDuration,
            entries = entries,
            null,
        )
        Spacer(GlanceModifier.height(1.dp))
        widget.renderKeyValue(context.getString(R.string.total_yesterday), widget.formatDuration(firstDuration))
        Spacer(GlanceModifier.height(1.dp))
        widget.renderKeyValue(context.getString(R.string.total_this_week), widget.formatDuration(secondDuration))
    }
}
