/*
 * One chart slice with tracked and billable durations, a percentage, project, nullable client and
 * color.
 */
package com.weltera.models.reports

import java.time.Duration

data class ChartSegment(
    val trackedTime: Duration,
    val billableSeconds: Duration,
    val percentage: Float,
    val projectName: String,
    val clientName: String?,
    val color: String
)
