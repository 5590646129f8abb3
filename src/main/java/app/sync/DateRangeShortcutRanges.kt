/*
 * Turns a date range shortcut into a concrete DateRange. It picks the first and last calendar day
 * from today and the week start, then widens them to the start and end of day at the time
 * service's offset.
 */
package app.sync

import app.selection.DateRange
import reporting.DateRangeShortcut
import time.TimeService
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters

/**
 * The days a shortcut covers, from the start of its first day to the end of its last day, in the
 * time service's zone.
 */
fun DateRangeShortcut.dateRangeFor(timeService: TimeService, firstDayOfWeek: DayOfWeek): DateRange {
    val today = timeService.today()
    // previousOrSame keeps today when it is already the week's first day; with a Monday start on
    // Wednesday the 10th, this gives Monday the 8th.
    val weekStart = today.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
    val (first, last) = when (this) {
        DateRangeShortcut.Today -> today to today
        DateRangeShortcut.Yesterday -> today.minusDays(1) to today.minusDays(1)
        DateRangeShortcut.ThisWeek -> weekStart to weekStart.plusDays(6)
        // Runs from seven days before this week's start to the day before it, so it never overlaps
        // ThisWeek.
        DateRangeShortcut.LastWeek -> weekStart.minusWeeks(1) to weekStart.minusDays(1)
        DateRangeShortcut.ThisMonth -> today.withDayOfMonth(1) to today.with(TemporalAdjusters.lastDayOfMonth())
    }
    return DateRange(first.startOf(timeService), last.endOf(timeService))
}

private fun LocalDate.startOf(timeService: TimeService) =
    atStartOfDay(timeService.zoneOffset()).toOffsetDateTime()

private fun LocalDate.endOf(timeService: TimeService) =
    atTime(LocalTime.MAX).atZone(timeService.zoneOffset()).toOffsetDateTime()
