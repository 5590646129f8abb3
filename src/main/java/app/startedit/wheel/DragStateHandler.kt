/*
 * Drag callback that, while startCheck accepts the pointer position, consumes the change and
 * stores the drag amount in lastAngle; otherwise it sets handledFlag.
 */
package app.startedit.wheel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

internal class DragStateHandler(
    private val startCheck: (Offset) -> Boolean,
    private val lastAngle: Ref.LongRef,
    private val handledFlag: Ref.BooleanRef
) : Function2<PointerInputChange, Offset, kotlin.Unit> {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset
    ) {
        val offset = change.position
        if (startCheck(offset)) {
            change.consume()
            // packedValue holds both Offset coordinates in one Long, so the Ref.LongRef can carry
            // the whole drag amount.
            lastAngle.element = dragAmount.packedValue
        } else {
            handledFlag.element = true
        }
    }
}
