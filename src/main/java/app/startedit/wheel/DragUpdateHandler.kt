/*
 * Applies each drag event to the start and end times held in Compose state. The current ThumbEdit
 * in editModeState decides which time moves. The touch angle around originAngle is compared with
 * that time's current angle, and the difference becomes a duration at sixty minutes per turn. Each
 * moved time is normalized and/or clamped, written back to state, and reported through the
 * matching callback, followed by a TimeWidgetUpdater.update call. When both ends move together,
 * angleState is added to the start angle, so it must hold the offset between the grab point and
 * the start thumb.
 */
package app.startedit.wheel

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.util.TimeWidgetUpdater
import app.util.durationBetween
import app.util.normalize
import mathutil.TimeMath
import time.TimeService
import timeutil.TimeRounding
import java.time.Duration
import java.time.OffsetDateTime

internal class DragUpdateHandler(
    private val startTimeState: MutableState<OffsetDateTime>,
    private val endTimeState: MutableState<OffsetDateTime>,
    private val angleState: MutableFloatState,
    private val editModeState: MutableState<ThumbEdit>,
    private val timeService: TimeService,
    private val isStartMode: Boolean,
    private val originAngle: Offset,
    private val onStartChanged: (OffsetDateTime) -> Unit,
    private val context: Context,
    private val onDurationChanged: (Duration) -> Unit,
    private val onTimeChanged: (OffsetDateTime) -> Unit
) : Function2<PointerInputChange, Offset, kotlin.Unit> {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset
    ) {
        val startTime = startTimeState.value
        val endTime = endTimeState.value
        val dragAngle = angleState.floatValue
        val touchAngle = change.position
        val editMode = editModeState.value

        // This is the angle of the thumb being moved. With isStartMode set, only the start can be
        // edited: end and both-at-once edits yield null, and the event is ignored.
        val referenceAngle: Float? = when (editMode) {
            ThumbEdit.EditStartTime -> angleOfTime(
                time = startTime,
                timeService = timeService
            )
            ThumbEdit.EditEndTime -> if (isStartMode) null else angleOfTime(
                time = endTime,
                timeService = timeService
            )
            ThumbEdit.EditBothAtOnce -> if (isStartMode) null else angleOfTime(
                time = startTime,
                timeService = timeService
            ) + dragAngle
            ThumbEdit.None -> null
        }

        if (referenceAngle != null) {
            // The change is measured from the thumb's current angle rather than by summing
            // dragAmount, so each event moves the time by how far the finger is from the thumb.
            var delta = TimeMath.angleBetween(
                point = touchAngle,
                origin = originAngle
            ) - referenceAngle
            // Wrap the angle difference into [-π, π]
            while (delta < -Math.PI) delta += (2f * Math.PI).toFloat()
            while (delta > Math.PI) delta -= (2f * Math.PI).toFloat()

            // A full turn of the wheel is sixty minutes
            val totalMinutes = (delta / (2.0 * Math.PI) * 60.0)
            // Example: a delta of 0.1 rad gives 0.1 / 2π × 60 ≈ 0.955 minutes, so 0 whole minutes
            // and 0.955 × 60 ≈ 57.3 → 57 seconds. toLong truncates toward zero, so a negative
            // delta gives 0 minutes and -57 seconds, keeping the sign in both parts.
            val wholeMinutes = totalMinutes.toLong()
            val remainingSeconds = ((totalMinutes - wholeMinutes) * 60.0).toLong()
            val adjustedDuration =
                Duration.ofSeconds(wholeMinutes * 60 + remainingSeconds)

            when (editMode) {
                ThumbEdit.EditStartTime -> {
                    val minTime = endTime.minus(DefaultStep.duration)
                    var newStart = startTime.plus(adjustedDuration)
                    // Normalization applies only outside start mode; in start mode the raw sum
                    // goes straight to clamping.
                    if (isStartMode.not()) newStart = normalize(
                        time = newStart
                    )
                    newStart = TimeRounding.clamp(
                        time = newStart,
                        minBound = minTime,
                        maxBound = endTime
                    )

                    // State, the callback and the widget update run only when the clamped value
                    // differs, so events that land on the same time have no effect.
                    if (startTime != newStart) {
                        startTimeState.value = newStart
                        onStartChanged(newStart)
                        TimeWidgetUpdater.update(context = context)
                    }
                }

                ThumbEdit.EditEndTime -> {
                    val maxTime = startTime.plus(DefaultStep.duration)
                    val adjustedEnd = endTime.plus(adjustedDuration)
                    val normalizedEnd = normalize(
                        time = adjustedEnd
                    )
                    val clampedEnd = TimeRounding.clamp(
                        time = normalizedEnd,
                        minBound = startTime,
                        maxBound = maxTime
                    )

                    if (endTime != clampedEnd) {
                        endTimeState.value = clampedEnd
                        // The callback receives the length from start to the new end, not the end
                        // time itself.
                        val duration = durationBetween(
                            start = startTime,
                            end = clampedEnd
                        )
                        onDurationChanged(duration)
                        TimeWidgetUpdater.update(context = context)
                    }
                }

                ThumbEdit.EditBothAtOnce -> {
                    // Both ends shift by the same duration, so the range's length is kept apart
                    // from any change made by normalize. Only the start is compared to decide
                    // whether anything changed.
                    val newStart = startTime.plus(adjustedDuration)
                    val normalizedStart = normalize(
                        time = newStart
                    )
                    val newEnd = endTime.plus(adjustedDuration)
                    val normalizedEnd = normalize(
                        time = newEnd
                    )

                    if (startTime != normalizedStart) {
                        startTimeState.value = normalizedStart
                        endTimeState.value = normalizedEnd
                        onTimeChanged(normalizedStart)
                        TimeWidgetUpdater.update(context = context)
                    }
                }
                ThumbEdit.None -> Unit
            }
        }
    }
}
