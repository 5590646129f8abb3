/*
 * Tracked time and share for each segment; id, secondary name and colour may be null.
 */
package reporting

import java.time.Duration

data class GroupedChartSegment(
    val rawId: Long?,
    val trackedTime: Duration,
    val percentage: Float,
    val primaryName: String,
    val secondaryName: String?,
    val color: String?,
)
