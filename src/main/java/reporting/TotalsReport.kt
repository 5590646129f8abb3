/*
 * Sums the group durations once, at construction, so later changes to the mutable groups list do
 * not update the totals.
 */
package reporting

import com.weltera.models.reports.Resolution
import java.time.Duration

data class TotalsReport(
    val resolution: Resolution,
    val amounts: List<Amount>,
    val groups: MutableList<ReportsTotalsGroup>
) {
    val totalDuration: Duration = groups.foldRight(Duration.ZERO) { g, acc -> acc.plus(g.total) }
    val billableDuration: Duration = groups.foldRight(Duration.ZERO) { g, acc -> acc.plus(g.billable) }
    /**
     * Uses whole seconds; 3600 total and 900 billable gives 25, and a zero total gives 0.
     */
    val billablePercentage: Float = if (totalDuration.seconds > 0) {
        (100f / totalDuration.seconds) * billableDuration.seconds
    } else {
        0f
    }
}
