/*
 * Combines a Resolution with a list of Amount values and a list of ReportsTotalsGroup durations.
 */
package com.weltera.models.reports

data class TotalsReport(
    val resolution: Resolution,
    val amounts: List<Amount>,
    val groups: List<ReportsTotalsGroup>
)
