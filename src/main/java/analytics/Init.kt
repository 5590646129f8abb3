/*
 * Holds a start time in milliseconds and the filter source of a selection.
 */
package analytics

import app.reports2.FilterSource

data class Init(
    val startTimeMillis: Long,
    val selectionSource: FilterSource
)
