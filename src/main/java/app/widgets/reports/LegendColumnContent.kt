package app.widgets.reports

import androidx.compose.runtime.Composer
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
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The title is always drawn with the expanded flag false, whatever isExpanded holds; 520
        // and 72 are fixed changed flags.
        owner.renderReportTitle(legendEntry, false, composer, 520)
        owner.renderReport(legendEntry, composer, 72)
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
