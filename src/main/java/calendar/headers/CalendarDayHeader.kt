/*
 * A calendar day header is either a stopped day with a finished hours-sum label, or a day with a
 * running time entry, which carries the duration without that entry plus the entry's start time.
 */
package calendar.headers

import app.timeentry2.DurationFormat

import java.time.Duration
import java.time.OffsetDateTime

sealed class CalendarDayHeader {
  data class StoppedDay(
    val dayLabel: String,
    val hoursSumLabel: String
  ) : CalendarDayHeader()

  data class DayWithRunningTimeEntry(
    val dayLabel: String,
    val durationFormat: DurationFormat,
    val durationWithoutRunningTimeEntry: Duration,
    val runningTimeEntryStartTime: OffsetDateTime
  ) : CalendarDayHeader()
}
