/*
 * Draws one legend entry in a column: its title through the owner's renderReportTitle, its report
 * body through renderReport, then a gap. LegendLazyListBuilder creates one instance per list item
 * and passes showValues as isExpanded.
 */
package app.widgets.reports

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.compose.ui.unit.dp
import reporting.DonutChartLegendInfo

class LegendColumnContent(
    private val owner: ReportsSummaryWidget,
    private val legendEntry: DonutChartLegendInfo,
    private val isExpanded: Boolean,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The title is always drawn with the expanded flag false, whatever isExpanded holds.
        owner.renderReportTitle(legendEntry, false)
        owner.renderReport(legendEntry)
        // The gap after each entry is 4 dp when isExpanded is true and 10 dp otherwise.
        Spacer(
            modifier = GlanceModifier.height(
                height = if (isExpanded) {
                    4.dp
                } else {
                    10.dp
                },
            ),
        )
    }
}
