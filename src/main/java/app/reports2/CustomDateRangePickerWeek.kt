package app.reports2

/**
 * One row of seven day cells of a CustomDateRangePickerMonthInfo page; it reads as the list of its
 * days.
 */
data class CustomDateRangePickerWeek(
    val days: List<CustomDateRangePickerDay>,
) : List<CustomDateRangePickerDay> by days
