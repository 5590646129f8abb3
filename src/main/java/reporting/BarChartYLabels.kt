/*
 * Three text labels for a bar chart's top, middle and bottom.
 */
package reporting

data class BarChartYLabels(
    val top: String,
    val middle: String,
    val bottom: String
)
