/*
 * Stores an item, modifier and duration format and, when invoked, renders DurationAndIcons with
 * them in that positional order.
 */
package app.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ColumnLayoutItem
import app.timeentry2.DurationFormat

// Re-invokes the duration and icons row with the captured arguments.
internal class CalendarItemDurationComposable(
    private val calendarItem: ColumnLayoutItem,
    private val modifier: Modifier,
    private val durationFormat: DurationFormat,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        DurationAndIcons(calendarItem, modifier, durationFormat)
    }
}
