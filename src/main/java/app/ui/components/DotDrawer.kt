/*
 * Fills or outlines the whole draw area as a rounded rectangle, using the given color and the
 * DrawStyle passed in.
 */
package app.ui.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

class DotDrawer(
    private val color: Color,
    private val style: DrawStyle
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // 8dp is turned into pixels with the scope's density and used for both corner radii,
            // so at a density of 2 each corner has a 16px radius.
            val cornerRadius: Size = with(this) {
                8.dp.toPx()
            }.run {
                Size(this, this)
            }
            drawRoundRect(
                color = color,
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = CornerRadius(cornerRadius.width, cornerRadius.height),
                style = style
            )
        }
    }
}
