package app.calendar.ui

import androidx.compose.runtime.Composable
import app.calendar.ColumnLayoutItem
import app.timeentry2.UserPreferences

// Re-invokes the time entry layout with the captured arguments.
internal class CalendarItemHighlightComposable(
    private val isHighlighted: Boolean,
    private val calendarItem: ColumnLayoutItem,
    private val userPreferences: UserPreferences,
    private val changedFlags: Int
) {
    /**
     * Renders TimeEntryLayout from the stored highlight flag, item and user preferences, passed
     * positionally in that order.
     */
    @Composable
    operator fun invoke() {
        TimeEntryLayout(isHighlighted, calendarItem, userPreferences)
    }
}
