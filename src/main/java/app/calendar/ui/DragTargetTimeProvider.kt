/*
 * Picks the time a drag is measured from. End-handle drags use the original end, start-handle and
 * whole-item drags use the original start, and no intent gives null.
 */
package app.calendar.ui

import app.calendar.drag.DragIntent
import androidx.compose.runtime.MutableState
import java.time.OffsetDateTime

class DragTargetTimeProvider(
    private val dragIntent: MutableState<DragIntent>,
    private val originalEndTime: MutableState<OffsetDateTime?>,
    private val originalStartTime: MutableState<OffsetDateTime>
) : () -> OffsetDateTime? {
    override fun invoke(): OffsetDateTime? {
        return when (dragIntent.value) {
            DragIntent.DragEnd -> originalEndTime.value
            DragIntent.DragStart -> originalStartTime.value
            DragIntent.Offset -> originalStartTime.value
            DragIntent.None -> null
        }
    }
}
