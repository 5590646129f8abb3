/*
 * Builds the header for the selected calendar day. It keeps the time entries whose span touches
 * that date in the current zone offset and sums each one's share of the day. It then picks one of
 * two header variants. When findRunning returns an entry and the selected date is today, the
 * header carries that entry's start time; otherwise the entry's share is added into a single
 * formatted total.
 */
package calendar.datepicker

import app.calendar.CalendarState
import app.timeentry4.durationOnDate
import app.timeentry4.findRunning
import app.util.addDuration
import app.util.toZone
import calendar.headers.CalendarDayHeader
import java.time.Duration
import java.time.format.DateTimeFormatter
import loadable.Executable
import time.TimeService
import com.weltera.common.feature.formatting.DurationFormatter
import javax.inject.Inject

typealias DateHeaderSelector = DayHeaderSelector

class DayHeaderSelector @Inject constructor(
    private val durationFormatter: DurationFormatter,
    private val timeService: TimeService,
) : Executable<CalendarState, CalendarDayHeader> {
    /**
     * Produces labels such as "Monday, Jan 05", with day and month names from the default locale.
     */
    private val dateHeaderFormatter =
        DateTimeFormatter.ofPattern("EEEE, MMM dd")

    override suspend fun execute(parameters: CalendarState): CalendarDayHeader {
        val selectedDate = parameters.selectedDate
        val zoneId = timeService.zoneOffset()
        val entries = parameters
            .timeEntries
            .filter { (_, entry) ->
                val start = toZone(entry.startTime, zoneId)
                // Entries without an end are treated as running until now
                val end = toZone(addDuration(entry.startTime, entry.duration) ?: timeService
                    .nowDateTime(), zoneId)

                val startDate = start.toLocalDate()
                val endDate = end.toLocalDate()

                // Keeps an entry if the selected date lies between its start and end dates
                // inclusive, so an entry starting at 23:00 on the 3rd and lasting two hours
                // matches both the 3rd and the 4th.
                val endsOnSelectionDate = selectedDate in startDate..endDate
                endsOnSelectionDate
            }.map { (_, entry) -> entry }

        val runningEntry = entries.findRunning()
        val day = selectedDate.format(dateHeaderFormatter)
        // Entries with a null duration are left out of this total.
        val entriesOnDate = entries
            .filter { it.duration != null }
            .map { it.durationOnDate(selectedDate, timeService) }

        val total = entriesOnDate
            .fold(Duration.ZERO) { sum, item -> sum + item }

        val durationFormat = parameters.userPreferences.durationFormat

        // The running variant gets the total without the running entry, plus that entry's start
        // time. For any other case the running entry's share on the selected date is added to the
        // formatted sum instead.
        return if (runningEntry != null && selectedDate == timeService.nowDateTime().toLocalDate()) {
            CalendarDayHeader.DayWithRunningTimeEntry(
                dayLabel = day,
                durationFormat = durationFormat,
                durationWithoutRunningTimeEntry = total,
                runningTimeEntryStartTime = runningEntry.startTime,
            )
        } else {
            val extra = runningEntry?.durationOnDate(selectedDate, timeService) ?: Duration.ZERO
            CalendarDayHeader.StoppedDay(
                dayLabel = day,
                hoursSumLabel = durationFormatter.format(total + extra, durationFormat, false),
            )
        }
    }
}
