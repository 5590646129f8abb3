/*
 * Draws a clock-like dial of 60 tick marks on a canvas that fills its parent. Each mark is drawn
 * as a short vertical line near the top edge, then rotated about the canvas center to its angle.
 * Every fifth mark is thicker, and only thick marks can take the indication color, chosen from how
 * far progress has turned.
 */
package com.weltera.timer.pomodoro.ui.wheel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun PomodoroDial(progress: Float, indicationColor: Color) {
    val bigLinesColor = TogglTheme.colors.ui._100
    val smallLinesColor = TogglTheme.colors.ui._020

    Canvas(modifier = Modifier.fillMaxSize()) {
        // Truncates, so progress 0.3 gives 108 and not 108.0; 360 and 0 both mean the top.
        val progressDegrees = (progress * 360f).toInt()

        // Six-degree steps give 60 marks, and the 12 multiples of 30 are the thick ones.
        for (degrees in 6..360 step 6) {
            if (degrees % 30 == 0) {
                val lineColor = if (degrees.shouldBeIndicated(progressDegrees)) indicationColor else bigLinesColor
                drawBigDialLine(degrees.toFloat(), lineColor)
            } else {
                drawSmallDialLine(degrees.toFloat(), smallLinesColor)
            }
        }
    }
}

/**
 * True only for the next thick mark ahead of progress: at 108 degrees, 120 - 108 = 12 lights the
 * 120 mark. When progress sits exactly on a multiple of 30, such as 0 or 90, no mark qualifies.
 */
private fun Int.shouldBeIndicated(progressDegrees: Int) = (this - progressDegrees) in 1..29

private fun DrawScope.drawBigDialLine(degreesSweep: Float, lineColor: Color) =
    drawDialLine(
        degreesSweep = degreesSweep,
        lineLength = 6.dp.toPx(),
        lineWidth = 2.dp.toPx(),
        color = lineColor
    )

private fun DrawScope.drawSmallDialLine(degreesSweep: Float, lineColor: Color) =
    drawDialLine(
        degreesSweep = degreesSweep,
        lineLength = 6.dp.toPx(),
        lineWidth = 1.dp.toPx(),
        color = lineColor
    )

private fun DrawScope.drawDialLine(degreesSweep: Float, lineLength: Float, lineWidth: Float, color: Color) {
    // Moves the x coordinate left by half the stroke width before the rotation is applied.
    val lineCenterX = center.x - lineWidth / 2
    val lineStartY = 2.dp.toPx()

    // Rotating about the center puts the degree-360 mark back at the top and steps the others
    // clockwise.
    withTransform({ rotate(degreesSweep, center) }) {
        drawLine(
            color = color,
            start = Offset(lineCenterX, lineStartY),
            end = Offset(lineCenterX, lineStartY + lineLength),
            strokeWidth = lineWidth
        )
    }
}
