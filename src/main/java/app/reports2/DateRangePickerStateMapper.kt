/*
 * Builds the custom date range picker model from reports state, or EMPTY when no picker selection
 * exists. Otherwise each month stepped from January 2006 to two years ahead becomes a grid padded
 * to six weeks and aligned to the preferred first weekday. Each cell is classed against the
 * selection, and each shortcut is flagged when it covers the same days.
 */
package app.reports2

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.dates.coversSameDaysAs
import app.ranges.stepped
import reporting.DateRangeShortcut
import reporting.DateRangeShortcutInfo
import app.shortcuts.displayName
import app.sync.dateRangeFor
import time.TimeService
import loadable.Executable
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Locale

class DateRangePickerStateMapper @Inject constructor(
  @ApplicationContext private val context: Context,
  private val timeService: TimeService
) : Executable<ReportsState, ReportsCustomDateRangePickerViewModel> {
  private val monthFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())

  override suspend fun execute(state: ReportsState): ReportsCustomDateRangePickerViewModel =
      if (state.localState.datePickerDateRangeSelection == null) {
        ReportsCustomDateRangePickerViewModel.EMPTY
      } else state.run {
        val now = timeService.nowDateTime()

        val beyondSelectable = now.plusYears(2)
        // Keeps now's time of day and offset but moves to January 1, 2006.
        val selectableRangeStart = now.withYear(2006).with(TemporalAdjusters.firstDayOfYear())

        val selectableRange = selectableRangeStart..beyondSelectable

        preferences.run {
          val dayOfWeek = firstDayOfTheWeek

          localState.run {
            val selectionRange = datePickerDateRangeSelection!!

            val months = selectableRange.stepped(ChronoUnit.MONTHS).map { month: OffsetDateTime ->

              val selectableDaysStart = selectableRangeStart.toLocalDate()
              val selectableDaysEnd = beyondSelectable.toLocalDate()

              val monthLength = YearMonth.from(month).lengthOfMonth()

              val startDayOfWeek = month.dayOfWeek.ordinal
              // Leading cells from the previous month, so the month's date lands in its weekday
              // column. For example, preferred Monday (ordinal 0) and a Wednesday (2) give 2,
              // while preferred Sunday (6) and a Monday (0) give (0 - 6 + 7) % 7 = 1.
              val paddingFrontDays = (startDayOfWeek - dayOfWeek.ordinal + 7) % 7

              val dayCount = monthLength + paddingFrontDays
              // Completes the last row, and adds a full row of 7 when dayCount is already a
              // multiple of 7.
              val paddingBackDays = 7 - dayCount % 7

              val dayCountWithBackPadding = dayCount + paddingBackDays
              val alwaysDisplayedRows = 6
              val maxDayCount = alwaysDisplayedRows * 7

              // Tops the grid up to 42 cells; for example, 31 days with 2 leading cells give 33, 2
              // trailing cells make 35, and 7 more reach 42.
              val paddingDaysForConsistentCalendarSize =
                  maxDayCount - (dayCountWithBackPadding)

              val allDays = (month.plusDays(-paddingFrontDays.toLong()))..
                  (month.with(TemporalAdjusters.lastDayOfMonth()).plusDays((paddingBackDays + paddingDaysForConsistentCalendarSize).toLong()))

              val firstSelectedDay = selectionRange.start.toLocalDate()
              val lastSelectedDay = selectionRange.end?.toLocalDate()
              val today = now.toLocalDate()

              // While only the start is picked, the end may lie at most about a year around it
              val earliestSelectableDay = firstSelectedDay.minusDays(365)
              val latestSelectableDay = firstSelectedDay.plusDays(364)

              val days = allDays.stepped(ChronoUnit.DAYS).map { day: OffsetDateTime ->
                val date = day.toLocalDate()
                // Besides label and type, a cell records whether it belongs to the displayed month
                // rather than padding, whether it is today, and its date-time.
                CustomDateRangePickerDay(
                    day.dayOfMonth.toString(),
                    if (lastSelectedDay == null) {
                      when {
                        firstSelectedDay == date -> DayType.FirstAndLastDay
                        // Only the start is picked, so a day is enabled when it lies both in the
                        // overall selectable span and in the window from 365 days before to 364
                        // days after the start.
                        !date.isBefore(selectableDaysStart) && !date.isBefore(earliestSelectableDay) &&
                            !date.isAfter(selectableDaysEnd) && !date.isAfter(latestSelectableDay) ->
                          DayType.Enabled
                        else -> DayType.Disabled
                      }
                    } else {
                      when {
                        // Both ends are picked, so the year window no longer applies and any day
                        // in the selectable span outside the range stays enabled.
                        firstSelectedDay == date && lastSelectedDay == date -> DayType.FirstAndLastDay
                        firstSelectedDay == date -> DayType.FirstDay
                        lastSelectedDay == date -> DayType.LastDay
                        date in firstSelectedDay..lastSelectedDay -> DayType.Middle
                        date in selectableDaysStart..selectableDaysEnd -> DayType.Enabled
                        else -> DayType.Disabled
                      }
                    },
                    day.month == month.month,
                    day.toLocalDate() == today,
                    day
                )
              }

              CustomDateRangePickerMonthInfo(
                  monthFormatter.format(month),
                  selectionRange,
                  allDays,
                  days
              )
            }

            // Seven narrow weekday labels in the default locale, starting at the preferred first
            // weekday and wrapping around the week.
            val daysOfTheWeekLabels = (0L until 7L).map { dayOfWeek.plus(it) }
                .map { it.getDisplayName(TextStyle.NARROW, Locale.getDefault()) }
                .toList()

            val firstDayOfWeek = preferences.firstDayOfTheWeek

            val selectedDateRange =
              localState.datePickerDateRangeSelection ?: localState.resolveDateRange(timeService, firstDayOfWeek)

            // The model is committable whenever a selection exists, since this branch only runs
            // then.
            ReportsCustomDateRangePickerViewModel(
                months,
                daysOfTheWeekLabels,
                DateRangeShortcut.values().map { shortcut: DateRangeShortcut ->
                  val shortcutRange = shortcut.dateRangeFor(timeService, firstDayOfWeek)
                  DateRangeShortcutInfo(
                      shortcut.displayName(context),
                      shortcut,
                      selectedDateRange.coversSameDaysAs(shortcutRange)
                  )
                },
                selectionIsCommittable = true
            )
          }
        }
      }
}
