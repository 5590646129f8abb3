/*
 * A draw callback that fills its whole draw area with the single color it was given.
 */
package app.ui.upsell

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ColorCanvasLambda(
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRect(color)
    }
}
