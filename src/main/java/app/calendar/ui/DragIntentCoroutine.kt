/*
 * Starts a drag at a touch position inside a calendar item. It notifies onDragStarted, records the
 * time under the finger, and picks the drag intent from where the touch landed and which edges may
 * move. isDragging is set only when an intent other than None is chosen.
 */
package app.calendar.ui

import app.calendar.drag.DragIntent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import app.state2.CalendarWidgetState
import app.util.toFractionalHours
import java.time.Duration
import java.time.OffsetDateTime

class DragIntentCoroutine(
    private val containerSize: Size,
    private val startBounds: Rect,
    private val endBounds: Rect,
    private val dragStateHolder: CalendarWidgetState,
    private val onDragStarted: MutableState<() -> Unit>,
    private val originalStartTime: MutableState<OffsetDateTime>,
    private val itemDuration: MutableState<Duration>,
    private val currentTouchHourPoint: MutableState<OffsetDateTime>,
    private val canDragStart: MutableState<Boolean>,
    private val canDragEnd: MutableState<Boolean>,
    private val isAutoScrolling: State<Boolean>,
    private val dragTarget: MutableState<DragIntent>,
    private val position: Offset,
) {
    fun run() {
        onDragStarted.value.invoke()
        // Fraction of the item's height at which the drag started
        val yPercent = position.y / containerSize.height

        // Example: a 2 h item touched at y 30 of a 120-high container gives yPercent 0.25, so 2 *
        // 0.25 * 3600 = 1800 s and the touch point is 30 min after the start.
        val newTime =
            originalStartTime.value.plus(
                Duration.ofSeconds(
                    (itemDuration.value.toFractionalHours() * yPercent *
                            3600).toLong()
                )
            )

        currentTouchHourPoint.value = newTime
        // Checks run in order, so the start handle wins where the bounds overlap, and only the
        // start check ignores auto-scrolling. A whole-item move needs both edges to be movable.
        val localDragTarget = if (canDragStart.value && startBounds.contains(position)) {
            DragIntent.DragStart
        } else if (canDragEnd.value && endBounds.contains(position) && !isAutoScrolling.value) {
            DragIntent.DragEnd
        } else if (canDragStart.value && canDragEnd.value && !isAutoScrolling.value) {
            DragIntent.Offset
        } else {
            DragIntent.None
        }

        dragTarget.value = localDragTarget
        if (dragTarget.value != DragIntent.None) dragStateHolder.isDragging.value = true
    }
}
