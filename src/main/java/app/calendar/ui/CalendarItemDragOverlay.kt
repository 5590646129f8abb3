/*
 * Captures the position, preferences, drag callback, scroll state, reference date and item for one
 * calendar entry. When invoked in composition, it renders TimeBlockContent with exactly these
 * values, so the time block is rebuilt from what was stored at construction.
 */
package app.calendar.ui

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ColumnLayoutItem
import app.timeentry2.UserPreferences
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

// Re-invokes the time block content with the captured arguments.
internal class CalendarItemDragOverlay(
    private val offsetX : Float,
    private val offsetY: Float,
    private val changedFlags:Int,
    private val userPreferences: UserPreferences,
    private val onCalendarItemDragged: (ColumnLayoutItem, OffsetDateTime, OffsetDateTime?, Duration) -> Unit,
    private val modifier: Modifier,
    private val scrollableState: ScrollableState,
    private val referenceDate: LocalDate,
    private val calendarItem: ColumnLayoutItem
) {
    @Composable
    operator fun  invoke() {
        // Every argument is passed by name, so reordering the constructor parameters cannot shift
        // values between the offsets or other arguments.
        TimeBlockContent(
            offsetX = offsetX,
            offsetY = offsetY,
            userPreferences = userPreferences,
            onCalendarItemDragged = onCalendarItemDragged,
            modifier = modifier,
            scrollableState = scrollableState,
            referenceDate = referenceDate,
            calendarItem = calendarItem
        )
    }
}
