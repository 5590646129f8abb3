/*
 * Total and billable duration for one group of a totals report.
 */
package reporting

import java.time.Duration

data class ReportsTotalsGroup(
    val total: Duration,
    val billable: Duration
)
