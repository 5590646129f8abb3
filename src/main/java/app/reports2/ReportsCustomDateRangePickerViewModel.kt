/*
 * Holds everything the custom date range picker renders: month grids, weekday labels, shortcut
 * entries, and whether the selection may be committed.
 */
package app.reports2

import reporting.DateRangeShortcutInfo

data class ReportsCustomDateRangePickerViewModel(
  val months: List<CustomDateRangePickerMonthInfo>,
  val daysOfTheWeekLabels: List<String>,
  val shortcuts: List<DateRangeShortcutInfo>,
  val selectionIsCommittable: Boolean
) {
  companion object {
    val EMPTY = ReportsCustomDateRangePickerViewModel(emptyList(), emptyList(), emptyList(), false)
  }
}
