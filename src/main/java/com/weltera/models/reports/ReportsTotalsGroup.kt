/*
 * Value pairing a total Duration with the billable Duration of one group.
 */
package com.weltera.models.reports

import java.time.Duration

data class ReportsTotalsGroup(
    val total: Duration,
    val billable: Duration
)
