/*
 * Draws sixty ticks, one every 6 degrees, through o_2.m. The ticks at multiples of 30 are thicker
 * and use the high content colour, and the rest are thinner and use the low colour.
 */
package app.pomodoro.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColorsAccess
import J1.o_2

@Composable
fun drawTickRing(progress: Float, progressColor: Color) {
    val darkColors = ThemeColorsAccess.currentColors()

    val color1 = darkColors.content.high
    val color2 = darkColors.content.low

    Canvas(modifier = Modifier.fillMaxSize()) {
        // Truncated to whole degrees, so progress 0.4 gives 144.
        val progressDegrees = (progress * 360).toInt()

        for (i in 6..360 step 6) {
            if (i % 30 == 0) {
                // The major tick within the next 30 degrees after the progress gets the progress color
                val distance = i - progressDegrees
                o_2.m(
                    this,
                    i,
                    6.dp.toPx(),
                    2.dp.toPx(),
                    if (distance in 1 until 30) progressColor else color1
                )
            } else {
                o_2.m(
                    this,
                    i,
                    6.dp.toPx(),
                    1.dp.toPx(),
                    color2
                )
            }
        }
    }
}
