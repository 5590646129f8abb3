/*
 * A no-argument callback that always hides the color selection when invoked.
 */
package com.weltera.timer.project.ui.composables

internal class ColorSelectionHider(
    private val setColorSelectionVisibility: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        setColorSelectionVisibility(false)
    }
}
