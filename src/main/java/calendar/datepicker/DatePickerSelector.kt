/*
 * Builds the date picker grid on the IO dispatcher as a list of seven-day weeks that start on the
 * user's first day of the week. The grid spans from startOfWeek of the date 56 days before now to
 * six days past startOfWeek of the date 56 days after. Each day gets a two-digit label and a flag
 * for whether it lies within those 56 days either side of now. The row holding the selected date
 * is reported by index.
 */
package calendar.datepicker

import app.calendar.CalendarState
import com.weltera.komposable.scope.DispatcherProvider
import app.util.startOfWeek
import calendar.headers.DatePickerViewModel
import calendar.headers.VisibleDate
import calendar.headers.Week
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.withContext
import loadable.Executable
import time.TimeService
import javax.inject.Inject

class DatePickerSelector @Inject constructor(
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider,
) : Executable<CalendarState, DatePickerViewModel> {
    private val dayFormatter = DateTimeFormatter.ofPattern("dd")

    override suspend fun execute(request: CalendarState) = withContext(dispatcherProvider.io) {
        val selectedDate = request.selectedDate
        val now = timeService.nowDateTime()
        val startDayOfWeek = request.userPreferences.firstDayOfTheWeek
        val orderOfWeek =
            (0..6).map { i ->
                val index = (startDayOfWeek.value - 1 + i) % 7

                DayOfWeek.of(index + 1)
            }

        // Dates within eight weeks around today are visible; the grid is padded to whole weeks
        val rangeStart = now.minusDays(56).toLocalDate()
        val rangeEnd = now.plusDays(56).toLocalDate()
        val before = now.minusDays(56)
        val after = now.plusDays(56)

        val startOfFirstWeek = startOfWeek(before, startDayOfWeek).toLocalDate()
        // Ending six days after the last week's start makes the day count a multiple of seven, so
        // every subList below has exactly seven elements.
        val endOfLastWeek = startOfWeek(after, startDayOfWeek).plusDays(6).toLocalDate()

        val monthRange = startOfFirstWeek..endOfLastWeek

        val startOfToday = now.toLocalDate()

        // Padding days outside the 56-day window are still listed but marked not selectable.
        val dates =
            generateSequence(monthRange.start) { it.plus(1, ChronoUnit.DAYS) }.takeWhile { it <= monthRange.endInclusive }.toList().map { date ->
                VisibleDate(
                    dateLabel = dayFormatter.format(date),
                    isSelectable = date in rangeStart..rangeEnd,
                    isToday = (date.dayOfYear == startOfToday.dayOfYear),
                    date = date,
                )
            }

        val weeks =
            if (dates.isEmpty()) {
                emptyList()
            } else {
                (dates.indices step 7).map { index -> Week(dates.subList(index, index + 7)) }
            }

        // Yields -1 when the selected date falls in no row.
        val targetWeekIndex = weeks.indexOfFirst { row ->
            val minDate = row.dates.first().date
            val maxDate = row.dates.last().date
            (selectedDate in minDate..maxDate)
        }

        DatePickerViewModel(
            weekHeaderLabels = orderOfWeek,
            weeks = weeks,
            selectedWeek = targetWeekIndex,
            selectedDay = selectedDate,
        )
    }
}
