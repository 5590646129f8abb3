/*
 * Fills a Glance lazy list with one item per legend entry, each a Column holding that entry's
 * LegendColumnContent.
 */
package app.widgets.reports

import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.layout.Column
import reporting.DonutChartLegendInfo

class LegendLazyListBuilder(
    private val legend: List<DonutChartLegendInfo>,
    private val owner: ReportsSummaryWidget,
    private val showValues: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val legend: List<DonutChartLegendInfo> = legend
        // Every item gets UnspecifiedItemId, so items are identified by position only; an empty
        // legend adds no items.
        lazyListScope.items(
            count = legend.size,
            itemId = { LazyListScope.UnspecifiedItemId },
            itemContent = { index ->
                Column { LegendColumnContent(owner, legend[index], showValues).invoke(this) }
            },
        )
    }
}
