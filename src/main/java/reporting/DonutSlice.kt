/*
 * A labelled, coloured donut slice with its percentage and angular extent.
 */
package reporting

data class DonutSlice(
    val label: String,
    val color: String,
    val percentage: Float,
    val startAngle: Float,
    val sweepAngle: Float
)
