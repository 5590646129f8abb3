/*
 * Draws a 40dp round progress indicator in four layers: a filled background disc, a faint full
 * ring, the progress arc, and a small dot. The arc and the dot share the same angle, so the dot
 * sits where the arc ends. The faint ring and the dot both use the indicator color at 24% alpha.
 */
package com.weltera.timer.pomodoro.ui.wheel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal val CircularIndicatorDiameter = 40.dp

@Composable
internal fun PomodoroProgressIndicator(
    progress: Float,
    indicatorColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    strokeWidth: Dp
) {
    // Converts the dp width to pixels with the current density; round caps soften both arc ends.
    val stroke = with(LocalDensity.current) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }
    val indicatorBackgroundColor = indicatorColor.copy(alpha = 0.24F)
    Canvas(modifier = modifier.size(CircularIndicatorDiameter)) {
        drawBackground(backgroundColor)
        // A start angle of 270 is 12 o'clock in Compose arcs, so the full ring and the progress
        // both begin at the top.
        drawCircularIndicator(270f, 360f, indicatorBackgroundColor, stroke)
        // Progress 0.5 gives a 180-degree sweep, clockwise from the top to the bottom.
        val strokeRotation = progress * 360f
        drawCircularIndicator(270f, strokeRotation, indicatorColor, stroke)
        // The dot's diameter is half the stroke width.
        drawCircleHand(strokeWidth.toPx() / 2, strokeRotation, indicatorBackgroundColor)
    }
}

private fun DrawScope.drawBackground(color: Color) =
    drawOval(
        color = color,
        topLeft = Offset.Zero,
        size = Size(size.width, size.height)
    )

/**
 * Insets the arc by half the stroke so the stroke stays inside the canvas. It uses the width for
 * both sides, which relies on the square size set above.
 */
private fun DrawScope.drawCircularIndicator(startAngle: Float, sweep: Float, color: Color, stroke: Stroke) =
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(stroke.width / 2, stroke.width / 2),
        size = Size(size.width - stroke.width, size.width - stroke.width),
        style = stroke
    )

private fun DrawScope.drawCircleHand(circleSize: Float, rotation: Float, color: Color) {
    val centerX = this.center.x
    // This is half the dot's size, used both as its horizontal offset and as its gap from the top
    // edge.
    val centerY = circleSize / 2

    // Rotating by the sweep angle about the center carries the dot from 12 o'clock to the end of
    // the arc.
    withTransform({ rotate(degrees = rotation, pivot = center) }) {
        drawOval(color = color, topLeft = Offset(centerX - centerY, centerY), size = Size(circleSize, circleSize))
    }
}
