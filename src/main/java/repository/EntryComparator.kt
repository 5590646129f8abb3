/*
 * Orders summaries by comparing their date strings in natural order, with a null value sorting
 * first.
 */
package repository

import calendar.events.TrackedDurationSummary

class EntryComparator<T> : Comparator<TrackedDurationSummary> {
    override fun compare(a: TrackedDurationSummary, b: TrackedDurationSummary): Int =
        compareValues(a.dateString, b.dateString)
}
