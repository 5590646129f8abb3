/*
 * Restart callback that reruns ProjectCustomColorPicker with the same captured arguments when
 * Compose recomposes that scope.
 */
package app.project.color

import androidx.compose.runtime.Composer
import domain.values.HSVColor
import utils.ExtensionUtils

class CustomColorPickerContent(val customColor: HSVColor, val onDoneClicked: () -> Unit, val onHueSaturationChanged: (Pair<Float, Float>) -> Unit, val onColorValueChanged: (Float) -> Unit, val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of the stored flags is set before updateChangedFlags adjusts them.
        ProjectCustomColorPicker(customColor, onDoneClicked, onHueSaturationChanged, onColorValueChanged, p1, ExtensionUtils.updateChangedFlags(flags or 1))
    }
}
