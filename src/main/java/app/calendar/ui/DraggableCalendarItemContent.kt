/*
 * Forwards every argument, unchanged and in order, to DraggableCalendarItem.
 */
package app.calendar.ui

import app.calendar.drag.DragIntent
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ColumnLayoutItem
import app.timeentry2.UserPreferences
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * onCalendarItemDragged has the same shape the drag handlers invoke: item, intent, target time and
 * accumulated pixel delta.
 */
@Composable
fun DraggableCalendarItemContent(
    modifier: Modifier,
    calendarItem: ColumnLayoutItem,
    hourHeight: Float,
    headerHeight: Float,
    footerHeight: Float,
    scrollableState: ScrollableState,
    startDragThreshold: Float,
    onCalendarItemDragged: (calendarItem: ColumnLayoutItem, dragTarget: DragIntent, newTime: OffsetDateTime, dragDelta: Float) -> Unit,
    userPreferences: UserPreferences,
    referenceDate: LocalDate
) {
    // Arguments are positional, so their order must follow DraggableCalendarItem's parameter list;
    // the four Float values here are easy to transpose.
    DraggableCalendarItem(
        modifier,
        calendarItem,
        hourHeight,
        headerHeight,
        footerHeight,
        scrollableState,
        startDragThreshold,
        onCalendarItemDragged,
        userPreferences,
        referenceDate
    )
}
