/*
 * Holds one chart value and whether it lies in the active range.
 */
package repository

data class TrackedTimeChartDataPoint(val point: Float, val isInActiveRange: Boolean)
