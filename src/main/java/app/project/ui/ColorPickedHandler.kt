/*
 * Wraps a colour callback so that picking the default colour also hides the colour selection
 * before the choice is forwarded.
 */
package app.project.ui

import app.project.effects.ColorChoice

class ColorPickedHandler(
    private val setColorSelectionVisibility: (Boolean) -> Unit,
    private val onColorPicked: (ColorChoice) -> Unit
) : (ColorChoice) -> Unit {

    override fun invoke(color: ColorChoice) {
        if (color is ColorChoice.DefaultColor) {
            setColorSelectionVisibility(false)
        }
        onColorPicked(color)
    }
}
