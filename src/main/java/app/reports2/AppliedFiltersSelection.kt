package app.reports2

import filters.FilterSet

/**
 * Pairs the filter set with the FilterSource that produced it.
 */
data class AppliedFiltersSelection(
    val filters: FilterSet,
    val source: FilterSource,
)
