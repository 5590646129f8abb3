/*
 * One picker month: its title, selected and displayed ranges, and day cells.
 */
package app.reports2

import app.selection.DateRange
import java.time.OffsetDateTime

data class CustomDateRangePickerMonthInfo(
    val monthDisplay: String,
    val selectedRange: DateRange,
    val displayedRange: ClosedRange<OffsetDateTime>,
    val days: List<CustomDateRangePickerDay>
) {
    /**
     * Built once on first read, with no synchronization; 15 days would give rows of 7, 7 and 1.
     */
    val weeks: List<CustomDateRangePickerWeek> by lazy(LazyThreadSafetyMode.NONE) {
        days.chunked(7).map { dayList -> CustomDateRangePickerWeek(dayList) }
    }
}
