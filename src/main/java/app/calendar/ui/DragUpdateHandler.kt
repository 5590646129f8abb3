/*
 * Handles each move of a span drag. It maps the pointer's y position to a clamped time and
 * dispatches it. It gives feedback once that time is far enough from the last feedback time. It
 * nudges the scroll when the pointer leaves the range between the min and max offset states.
 */
package app.calendar.ui

import android.content.Context
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import app.calendar.action.CalendarAction
import app.calendar.drag.CalendarFeedback
import calendar.slide.CalendarSlideStore
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.jvm.internal.Ref

internal class DragUpdateHandler(
    private val draggingFlag: Ref.BooleanRef,
    private val density: Density,
    private val hourHeight: Float,
    private val eventDispatcher: CalendarSlideStore,
    private val context: Context,
    private val minOffsetState: State<Float>,
    private val offsetAnimatable: ScrollableState,
    private val maxOffsetState: State<Float>,
    private val startTime: OffsetDateTime,
    private val lastAdjustedTime: MutableState<OffsetDateTime?>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(first: PointerInputChange, delta: Offset) {
        // Nothing runs unless the drag-start handler set the shared flag.
        if (!draggingFlag.element) return
        // Each scroll step is capped at 2 px, expressed in dp, so auto-scroll stays slow.
        val sideOffset = with(density) { 2.toDp().value }
        val y = first.position.y
        val newHour = with(density) { y.toDp().value / hourHeight }
        val newTime = clampToDayBounds(startTime, newHour)
        eventDispatcher.dispatch(CalendarAction.CreateTimeEntryFromSpanDragged(newTime))

        // The absolute value makes upward and downward moves count the same for the feedback
        // interval.
        val delta = Duration.between(lastAdjustedTime.value, newTime).abs()
        if (delta > CalendarFeedback.minFeedbackInterval) {
            lastAdjustedTime.value = newTime
            CalendarFeedback.performFeedback(context)
        }

        // Scroll the view a little when the drag leaves the visible range
        when {
            // Example: with a minimum of 100 and y 90, the overflow of 10 halves to 5 and is then
            // capped at sideOffset.
            y < minOffsetState.value -> {
                offsetAnimatable.dispatchRawDelta(
                    (minOffsetState.value - y).let { overflow ->
                        (overflow / 2f).coerceIn(-sideOffset, sideOffset)
                    }
                )
            }

            // Past the maximum, the overflow is negative, so the scroll step has the opposite
            // sign.
            y > maxOffsetState.value -> {
                offsetAnimatable.dispatchRawDelta(
                    (maxOffsetState.value - y).let { overflow ->
                        (overflow / 2f).coerceIn(-sideOffset, sideOffset)
                    }
                )
            }
        }
    }
}
