/*
 * Draws the static ring and hour marks. wheelRadius and wheelStrokeWidth are shared with the
 * foreground view so its arc lands exactly on this ring. Every size is recomputed from the current
 * width, height and density on each draw.
 */
package com.weltera.timer.startedit.ui.editduration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The still part of the duration wheel: a 12 hour dial with a tick for every hour, drawn behind
 * the arc of the edited entry.
 */
class WheelBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val dialPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(30, 0, 0, 0)
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(90, 0, 0, 0)
        strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        val radius = wheelRadius(width, height, resources.displayMetrics.density)
        val centerX = width / 2f
        val centerY = height / 2f
        dialPaint.strokeWidth = wheelStrokeWidth(resources.displayMetrics.density)
        canvas.drawCircle(centerX, centerY, radius, dialPaint)
        val tickLength = 4 * resources.displayMetrics.density
        for (hour in 0 until 12) {
            // Each hour is 30 degrees, and subtracting 90 moves hour 0 from three o'clock to the
            // top.
            val angle = Math.toRadians(hour * 30.0 - 90)
            // Ticks start two tick lengths inside the ring's inner edge and reach one tick length
            // outward, ending just inside the stroke.
            val inner = radius - dialPaint.strokeWidth / 2 - 2 * tickLength
            canvas.drawLine(
                centerX + (inner * cos(angle)).toFloat(), centerY + (inner * sin(angle)).toFloat(),
                centerX + ((inner + tickLength) * cos(angle)).toFloat(), centerY + ((inner + tickLength) * sin(angle)).toFloat(),
                tickPaint
            )
        }
    }
}

internal fun wheelStrokeWidth(density: Float) = 32 * density

/**
 * Half the stroke is taken off so the stroked ring fits: a 300 by 400 px view at density 2 has a
 * 64 px stroke and radius 150 - 32 = 118, so the outer edge touches the shorter side.
 */
internal fun wheelRadius(width: Int, height: Int, density: Float) =
    min(width, height) / 2f - wheelStrokeWidth(density) / 2
