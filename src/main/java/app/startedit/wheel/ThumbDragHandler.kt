/*
 * Given a touch position, decides which part of the wheel it grabs and records that choice. It
 * works out both thumb centres from the current times, tests the touch against them and against a
 * ring around origin, and picks a ThumbEdit. It returns true when something was grabbed. For a
 * both-ends grab, it also stores the angle between the touch and the start thumb in
 * dragOffsetState.
 */
package app.startedit.wheel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import com.google.android.gms.internal.measurement.W1_2
import mathutil.TimeMath
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime

internal class ThumbDragHandler(
    private val startTimeState: MutableState<OffsetDateTime>,
    private val timeService: TimeService,
    private val endTimeState: MutableState<OffsetDateTime>,
    private val thumbRadius: Float,
    private val arcStroke: Stroke,
    private val origin: Offset,
    private val isEditing: Boolean,
    private val dragOffsetState: MutableFloatState,
    private val editStateHolder: MutableState<ThumbEdit>
) : Function1<Offset, Boolean> {
    override fun invoke(position: Offset): Boolean {
        val touchPoint = position
        val angleOfStartTime = angleOfTime(
            time = startTimeState.value,
            timeService = timeService
        )
        val angleOfEndTime = angleOfTime(
            time = endTimeState.value,
            timeService = timeService
        )
        val strokeRadius = 0.5f * arcStroke.width
        val startThumbCenter =
            polarToOffset(
                angle = angleOfStartTime,
                r = thumbRadius,
                strokeWidth = strokeRadius
            )
        val endThumbCenter =
            polarToOffset(
                angle = angleOfEndTime,
                r = thumbRadius,
                strokeWidth = strokeRadius
            )
        val durationSeconds =
            W1_2.h(
                Duration.between(startTimeState.value, endTimeState.value)
            )
        val isFullCircle = durationSeconds > 1f

        // A thumb counts as hit when the touch lies within one stroke width of its centre;
        // comparing squared distances avoids a square root. Start is tested first, so where the
        // thumbs overlap, the start wins.
        val isNearStart =
            (touchPoint - startThumbCenter).getDistanceSquared() < arcStroke.width * arcStroke.width
        val isNearEnd =
            (touchPoint - endThumbCenter).getDistanceSquared() < arcStroke.width * arcStroke.width
        // innerRadius is the larger bound and outerRadius the smaller. The touch is inside the
        // track when its distance from origin lies between them, inclusive. Example: thumbRadius
        // 100 and stroke width 20 give a band from 70 to 110.
        val innerRadius = thumbRadius + strokeRadius
        val outerRadius = thumbRadius - 1.5f * arcStroke.width
        val distanceToOrigin = (touchPoint - origin).getDistanceSquared()
        val isInsideTrack =
            (distanceToOrigin < (outerRadius * outerRadius) || distanceToOrigin > (innerRadius * innerRadius)).not()

        val touchAngle =
            TimeMath.angleBetween(point = touchPoint, origin = origin)

        // Inside the ring, a short range is only moved as a whole when the touch falls on its arc
        val editMode = when {
            isNearStart -> ThumbEdit.EditStartTime
            isNearEnd -> ThumbEdit.EditEndTime
            (isInsideTrack.not() || isEditing) -> ThumbEdit.None
            isFullCircle.not() -> {
                val normalizedAngle = TimeMath.normalizeAngle(angle = touchAngle)
                val normAngleOfStartTime = TimeMath.normalizeAngle(angle = angleOfStartTime)
                val normAngleOfEndTime = TimeMath.normalizeAngle(angle = angleOfEndTime)
                // When the start angle is larger than the end angle, the arc crosses the zero
                // angle, so a touch is on it if it is past the start or before the end. Example:
                // with start 5.5 and end 1.0, a touch at 0.3 is on the arc and one at 3.0 is not.
                val isInFreeRange =
                    (if (normAngleOfStartTime > normAngleOfEndTime) {
                        normAngleOfStartTime <= normalizedAngle || normalizedAngle <= normAngleOfEndTime
                    } else {
                        normAngleOfStartTime <= normalizedAngle && normalizedAngle <= normAngleOfEndTime
                    }).not()

                if (isInFreeRange) {
                    ThumbEdit.None
                } else {
                    ThumbEdit.EditBothAtOnce
                }
            }

            else -> ThumbEdit.EditBothAtOnce
        }
        // The result is checked inside apply before any state is written, so a miss leaves
        // editStateHolder and dragOffsetState untouched.
        return (editMode != ThumbEdit.None).apply {
            if (this) {
                if (editMode == ThumbEdit.EditBothAtOnce) {
                    // Adding this offset back to the start angle reproduces the touch angle, so a
                    // both-ends drag can keep the grab point under the finger.
                    dragOffsetState.floatValue =
                        TimeMath.angleBetween(point = position, origin = origin) - angleOfStartTime
                }
                editStateHolder.value = editMode
            }
        }
    }
}
