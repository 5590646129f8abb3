/*
 * Holds overall tracked and billable durations, a billable percentage and the ChartSegment list.
 */
package com.weltera.models.reports

import java.time.Duration

data class ProjectSummaryReport(
    val totalSeconds: Duration,
    val billableSeconds: Duration,
    val billablePercentage: Float,
    val segments: List<ChartSegment>
)
