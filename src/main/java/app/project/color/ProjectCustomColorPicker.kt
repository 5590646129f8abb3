/*
 * Composable that shows the custom color picker as a view tagged ProjectCustomColorPicker. It
 * wires the view to a remembered coroutine scope and the three callbacks, and applies an update
 * step that paints customColor onto the views.
 */
package app.project.color

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import domain.values.HSVColor
import helpers.BooleanToStringHelper

fun ProjectCustomColorPicker(customColor: HSVColor, onDoneClicked: () -> Unit, onHueSaturationChanged: (Pair<Float, Float>) -> Unit, onColorValueChanged: (Float) -> Unit, composer: Composer, changed: Int) {
    val composer = composer.startRestartGroup(-1807639010)
    composer.startReplaceableGroup(773894976)
    composer.startReplaceableGroup(-492369756)
    var it = composer.rememberedValue()
    // The scope is built only on the first composition; later recompositions reuse the remembered
    // value.
    if (it == Composer.Empty) {
        val wrapper = G0.O_2.g(composer)
        it = BooleanToStringHelper.rememberScope(wrapper, composer)
    }
    composer.endReplaceableGroup()
    val coroutineScope = (it as G0.E_2).z
    composer.endReplaceableGroup()
    val modifier = i_2.c(Modifier, 1.0f).testTag("ProjectCustomColorPicker")
    M1.h_2.a(
        ColorPickerViewFactory(coroutineScope as Ai.g_2, onHueSaturationChanged, onColorValueChanged, onDoneClicked),
        modifier,
        ProjectColorLambda(0, customColor),
        composer,
        48
    )
    // A non-null restart scope gets a callback that reruns this function with the same arguments.
    val scope = composer.endRestartGroup()
    if (scope != null) scope.updateScope(CustomColorPickerContent(customColor, onDoneClicked, onHueSaturationChanged, onColorValueChanged, changed))
}
