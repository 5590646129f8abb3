/*
 * Everything the calendar headers show; the picker and the day header may be null.
 */
package calendar.headers

import app.timeentry2.DurationFormat

data class CalendarHeadersViewState(
  val datePickerViewModel: DatePickerViewModel?,
  val calendarDayHeaderViewModel: CalendarDayHeader?,
  val durationFormat: DurationFormat
)
