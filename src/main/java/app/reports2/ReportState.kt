/*
 * Lists the distinct pieces of state a report screen can show: empty, invite, error and loading
 * states, the total, amounts, billable data, bar and donut charts with their legend, filter chips
 * and a web-only notice. Each subclass carries just the data its own section needs.
 */
package app.reports2

import reporting.AmountsData
import reporting.BarChartInfo
import reporting.BillableData
import reporting.DonutChartLegendInfo
import reporting.DonutSlice
import filters.GroupSelectionEntity

sealed class ReportState {

    data object Empty : ReportState()

    data object InviteOthers : ReportState()

    data class Error(val errorMessage : String) : ReportState()

    data class Loading(val loadingItem: LoadingItem) : ReportState()

    data class Total(val total: String) : ReportState()

    data class Amounts(val amounts: List<AmountsData>) : ReportState()

    data class Billable(val billableData: BillableData) : ReportState()

    data class BarChart(val info: BarChartInfo) : ReportState()

    data class DonutChart(
        val slices: List<DonutSlice>,
        val groupSelectionEntity: GroupSelectionEntity,
        val animate: Boolean,
    ) : ReportState()

    data class DonutChartLegend(val legend: DonutChartLegendInfo): ReportState()

    data class Filters(val selections: List<FilterSelection>) : ReportState()

    /**
     * The flag controls whether a label about other plans is visible.
     */
    data class AdvancedReportsOnWeb(val availableOnOtherPlansLabelVisible : Boolean) : ReportState()
}
