/*
 * Draws the circular progress indicator on a Canvas, in this order: a filled track disc, a faint
 * full ring, the progress arc running clockwise from 12 o'clock, and a small dot rotated to the
 * arc's leading end. The stroke width comes from spacing in PomodoroComponents.
 */
package app.pomodoro.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

private val size = 40.dp

@Composable
fun drawProgressRing(progress: Float, progressColor: Color, trackColor: Color, modifier: Modifier) {
    val density = LocalDensity.current
    val stroke = with(density) {
        Stroke(width = spacing.toPx(), cap = StrokeCap.Round)
    }
    val colorAlpha24 = progressColor.copy(alpha = 0.24f)

    Canvas(modifier = modifier.size(size)) {
        // Inside the DrawScope, size is the canvas's own size, not the 40.dp constant given to the
        // modifier, so the disc fills the whole canvas.
        val canvasQuadrantSize = Size(size.width, size.height)

        drawOval(
            trackColor,
            Offset(0f, 0f),
            canvasQuadrantSize
        )

        // A full sweep at 24% alpha forms the faint track that the progress arc is drawn over.
        drawArc(
            360f,
            colorAlpha24,
            stroke
        )

        drawArc(
            360f * progress,
            progressColor,
            stroke
        )

        // The dot is half the stroke wide, and its centre sits at y = 2 × halfCap, which equals
        // the stroke's half width. Before rotation it therefore lies on the arc's centreline.
        val helperCapSize = spacing.toPx() / 2
        val halfCap = helperCapSize / 2
        val canvasCenter = this.center
        val previousDrawingState = drawContext.size
        // The save and restore keep the rotation to the dot alone, so nothing drawn later is
        // turned.
        drawContext.canvas.save()
        drawContext.transform.rotate(360f * progress, canvasCenter)
        drawOval(
            colorAlpha24,
            Offset((canvasCenter.x) - halfCap, (halfCap)),
            Size(helperCapSize, helperCapSize)
        )
        drawContext.canvas.restore()
        drawContext.size = previousDrawingState
    }
}

/**
 * Insets the bounds by half the stroke so the stroke stays inside the canvas: a 100 px canvas with
 * an 18 px stroke gives an 82 px box at (9, 9). In Compose's clockwise angles, 270° is the top.
 */
private fun DrawScope.drawArc(sweepAgle: Float, color: Color, stroke: Stroke) {
    val halfWidth = stroke.width / 2f
    val quadrantSize = size.width - 2 * halfWidth
    drawArc(
        color,
        270f,
        sweepAgle,
        false,
        Offset(halfWidth, halfWidth),
        Size(quadrantSize, quadrantSize),
        style = stroke
    )
}
