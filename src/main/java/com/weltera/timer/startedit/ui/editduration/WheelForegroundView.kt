/*
 * Holds the edited start and end in state flows, draws them as an arc with handles, and turns
 * drags on the ring into whole-minute steps. A touch down picks a handle, and each move adds its
 * angle change to a running minute count. Every whole step updates the state, emits on the
 * matching edits flow and vibrates. editingFlow reads true from a handle grab until the finger
 * lifts or the gesture is cancelled.
 */
package com.weltera.timer.startedit.ui.editduration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.weltera.timer.startedit.ui.FeedbackProvider
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The arc of the edited entry on a 12 hour dial. Dragging its start handle moves the start time,
 * dragging its end handle (only when the entry is not running) moves the end time; each full
 * minute crossed gives haptic feedback. A full turn is 12 hours, so an arc over 12 hours wraps.
 * The time flows carry the user's drags; times set from the entry are drawn, not sent back.
 */
class WheelForegroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private enum class Handle { Start, End }

    private val startTimeFlow = MutableStateFlow(OffsetDateTime.now())
    private val endTimeFlow = MutableStateFlow(OffsetDateTime.now())
    /**
     * Only drag steps reach these flows; while the one-slot buffer is full, a step's tryEmit fails
     * and that value is not delivered.
     */
    private val startTimeEdits = MutableSharedFlow<OffsetDateTime>(extraBufferCapacity = 1)
    private val endTimeEdits = MutableSharedFlow<OffsetDateTime>(extraBufferCapacity = 1)
    private val editingFlow = MutableStateFlow(false)
    private var isRunning = false
    private var feedbackProvider: FeedbackProvider? = null
    private var draggedHandle: Handle? = null
    private var lastTouchAngle = 0.0
    /**
     * Fraction of a minute dragged but not yet applied, so slow drags still add up.
     */
    private var pendingMinutes = 0.0

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(229, 124, 216)
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setHapticFeedbackProvider(provider: FeedbackProvider) {
        feedbackProvider = provider
    }

    fun getStartTimeFlow(): Flow<OffsetDateTime> = startTimeEdits

    fun getEndTimeFlow(): Flow<OffsetDateTime> = endTimeEdits

    fun isEditingFlow(): Flow<Boolean> = editingFlow

    fun getStartTime(): OffsetDateTime = startTimeFlow.value

    fun isEditing(): Boolean = editingFlow.value

    fun setStartTime(startTime: OffsetDateTime) {
        startTimeFlow.value = startTime
        invalidate()
    }

    fun setEndTime(endTime: OffsetDateTime) {
        endTimeFlow.value = endTime
        invalidate()
    }

    fun setRunning(running: Boolean) {
        isRunning = running
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val density = resources.displayMetrics.density
        val radius = wheelRadius(width, height, density)
        arcPaint.strokeWidth = wheelStrokeWidth(density)
        val bounds = RectF(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
        val startAngle = angleOf(startTimeFlow.value)
        // Half a degree per minute, e.g. 90 minutes sweeps 45 degrees; toMinutes drops seconds and
        // the sweep is capped at one full circle.
        val sweep = Duration.between(startTimeFlow.value, endTimeFlow.value).toMinutes() / 2f
        // Canvas measures angles from three o'clock, so subtracting 90 starts the arc from the
        // top.
        canvas.drawArc(bounds, startAngle.toFloat() - 90, sweep.coerceAtMost(360f), false, arcPaint)
        drawHandle(canvas, radius, startAngle)
        if (!isRunning) drawHandle(canvas, radius, angleOf(endTimeFlow.value))
    }

    private fun drawHandle(canvas: Canvas, radius: Float, angle: Double) {
        val radians = Math.toRadians(angle - 90)
        canvas.drawCircle(
            width / 2f + (radius * cos(radians)).toFloat(),
            height / 2f + (radius * sin(radians)).toFloat(),
            arcPaint.strokeWidth / 3,
            handlePaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val angle = touchAngle(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A miss returns false, so this view gets no more events from that gesture.
                draggedHandle = handleAt(event, angle) ?: return false
                lastTouchAngle = angle
                pendingMinutes = 0.0
                parent?.requestDisallowInterceptTouchEvent(true)
                editingFlow.value = true
            }
            MotionEvent.ACTION_MOVE -> {
                // Two minutes a degree: a full turn of the dial is 12 hours.
                var delta = angle - lastTouchAngle
                // Unwraps a move across twelve o'clock: going from 359 to 1 degree gives +2, not
                // -358.
                if (delta > 180) delta -= 360
                if (delta < -180) delta += 360
                lastTouchAngle = angle
                pendingMinutes += delta * 2
                // toLong truncates toward zero: 0.7 degrees gives 1.4 minutes, so 1 is applied and
                // 0.4 kept; dragging back keeps a negative remainder the same way.
                val minutes = pendingMinutes.toLong()
                if (minutes != 0L) {
                    pendingMinutes -= minutes
                    moveDraggedHandle(minutes)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggedHandle = null
                editingFlow.value = false
            }
        }
        return true
    }

    private fun moveDraggedHandle(minutes: Long) {
        when (draggedHandle) {
            Handle.Start -> {
                val newStart = startTimeFlow.value.plusMinutes(minutes)
                // A stopped entry keeps its end, so its start can't pass it.
                if (!isRunning && newStart.isAfter(endTimeFlow.value)) return
                startTimeFlow.value = newStart
                startTimeEdits.tryEmit(newStart)
            }
            Handle.End -> {
                val newEnd = endTimeFlow.value.plusMinutes(minutes)
                // The end may meet the start but not precede it; a refused step has already been
                // taken off pendingMinutes, so no backlog builds at the limit.
                if (newEnd.isBefore(startTimeFlow.value)) return
                endTimeFlow.value = newEnd
                endTimeEdits.tryEmit(newEnd)
            }
            null -> return
        }
        // Reached only for an accepted step, so a handle held at its limit stays silent.
        feedbackProvider?.vibrate()
        invalidate()
    }

    private fun handleAt(event: MotionEvent, angle: Double): Handle? {
        val density = resources.displayMetrics.density
        val distance = hypot(event.x - width / 2f, event.y - height / 2f)
        // Touches more than one stroke width from the ring's centre line, inside or out, hit no
        // handle.
        if (kotlin.math.abs(distance - wheelRadius(width, height, density)) > wheelStrokeWidth(density)) return null
        // Within 20 degrees, which is 40 minutes of dial time.
        fun isNear(handleAngle: Double) = angleDistance(angle, handleAngle) < 20
        return when {
            // End is tried first, so when both handles lie close together the end handle is
            // grabbed.
            !isRunning && isNear(angleOf(endTimeFlow.value)) -> Handle.End
            isNear(angleOf(startTimeFlow.value)) -> Handle.Start
            else -> null
        }
    }

    /**
     * atan2 gives -180..180 from three o'clock; +90 moves zero to the top, and +360 then % 360
     * maps to 0..360 clockwise. For example, a touch straight above is -90 + 90 = 0.
     */
    private fun touchAngle(event: MotionEvent): Double =
        (Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble())) + 90 + 360) % 360

    /**
     * Only time of day counts on a 12 hour face: 15:30 is (3*60 + 30) / 2 = 105 degrees, and times
     * 12 hours apart share an angle.
     */
    private fun angleOf(time: OffsetDateTime): Double = ((time.hour % 12) * 60 + time.minute) / 2.0

    private fun angleDistance(first: Double, second: Double): Double {
        val distance = kotlin.math.abs(first - second) % 360
        return if (distance > 180) 360 - distance else distance
    }
}
