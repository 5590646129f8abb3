/*
 * Bundles one TotalsReport with one ProjectSummaryReport into a single immutable value.
 */
package com.weltera.models.reports

data class ReportData(
    val totalsReport: TotalsReport,
    val projectSummaryReport: ProjectSummaryReport
)
