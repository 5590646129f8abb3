/*
 * Holds everything a bar chart needs: bars, axis labels, scaling factor.
 */
package reporting

data class BarChartInfo(
    val bars: List<Bar>,
    val xLabels: List<String>,
    val yLabels: BarChartYLabels,
    val barsScalingFactor: Float
)
