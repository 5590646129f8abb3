/*
 * Draws a line as a draw lambda that always ends at the center of the bottom edge.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DividerDrawer(
    private val color: Color,
    private val fromStart: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // With fromStart the line starts at the top-left corner, so in a 40×100 area it runs
            // from (0,0) to (20,100); otherwise it runs straight down from (20,0).
            drawLine(color, if (fromStart) {
                Offset(0f, 0f)
            } else {
                Offset(size.width / 2.0f, 0f)
            }, Offset(size.width / 2.0f, size.height), 0f)
        }
    }
}
