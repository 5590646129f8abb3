/*
 * Describes one calendar cell with its label, status, flags and timestamp.
 */
package app.reports2

import java.time.OffsetDateTime

data class CustomDateRangePickerDay(
    val label: String,
    val status: DayType,
    val isFromCurrentMonth: Boolean,
    val isToday: Boolean,
    val dateTime: OffsetDateTime,
)
