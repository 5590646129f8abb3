/*
 * Date picker contents: weekday header labels, visible weeks, and the selected week and day.
 */
package calendar.headers

import java.time.DayOfWeek
import java.time.LocalDate

data class DatePickerViewModel(
  val weekHeaderLabels: List<DayOfWeek>,
  val weeks: List<Week>,
  val selectedWeek: Int,
  val selectedDay: LocalDate
)
