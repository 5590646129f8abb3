/*
 * Draws a dial: a filled disc, then a mark every 6 degrees for 60 positions. Every 30 degrees a
 * text label is placed on a circle of the given radius and a tick is drawn with the major stroke
 * width. All other positions get a tick with the minor stroke width. Labels at multiples of 90
 * degrees use the major colour and typeface, and the rest use the minor ones.
 */
package app.startedit.wheel

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.nativeCanvas
import app.ui.drawTick
import kotlin.math.cos
import kotlin.math.sin

class TimeWheelDialDrawer(
    private val center: Long,
    private val majorColor: Int,
    private val minorColor: Int,
    private val majorTypeface: Typeface?,
    private val minorTypeface: Typeface?,
    private val textPaint: Paint,
    private val textBounds: Rect,
    private val radius: Float,
    private val majorStrokeWidth: Long,
    private val minorStrokeWidth: Long
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The Long is taken as Compose's packed colour bits, not as an ARGB int.
        drawScope.drawCircle(color = Color(center.toULong()), style = Fill)

        // Starting at 6 draws the top position once, as 360.
        for (angle in 6..360 step 6) {
            if (angle % 30 == 0) {
                // Both typefaces must be non-null once any label is drawn, although each label
                // uses only one.
                val major = majorTypeface!!
                val minor = minorTypeface!!
                val label = si.t_2.J(2, (angle / 6).toString())
                textPaint.getTextBounds(label, 0, label.length, textBounds)
                textPaint.color = if (angle % 90 == 0) majorColor else minorColor
                textPaint.typeface = if (angle % 90 == 0) major else minor
                val cx = drawScope.center.x
                val cy = drawScope.center.y
                // Angles start at 12 o'clock, hence the quarter-turn offset
                val radians = Math.toRadians(angle.toDouble()).toFloat() - Math.PI / 2
                // Worked example: at angle 90 the angle is π/2 − π/2 = 0, so the label sits at (cx
                // + radius, cy), which is 3 o'clock. At 360 the angle is 3π/2 and sin = −1, which
                // puts it at the top. The half-width and half-height shifts centre the text on
                // that point.
                val textX = cx + radius * cos(radians).toFloat() - textBounds.width() / 2.0f
                val textY = cy + radius * sin(radians).toFloat() + textBounds.height() / 2.0f
                drawScope.drawContext.canvas.nativeCanvas.drawText(label, textX, textY, textPaint)
                drawTick(drawScope, angle.toFloat(), drawScope.F0(5), drawScope.F0(2), majorStrokeWidth)
            } else {
                drawTick(drawScope, angle.toFloat(), drawScope.F0(5), drawScope.F0(1), minorStrokeWidth)
            }
        }
    }
}
