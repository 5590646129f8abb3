/*
 * Three composables that each draw one Canvas through a draw object built from a color plus either
 * a style or an active flag. They differ only in which draw object and which modifier they pass.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp

object DurationComponents {

    @Composable
    fun ColorCanvas(
        modifier: Modifier = Modifier,
        size: Dp? = null,
        color: Color,
        style: DrawStyle = Fill,
    ) {
        // A null size falls back to i_2.c with 1.0f; otherwise the size's raw dp number goes to
        // i_2.k, and DefaultColorCanvas makes the same choice.
        Canvas(
            if (size == null) i_2.c(modifier, 1.0f) else i_2.k(modifier, size.value),
            ColorCanvasDraw(color, style),
        )
    }

    @Composable
    fun DefaultColorCanvas(
        modifier: Modifier = Modifier,
        size: Dp? = null,
        color: Color,
        style: DrawStyle = Fill,
    ) {
        Canvas(
            if (size == null) i_2.c(modifier, 1.0f) else i_2.k(modifier, size.value),
            DefaultColorCanvasDraw(color, style),
        )
    }

    @Composable
    fun FlagColorCanvas(color: Color, active: Boolean) {
        Canvas(i_2.c(Modifier, 1.0f), FlagColorCanvasDraw(color, active))
    }
}
