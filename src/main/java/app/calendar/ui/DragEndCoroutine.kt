/*
 * Finishes a drag. If a target time and an intent exist, it sends one last drag callback with the
 * accumulated delta. After a short pause it clears the widget's isDragging flag and then calls
 * onDragEnded.
 */
package app.calendar.ui

import app.calendar.drag.DragIntent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.calendar.ColumnLayoutItem
import app.state2.CalendarWidgetState
import kotlinx.coroutines.delay
import java.time.OffsetDateTime

class DragEndCoroutine(
    private val calendarItem: ColumnLayoutItem,
    private val dragStateHolder: CalendarWidgetState,
    private val getDragTarget: MutableState<() -> OffsetDateTime?>,
    private val dragIntent: MutableState<DragIntent>,
    private val onCalendarItemDragged: MutableState<(ColumnLayoutItem, DragIntent, OffsetDateTime, Float) -> Unit>,
    private val totalDelta: MutableFloatState,
    private val onDragEnded: MutableState<() -> Unit>
) {
    suspend fun run() {
        val newTime = getDragTarget.value.invoke()
        if (newTime != null && dragIntent.value != DragIntent.None) {
            onCalendarItemDragged.value
                .invoke(calendarItem, dragIntent.value, newTime, totalDelta.floatValue)
        }
        // This suspends for 100 ms, so run needs a coroutine, and isDragging stays true that long
        // after the final callback.
        delay(100)
        dragStateHolder.isDragging.value = false
        onDragEnded.value.invoke()
    }
}
