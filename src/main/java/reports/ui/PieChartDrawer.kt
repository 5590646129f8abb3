/*
 * Paints an animated pie chart: a background circle, then the slices in theme-adjusted colours
 * shown only up to an animated angle, then percentage labels for slices of at least 4%, then a
 * centre circle in the border colour. The same text paint and bounds rect are reused for every
 * label.
 */
package reports.ui

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import app.util.ThemeColorUtils
import reporting.DonutSlice
import kotlin.math.cos
import kotlin.math.sin

class PieChartDrawer(
  val backgroundColor: Color,
  val slices: List<DonutSlice>,
  val isDark: Boolean,
  val borderColor: Color,
  val transitionAngleState: State<Float>,
  val textPaint: Paint,
  val bounds: Rect
) : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
    val radius = drawScope.size.minDimension / 2f
    drawScope.drawCircle(color = backgroundColor, radius = radius)
    // slices are drawn up to the animated angle; the slice reaching it is cut off there
    run exit@ {
      slices.forEach {
        val sliceSweepAngle = it.sweepAngle
        // Example: start 90, sweep 60 and transition 120 give an overshoot of 30, so only 30° is
        // drawn and the loop stops; a slice ending exactly at the transition also stops it.
        val overshoot = it.startAngle + sliceSweepAngle - transitionAngleState.value
        val reachesTransition = overshoot >= 0f
        val finalAngle = if (reachesTransition) {
          sliceSweepAngle - overshoot
        } else {
          sliceSweepAngle
        }

        drawScope.drawArc(
          color = Color(
            ThemeColorUtils.parseColorAdjusted(it.color, isDark)
          ),
          startAngle = it.startAngle - 90f,
          sweepAngle = finalAngle,
          useCenter = true
        )
        if (reachesTransition) {
          return@exit
        }
      }
    }
    slices.filter { it.percentage >= 4f }.forEach {
      val text = String.format("%.2f%%", it.percentage)
      // same -90° offset as the arcs, so labels sit in the middle of their slice
      val labelAngle = it.startAngle + 270f + it.sweepAngle / 2f
      val currentAngle = Math.toRadians(labelAngle.toDouble())
      // Labels sit at 0.8 of the centre offset, so with center.x 100 and angle 0, endX is 180.
      val endX = drawScope.center.x * (cos(currentAngle) * 0.8f + 1).toFloat()
      val endY = drawScope.center.y * (sin(currentAngle) * 0.8f + 1).toFloat()

      textPaint.getTextBounds(text, 0, text.length, bounds)
      val width = bounds.width()
      val height = bounds.height()

      drawScope.drawContext.canvas.nativeCanvas.drawText(
        text,
        endX - width / 2,
        endY + height / 2,
        textPaint
      )
    }

    drawScope.drawCircle(
      color = borderColor,
      radius = drawScope.size.minDimension * 0.6f / 2f
    )
  }
}
