/*
 * Pairs the applied report filters with the source that triggered them.
 */
package app.reports2

import filters.ReportFilter

data class AppliedFiltersSelection(
    val filters: ReportFilter,
    val source: FilterSource,
)
