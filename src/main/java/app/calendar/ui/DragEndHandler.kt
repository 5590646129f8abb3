/*
 * Ends a drag gesture. If the drag-start handler marked a span drag, it dispatches the
 * span-creation action and gives feedback; it then resets the shared time and the dragging state.
 */
package app.calendar.ui

import android.content.Context
import app.calendar.action.CalendarAction
import app.calendar.drag.CalendarFeedback
import calendar.slide.CalendarSlideStore
import app.state2.CalendarWidgetState
import java.time.OffsetDateTime
import kotlin.jvm.internal.Ref

internal class DragEndHandler(
    private val draggingFlag: Ref.BooleanRef,
    private val eventDispatcher: CalendarSlideStore,
    private val context: Context,
    private val timeRef: Ref.ObjectRef<OffsetDateTime>,
    private val dragActiveState: CalendarWidgetState
) : () -> Unit {
    override fun invoke() {
        if (draggingFlag.element) {
            eventDispatcher.dispatch(
                CalendarAction.CreateTimeEntryFromSpan
            )
            CalendarFeedback.performFeedback(context)
        }
        // This reset sits outside the check, so it also runs after gestures that were never span
        // drags and leaves no stale start time or dragging state.
        timeRef.element = OffsetDateTime.MIN
        dragActiveState.isDragging.value = false
    }
}
