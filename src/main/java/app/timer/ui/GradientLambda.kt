/*
 * One-argument function whose result is chosen by kind. Kind 0 returns Unit. Kind 1 paints a
 * filled circle with a sweep gradient into the given draw scope. Kind 2 wraps an exception as an
 * authentication failure. Any other kind pushes the main settings tab onto a state's back stack.
 */
package app.timer.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SweepGradientShader
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

/** Single-arg lambda whose result is chosen by an integer tag. */
@Suppress("LongMethod", "UNCHECKED_CAST", "LambdaBodyLength")
class GradientLambda(
    val kind: Int,
) : Function1<Any?, Any> {
    override operator fun invoke(value: Any?): Any =
        when (kind) {
            0 -> Unit
            1 -> {
                val scope = value as DrawScope
                val center = scope.center
                // Reads the first seven palette entries, so the palette must hold at least seven
                // values.
                val colors = List(7) { Color(ColorPalette.palette[it]) }
                val gradient = SweepGradientShader(center, colors)
                // The radius is half the smaller side, so the circle fits the area; a 200 by 120
                // area gives radius 60 centred at (100, 60).
                scope.drawCircle(
                    brush = ShaderBrush(gradient),
                    radius = scope.size.minDimension / 2f,
                    center = scope.center,
                    alpha = 1f,
                    style = Fill,
                )
            }
            2 -> AuthEvent.AuthenticationFailed(value as Exception)
            else -> {
                val store = value as DatePickerState
                // The main tab goes on the end of the back stack, and earlier entries stay in
                // place.
                store.copy(backStack = store.backStack + SettingsTab.Main)
            }
        }
}
