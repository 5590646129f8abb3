/*
 * Pairs a report's date range with what led to it: the first load, the retry button, the calendar,
 * or a shortcut that carries its DateRangeShortcut.
 */
package com.weltera.reports.domain

import app.selection.DateRange
import reporting.DateRangeShortcut

/**
 * A date range the reports load, with where it was chosen.
 */
data class DateRangeSelection(
    val dateRange: DateRange,
    val source: SelectionSource
)

sealed class SelectionSource {
    data object Initial : SelectionSource()
    data object RetryButton : SelectionSource()
    data object Calendar : SelectionSource()
    data class Shortcut(val shortcut: DateRangeShortcut) : SelectionSource()
}
