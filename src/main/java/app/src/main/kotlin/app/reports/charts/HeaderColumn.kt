/*
 * Draws the header of a Glance column: two 15sp text lines (bold, then medium), the compact times
 * for the entries, and a title line carrying the formatted total. Work beyond the two texts is
 * delegated to the widget, so this class only fixes the order and the spacing.
 */
package app.reports.charts

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import repository.TrackedTimeChartDataPoint
import java.time.Duration

internal class HeaderColumn(
    private val widget: TrackedReportsWidget,
    private val context: Context,
    private val entries: List<TrackedTimeChartDataPoint>,
    private val duration: Duration,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        Text(
            text = context.getString(R.string.total_tracked),
            style = TextStyle(
                color = colorProvider(baseColor(), LocalColorSet.current.textColor, LocalColorSet.current.textColor),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        Text(
            text = context.getString(R.string.last_30_days).lowercase(),
            style = TextStyle(
                color = colorProvider(baseColor(), LocalColorSet.current.textColor, LocalColorSet.current.textColor),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
        Spacer(GlanceModifier.height(4.dp))
        widget.renderCompactTimes(entries, 144.dp)
        Spacer(GlanceModifier.height(2.dp))
        // The numeric duration argument is fixed at 0. The caller's duration reaches renderTitle
        // only as the string from formatDuration.
        widget.renderTitle(
            duration = 0,
            pDurationString = widget.formatDuration(duration),
        )
    }
}
