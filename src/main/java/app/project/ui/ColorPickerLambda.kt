/*
 * Serves as a lazy grid content block that adds one ColorItem per colour choice, in list order,
 * each wired to the same click callback.
 */
package app.project.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.project.effects.ColorChoice

class ColorPickerLambda(
    private val colors: List<ColorChoice>,
    private val onColorClick: (ColorChoice) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        scope.items(colors) { color ->
            ColorItem(color = color, onColorClick = onColorClick)
        }
    }
}
