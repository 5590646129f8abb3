/*
 * Runs one drag gesture in a pointer-input scope. It shares two mutable refs with
 * DragStateHandler, an Offset packed into a Long and a cancel flag, so the handler can update them
 * across slop checks. After that, DragUpdateHandler receives each later move.
 */
package app.startedit.wheel

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/**
 * Waits for a drag past touch slop unless [shouldStart] cancels it, reports the first drag with
 * the accumulated offset, then forwards drag events and calls [onDragEnd] once the drag completes.
 */
internal suspend fun TimeWheelDragJob(
    pointerInputScope: AwaitPointerEventScope,
    onDrag: (PointerInputChange, Offset) -> Unit,
    onDragEnd: () -> Unit,
    shouldStart: (Offset) -> Boolean,
) {
    val firstChange = pointerInputScope.awaitFirstDown()
    val accumulatedOffset = Ref.LongRef()
    accumulatedOffset.element = Offset.Zero.packedValue
    val cancelDrag = Ref.BooleanRef()

    var dragEvent: PointerInputChange?
    do {
        // Slop detection repeats while it returns a change that was not consumed. A null return or
        // the cancel flag ends the loop.
        dragEvent = pointerInputScope.awaitTouchSlopOrCancellation(
            firstChange.id,
            DragStateHandler(
                shouldStart = shouldStart,
                accumulatedOffset = accumulatedOffset,
                cancelDrag = cancelDrag,
            ),
        )
    } while (dragEvent != null && !dragEvent.isConsumed && !cancelDrag.element)

    // When the gesture never became a drag, neither onDrag nor onDragEnd is called.
    if (dragEvent == null || cancelDrag.element) return
    onDrag(dragEvent, Offset(accumulatedOffset.element))

    val dragCompleted = pointerInputScope.drag(
        dragEvent.id,
        DragUpdateHandler(onDrag = onDrag),
    )
    // drag returns false when the pointer is cancelled rather than lifted, and then onDragEnd is
    // skipped.
    if (dragCompleted) {
        onDragEnd()
    }
}
