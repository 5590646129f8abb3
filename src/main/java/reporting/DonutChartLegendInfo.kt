/*
 * One legend row: project name, colour hex, percentage and duration, all strings.
 */
package reporting

data class DonutChartLegendInfo(
    val projectName: String,
    val projectColorHex: String,
    val percentage: String,
    val duration: String
)
