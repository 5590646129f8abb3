/*
 * One shown day: its label and date, and whether it is selectable and whether it is today.
 */
package calendar.headers

import java.time.LocalDate

data class VisibleDate(
  val dateLabel: String,
  val isSelectable: Boolean,
  val isToday: Boolean,
  val date: LocalDate
)
