package app.dates

import app.selection.DateRange

/**
 * True when both ranges start on the same day and end on the same day; an open end only matches
 * another open end.
 */
fun DateRange.coversSameDaysAs(other: DateRange): Boolean =
    start.toLocalDate() == other.start.toLocalDate() &&
        end?.toLocalDate() == other.end?.toLocalDate()
