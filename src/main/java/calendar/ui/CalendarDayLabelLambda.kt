/*
 * Holds a day string and a duration string, and renders DayHeader with them when invoked.
 */
package calendar.ui

import androidx.compose.runtime.Composable

/**
 * Lambda class for DayHeader
 */
class CalendarDayLabelLambda(
    private val day: kotlin.String,
    private val duration: kotlin.String,
) {
    @Composable
    operator fun invoke() {
        DayHeader(day, duration)
    }
}
