/*
 * Handles each drag movement of a calendar item. It adds the pixel delta to a running total
 * clamped to changeBounds, turns that total into the time now under the finger, and reports the
 * item, intent, target time and total to the drag callback.
 */
package app.calendar.ui

import app.calendar.drag.DragIntent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.calendar.ColumnLayoutItem
import java.time.Duration
import java.time.OffsetDateTime

class DragDeltaHandler(
    private val hourHeight: Float,
    private val calendarItem: ColumnLayoutItem,
    private val getDragTarget: MutableState<() -> OffsetDateTime?>,
    private val dragIntent: MutableState<DragIntent>,
    private val totalDelta: MutableFloatState,
    private val changeBounds: State<ClosedFloatingPointRange<Float>>,
    private val initialTouchHourPoint: MutableState<OffsetDateTime>,
    private val currentTouchHourPoint: MutableState<OffsetDateTime>,
    private val onCalendarItemDraggedCallback: MutableState<(ColumnLayoutItem, DragIntent, OffsetDateTime, Float) -> Unit>
) :
    (Float) -> Unit {
    override fun invoke(dragDeltaFloat: Float) {
        val newTime = getDragTarget.value.invoke()
        // Without a target time, the delta is dropped rather than accumulated.
        if (newTime == null) return
        val didDragIntentChange = dragIntent.value != DragIntent.None

        if (didDragIntentChange) {
            totalDelta.floatValue = (totalDelta.floatValue + dragDeltaFloat).coerceIn(changeBounds.value)
            // With hourHeight 60 and a total of 90 px, 90 / 60 * 3600 = 5400 s, so the touch point
            // sits 1.5 h after its initial time; toLong drops fractions of a second.
            currentTouchHourPoint.value = initialTouchHourPoint.value.plus(
                Duration.ofSeconds(
                    (totalDelta.floatValue /
                            hourHeight * 3600).toLong()
                )
            )
            // The time passed on is the unmoved target from getDragTarget, so the receiver must
            // apply totalDelta itself to get the new time.
            onCalendarItemDraggedCallback.value
                .invoke(
                    calendarItem,
                    dragIntent.value,
                    newTime,
                    totalDelta.floatValue,
                )
        }
    }

}
