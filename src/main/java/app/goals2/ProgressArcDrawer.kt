/*
 * Draw callback that renders progress as a 3dp circular outline. Below completion it draws a
 * background ring with a rounded arc over it, and at completion a single full ring.
 */
package app.goals2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class ProgressArcDrawer(
    private val fraction: Double,
    private val color: Color,
    private val backgroundColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(receiver = scope) {
        val strokeWidth = 3.dp.toPx()
        // At 1.0 or above only the full coloured ring is drawn, so values over 1 never make the
        // arc sweep past a full circle.
        if (fraction >= 1.0) {
            drawCircle(color = color, style = Stroke(width = strokeWidth))
        } else {
            // Below 1.0 the arc sweeps fraction × 360 degrees, so 0.25 covers 90 degrees, ending
            // at the right side of the circle.
            drawCircle(color = backgroundColor, style = Stroke(width = strokeWidth))
            // Progress arc starts at the top and runs clockwise
            drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = fraction.toFloat() * 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
        }
    }
}
