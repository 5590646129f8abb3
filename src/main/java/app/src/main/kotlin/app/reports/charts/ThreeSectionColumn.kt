/*
 * Stacks three renderSummary sections with 24dp gaps between them. Each section takes a title
 * string, a main duration, a label string, a second duration and its own entry list. The
 * constructor's durations and lists are consumed strictly in order and in pairs: primary and
 * secondary with primaryEntries, third and fourth with secondEntries, fifth and sixth with
 * thirdEntries. Swapping constructor arguments at a call site therefore silently moves values
 * between sections.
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

internal class ThreeSectionColumn(
    private val widget: TrackedReportsWidget,
    private val context: Context,
    private val primaryDuration: Duration,
    private val secondaryDuration: Duration,
    private val primaryEntries: List<TrackedTimeChartDataPoint>,
    private val thirdDuration: Duration,
    private val fourthDuration: Duration,
    private val secondEntries: List<TrackedTimeChartDataPoint>,
    private val fifthDuration: Duration,
    private val sixthDuration: Duration,
    private val thirdEntries: List<TrackedTimeChartDataPoint>,

) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        // Only the first section takes its title from formatTitle on the context; the other two
        // use fixed string resources.
        widget.renderSummary(
            rTitle = context.formatTitle(),
            rDuration = primaryDuration,
            labelDuration = context.getString(R.string.total_toady),
            rSubtitle = secondaryDuration,
            entries = primaryEntries,
            null,
        )
        Spacer(GlanceModifier.height(24.dp))
        widget.renderSummary(
            rTitle = context.getString(R.string.total_yesterday),
            rDuration = thirdDuration,
            labelDuration = context.getString(R.string.total_this_week),
            rSubtitle = fourthDuration,
            entries = secondEntries,
            null,
        )
        Spacer(GlanceModifier.height(24.dp))
        // sixthDuration is passed as rSubtitle, paired with the third_section_label string as
        // labelDuration.
        widget.renderSummary(
            rTitle = context.getString(R.string.total_this_month),
            rDuration = fifthDuration,
            labelDuration = context.getString(R.string.third_section_label),
            rSubtitle = sixthDuration,
            entries = thirdEntries,
            null,
        )
    }
}
