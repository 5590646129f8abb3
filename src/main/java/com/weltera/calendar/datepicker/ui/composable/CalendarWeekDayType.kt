/*
 * Exactly one value applies to each day; being both today and selected is its own case rather than
 * two separate flags.
 */
package com.weltera.calendar.datepicker.ui.composable

/**
 * How a day of the week stripe is drawn: not selectable, selectable, today, the selected day, or
 * today while it is the selected day.
 */
enum class CalendarWeekDayType {
    Disabled,
    Enabled,
    Today,
    Selected,
    TodaySelected
}
