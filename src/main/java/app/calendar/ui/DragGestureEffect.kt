package app.calendar.ui

import android.content.Context
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import calendar.slide.CalendarSlideStore
import app.state2.CalendarWidgetState
import java.time.OffsetDateTime
import kotlin.jvm.internal.Ref

/**
 * Launches a suspending `detectDragGestures` loop to handle calendar drag interactions.
 *
 * This function sets up drag gesture handling within a `PointerInputScope`. It reacts to
 * finger/mouse movement to update the dragged time slot, trigger feedback, adjust the scroll
 * offset, and notify external handlers via the event dispatcher.
 *
 */
internal suspend fun PointerInputScope.DragGestureEffect(
    isDraggingState: MutableState<Boolean>,
    dragActiveState: CalendarWidgetState,
    timeRef: Ref.ObjectRef<OffsetDateTime>,
    hourHeight: Float,
    eventDispatcher: CalendarSlideStore,
    context: Context,
    startTime: OffsetDateTime,
    minOffsetState: State<Float>,
    offsetAnimatable: ScrollableState,
    maxOffsetState: State<Float>,
    lastAdjustedTime: MutableState<OffsetDateTime?>
) {
    // A fresh flag is created each time this effect runs and is shared by all three handlers. The
    // start handler decides whether the update and end handlers act.
    val draggingFlag = Ref.BooleanRef()
    // The scope itself is passed as the Density, because PointerInputScope extends Density. This
    // call suspends while gestures are handled for the scope's lifetime.
    detectDragGestures(
        onDragStart = DragStartHandler(
            draggingFlag, isDraggingState,
            dragActiveState, timeRef, this,
            hourHeight, eventDispatcher,
            context, startTime
        ),
        onDragEnd = DragEndHandler(
            draggingFlag, eventDispatcher,
            context, timeRef, dragActiveState
        ),
        onDrag = DragUpdateHandler(
            draggingFlag, this, hourHeight,
            eventDispatcher, context, minOffsetState,
            offsetAnimatable, maxOffsetState, startTime,
            lastAdjustedTime
        )
    )
}
