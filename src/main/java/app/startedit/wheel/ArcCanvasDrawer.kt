/*
 * Draws the time wheel onto a DrawScope: a full-circle track, the arc from startTime's angle to
 * endTime's angle, an optional handle at the arc's midpoint, markers at both ends, and, when
 * showCap is false, a tinting overlay. The track and arc colors come from consecutive entries of
 * colors, keyed by the truncated W1_2.h value of the range's absolute length. Every position is
 * offset by radius, so the wheel's centre sits at (radius, radius). Draw order matters: each shape
 * paints over the ones before it, so the markers sit above the arc and the final overlay blends
 * over all of them.
 */
package app.startedit.wheel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.google.android.gms.internal.measurement.W1_2
import mathutil.TimeMath
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sign
import kotlin.math.sin

internal class ArcCanvasDrawer(
    private val startTime: OffsetDateTime,
    private val endTime: OffsetDateTime,
    private val colors: List<Color>,
    private val timeService: TimeService,
    private val radius: Float,
    private val arcStroke: Stroke,
    private val strokeWidth: Float,
    private val trackOffset: Float,
    private val arcColor: Long,
    private val dimmedTrack: Boolean,
    private val showCap: Boolean,
    private val thumbSize: Float,
    private val thumbColor: Color,
    private val dimColor: Color,
    private val endCapBitmap: ImageBitmap,
    private val startCapBitmap: ImageBitmap,
    private val handleColor: Color
) : Function1<DrawScope, kotlin.Unit> {
    override fun invoke(drawScope: DrawScope) {
        val hours = W1_2.h(Duration.between(startTime, endTime).abs()).toInt()
        // The track takes the stop at hours and the filled arc the stop at hours + 1, so the arc
        // always uses the next stop after the track's.
        val trackColor = TimeMath.colorStopAt(hours, colors)
        val progressColor = TimeMath.colorStopAt(hours + 1, colors)
        val startAngle = angleOfTime(startTime, timeService)
        val endAngle = angleOfTime(endTime, timeService)

        // polarToOffset receives half the stroke width together with radius for both end points.
        val strokeRadius = 0.5f * arcStroke.width
        val startOffset = polarToOffset(startAngle, radius, strokeRadius)
        val endOffset = polarToOffset(endAngle, radius, strokeRadius)
        val halfStrokeWidth = strokeWidth / 2f
        val anchorSpacing = DefaultStep.duration

        // Radians to degrees
        var sweepAngle = (endAngle - startAngle) * 57.29578f
        // A negative sweep means the end angle is past the zero angle from the start; adding 360
        // brings it back into range. Example: start 5.5 rad and end 0.5 rad give -5.0 × 57.29578 ≈
        // -286.5°, and adding 360 gives 73.5°.
        if (!(sign(sweepAngle) >= 0f)) {
            sweepAngle += 360f
        }

        // Arcs under 15° get no midpoint handle. Longer ones place it halfway along the sweep, at
        // radius - halfStrokeWidth + trackOffset from the centre, then shifted by radius into
        // canvas coordinates. Example: a start angle of 0 and a 90° sweep give a dragAngle of π/4.
        val sweepMidpointAngle = if (sweepAngle < 15f) {
            null
        } else {
            val dragOffsetRadius = (radius - halfStrokeWidth + trackOffset)
            val dragAngle = (sweepAngle * (PI / 180.0)).toFloat() / 2f + startAngle
            Offset(
                x = cos(dragAngle).toDouble().toFloat() * dragOffsetRadius + radius,
                y = dragOffsetRadius * sin(dragAngle).toDouble().toFloat() + radius
            )
        }

        // The full ring from 0 to 2π is drawn first as the background track, so the progress arc
        // drawn next covers it.
        drawArcSegment(
            drawScope = drawScope,
            startAngle = 0f,
            endAngle = 6.2831855f,
            color = trackColor,
            stroke = arcStroke,
            colorDefault = arcColor
        )
        drawArcSegment(
            drawScope = drawScope,
            startAngle = startAngle,
            endAngle = endAngle,
            color = progressColor,
            stroke = arcStroke,
            colorDefault = arcColor
        )

        // The handle is drawn only when a midpoint exists and showCap is set.
        sweepMidpointAngle?.takeIf { showCap }?.let { midpoint ->
            drawScope.drawCircle(
                color = handleColor,
                radius = strokeWidth,
                center = midpoint
            )
        }

        // The end gets the full marker only when the track is not dimmed and showCap is set;
        // otherwise it gets a plain dimColor dot of radius strokeWidth.
        if (!dimmedTrack && showCap) {
            drawTimeMarker(
                drawScope = drawScope,
                center = endOffset,
                stroke = arcStroke,
                thumbSize = thumbSize,
                thumbColor = thumbColor,
                dimColor = dimColor,
                capBitmap = endCapBitmap
            )
        } else {
            drawScope.drawCircle(
                color = dimColor,
                radius = strokeWidth,
                center = endOffset
            )
        }

        // Unlike the end marker, the start marker depends only on showCap, not on dimmedTrack.
        if (showCap) {
            drawTimeMarker(
                drawScope = drawScope,
                center = startOffset,
                stroke = arcStroke,
                thumbSize = thumbSize,
                thumbColor = thumbColor,
                dimColor = dimColor,
                capBitmap = startCapBitmap
            )
        } else {
            drawScope.drawCircle(
                color = dimColor,
                radius = strokeWidth,
                center = startOffset
            )
        }

        // Without caps, a circle covering the whole wheel is blended in BlendMode.Color over
        // everything drawn so far.
        if (!showCap) {
            drawScope.drawCircle(
                color = Color(3724541951L),
                radius = radius,
                center = Offset(radius, radius),
                blendMode = BlendMode.Color
            )
        }
    }
}
