package com.weltera.common.feature.timeentry.extensions

import app.timeentry2.TimeEntry

/**
 * The time entry that is running: the one without a duration yet. Deleted entries never count.
 */
fun <K> Map<K, TimeEntry>.runningTimeEntryOrNull(): TimeEntry? =
    values.firstOrNull { timeEntry -> timeEntry.duration == null && !timeEntry.isDeleted }

/**
 * The running entry among these entries, by the same rule as the map form above.
 */
fun Iterable<TimeEntry>.runningTimeEntryOrNull(): TimeEntry? =
    firstOrNull { timeEntry -> timeEntry.duration == null && !timeEntry.isDeleted }
