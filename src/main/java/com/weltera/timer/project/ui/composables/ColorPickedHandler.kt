/*
 * Wraps a color-pick callback so that picking the default color also hides the color selection
 * before the pick is passed on.
 */
package com.weltera.timer.project.ui.composables

import com.weltera.timer.project.domain.ColorViewModel

internal class ColorPickedHandler(
    private val setColorSelectionVisibility: (Boolean) -> Unit,
    private val onColorPicked: (ColorViewModel) -> Unit,
) : (ColorViewModel) -> Unit {
    override fun invoke(it: ColorViewModel) {
        if (it is ColorViewModel.DefaultColor) {
            setColorSelectionVisibility(false)
        }

        onColorPicked(it)
    }
}
