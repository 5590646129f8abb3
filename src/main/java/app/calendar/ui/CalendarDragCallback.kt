package app.calendar.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.calendar.ColumnLayoutItem
import app.calendar.drag.CalendarFeedback
import app.calendar.drag.DragIntent
import app.calendar.drag.ItemsViewModel
import calendar.slide.CalendarSlideStore
import java.time.OffsetDateTime

/**
 * Callback invoked when a calendar item is dragged within the UI.
 *
 * This handler is responsible for:
 * - Calculating the newly dragged time using `computeDraggedTime`
 * - Dispatching the updated drag position to any active drag event listeners
 * - Triggering feedback if the dragged time has changed
 *
 */
internal class CalendarDragCallback(
    private val itemsViewModel: ItemsViewModel,
    private val hourHeight: Float,
    private val eventDispatcher: CalendarSlideStore,
    private val context: Context,
    private val lastAdjustedTime: MutableState<OffsetDateTime?>
) : (
    ColumnLayoutItem,
    DragIntent,
    OffsetDateTime,
    Float
) -> Unit {
    /**
     * originalTime and floatValue are passed through unchanged; computeDraggedTime turns them into
     * the new time.
     */
    override fun invoke(
        calendarItem: ColumnLayoutItem,
        dragIntent: DragIntent,
        originalTime: OffsetDateTime,
        floatValue: Float
    ) {
        // Compute the new dragged time based on the gesture
        val newDraggedTime = computeDraggedTime(
            calendarItem,
            itemsViewModel.calendarItems,
            hourHeight,
            dragIntent,
            originalTime,
            floatValue
        )

        // Dispatch the drag event if there is a valid new time
        newDraggedTime?.let {
            // A null result dispatches nothing, but it still reaches the feedback check below.
            sendDragEvent(eventDispatcher, dragIntent, newDraggedTime)
        }

        // Provide feedback if the time has changed
        if (lastAdjustedTime.value != newDraggedTime) {
            lastAdjustedTime.value = newDraggedTime
            CalendarFeedback.performFeedback(context)
        }
    }
}
