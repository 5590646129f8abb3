/*
 * Draws simple shapes on a Compose Canvas: a circle that either takes a fixed size or fills its
 * parent, and a rectangle covering one horizontal half of its parent.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp

@Composable
fun Circle(
    modifier: Modifier = Modifier,
    size: Dp? = null,
    color: Color,
    style: DrawStyle = Fill
) {
    Canvas(
        modifier = when (size) {
            // With no size given, the canvas fills its parent, and drawCircle's default radius of
            // half the shorter side centres the largest circle that fits.
            null -> modifier.fillMaxSize()
            else -> modifier.size(size)
        },
        onDraw = {
            drawCircle(color = color, style = style)
        }
    )
}

@Composable
fun SemiRect(
    color: Color,
    lookingLeft: Boolean = true
) {
    // The rectangle is half the canvas width and full height; lookingLeft places it on the left
    // half, otherwise it starts at the midpoint, e.g. on a 200 by 80 canvas the right half spans x
    // 100 to 200.
    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw = {
            val topLeft = if (lookingLeft) Offset(0f, 0f) else Offset(size.width / 2f, 0f)
            val rectSize = Size(size.width / 2f, size.height)
            drawRect(color = color, topLeft = topLeft, size = rectSize)
        }
    )
}
