/*
 * Stacks two renderSummary sections separated by 24dp. The first is titled by formatTitle and gets
 * primaryDuration, secondaryDuration and primaryEntries. The second is titled from total_yesterday
 * and gets thirdDuration, fourthDuration and secondEntries. Both sections are built argument for
 * argument like the first two sections of ThreeSectionColumn.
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

internal class TwoSectionColumn(
    private val widget: TrackedReportsWidget,
    private val context: Context,
    private val primaryDuration: Duration,
    private val secondaryDuration: Duration,
    private val primaryEntries: List<TrackedTimeChartDataPoint>,
    private val thirdDuration: Duration,
    private val fourthDuration: Duration,
    private val secondEntries: List<TrackedTimeChartDataPoint>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        widget.renderSummary(
            rTitle = context.formatTitle(),
            rDuration = primaryDuration,
            labelDuration = context.getString(R.string.total_toady),
            rSubtitle = secondaryDuration,
            entries = primaryEntries,
            null,
        )
        Spacer(GlanceModifier.height(24.dp))
        // Constructor arguments are matched by position, so thirdDuration and fourthDuration must
        // be the values meant for this second section, with total_this_week as its label.
        widget.renderSummary(
            rTitle = context.getString(R.string.total_yesterday),
            rDuration = thirdDuration,
            labelDuration = context.getString(R.string.total_this_week),
            rSubtitle = fourthDuration,
            entries = secondEntries,
            null,
        )
    }
}
