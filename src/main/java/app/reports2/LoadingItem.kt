/*
 * Seven sections; each constant is a plain marker without data or behaviour.
 */
package app.reports2

/**
 * The report section a loading placeholder stands in for while the report data loads.
 */
enum class LoadingItem {
    DatePicker,
    Total,
    Billable,
    Amounts,
    BarChart,
    DonutChart,
    DonutChartLegend,
}
