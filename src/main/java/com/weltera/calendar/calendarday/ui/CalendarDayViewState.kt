package com.weltera.calendar.calendarday.ui

import app.timeentry2.TimeEntry
import java.time.LocalDate

/**
 * What the calendar day screen shows: the time entries (null before the store's first state), the
 * day shown, that day's page offset from today in the day pager, and whether an entry is running.
 */
data class CalendarDayViewState(
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>?,
    val dateShown: LocalDate,
    val todayOffset: Int,
    val isAnyTimeEntryRunning: Boolean
)
