/*
 * Pairs the totals report with the segments of the grouped chart.
 */
package reporting

data class ReportData(
    val totalsReport: TotalsReport,
    val groupedChartSegments: List<GroupedChartSegment>
)
