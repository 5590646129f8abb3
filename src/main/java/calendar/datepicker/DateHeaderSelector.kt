package calendar.datepicker

import app.calendar.action.DatePickerState
import app.timeentry4.durationOnDate
import app.timeentry4.findRunning
import app.util.endTimeOrNull
import app.util.toZone
import calendar.headers.CalendarDayHeader
import java.time.Duration
import java.time.format.DateTimeFormatter
import loadable.Executable
import time.TimeService
import com.weltera.common.feature.formatting.DurationFormatter

/**
 * Builds the header for the selected day: its label and the time tracked on it, shown live when a
 * running entry counts toward today.
 */
class DateHeaderSelector(
    private val durationFormatter: DurationFormatter,
    private val timeService: TimeService,
) : Executable<DatePickerState, CalendarDayHeader> {
    private val dateHeaderFormatter =
        DateTimeFormatter.ofPattern("EEEE, MMM dd")

    override suspend fun execute(parameters: DatePickerState): CalendarDayHeader {
        val selectedDate = parameters.selectedDate
        val zoneId = timeService.zoneOffset()
        val entries = parameters
            .timeEntries
            .filter { (_, entry) ->
                val start = entry.startTime.toZone(zoneId)
                // Entries without an end are treated as running until now
                val end = (entry.startTime.endTimeOrNull(entry.duration) ?: timeService
                    .nowDateTime())
                    .toZone(zoneId)

                val startDate = start.toLocalDate()
                val endDate = end.toLocalDate()

                // Keeps every entry whose span covers the selected date, including ones that
                // started on an earlier day.
                val endsOnSelectionDate = selectedDate in startDate..endDate
                endsOnSelectionDate
            }.map { (_, entry) -> entry }

        val runningEntry = entries.findRunning()
        val day = selectedDate.format(dateHeaderFormatter)
        // Only entries with a duration are summed here. The running entry is left out and handled
        // below.
        val entriesOnDate = entries
            .filter { it.duration != null }
            .map { durationOnDate(it, selectedDate, timeService) }

        val total = entriesOnDate
            .fold(Duration.ZERO) { sum, item -> sum + item }

        val durationFormat = parameters.userPreferences.durationFormat

        // The running entry is shown ticking only when the selected day is today. Its start time
        // is passed so the header can keep counting.
        return if (runningEntry != null && selectedDate == timeService.nowDateTime().toLocalDate()) {
            CalendarDayHeader.DayWithRunningTimeEntry(
                day = day,
                startTime = runningEntry.startTime,
                durationFormat = durationFormat,
                duration = total,
            )
        } else {
            // On any other day, the running entry's share of the selected date is added to a fixed
            // total.
            val extra = runningEntry?.let { durationOnDate(it, selectedDate, timeService) } ?: Duration.ZERO
            CalendarDayHeader.StoppedDay(
                day = day,
                duration = durationFormatter.format(total + extra, durationFormat, includeMillis = false),
            )
        }
    }
}
