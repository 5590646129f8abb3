/*
 * Starts a drag gesture. It counts as a span drag only when isIdleState is false. In that case the
 * touch's y position is turned into an hour of the day, clamped to the day and passed through
 * closestOffset. The result is stored in the shared time reference and sent with the span-start
 * action.
 */
package app.calendar.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import app.calendar.action.CalendarAction
import app.calendar.drag.CalendarFeedback
import calendar.slide.CalendarSlideStore
import app.datetime.closestOffset
import app.state2.CalendarWidgetState
import java.time.OffsetDateTime
import kotlin.jvm.internal.Ref

internal class DragStartHandler(
    private val draggingFlag: Ref.BooleanRef,
    private val isIdleState: MutableState<Boolean>,
    private val dragActiveState: CalendarWidgetState,
    private val timeRef: Ref.ObjectRef<OffsetDateTime>,
    private val density: Density,
    private val hourHeight: Float,
    private val eventDispatcher: CalendarSlideStore,
    private val context: Context,
    private val startTime: OffsetDateTime
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The flag is rewritten at every start, so the update and end handlers ignore any gesture
        // that began while isIdleState was true.
        draggingFlag.element = !isIdleState.value
        if (draggingFlag.element) {
            dragActiveState.isDragging.value = true
            // Example: at density 2, y 240 px is 120 dp, and with hourHeight 60 that gives hour
            // 2.0.
            val newHour = with(density) { offset.y.toDp().value / hourHeight }
            val time = clampToDayBounds(startTime, newHour)
            timeRef.element = time.closestOffset(emptyList())
            eventDispatcher.dispatch(
                CalendarAction.CreateTimeEntryFromSpanStarted(timeRef.element)
            )
            CalendarFeedback.performFeedback(context)
        }
    }
}
