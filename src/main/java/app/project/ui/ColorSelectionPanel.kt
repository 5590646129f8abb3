/*
 * Builds the colour picker section, passing it a click handler and a hide action derived from the
 * visibility and colour callbacks.
 */
package app.project.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.project.effects.ColorChoice
import app.ui.theme.ColorTheme

@Composable
fun AnimatedVisibilityScope.ColorSelectionPanel(
    colors: List<ColorChoice>,
    onColorSelectionVisibilityChange: (Boolean) -> Unit,
    onColorChange: (ColorChoice) -> Unit,
    isEnabled: Boolean,
    colorTheme: ColorTheme,
    onDragOffsetChange: (Pair<Float, Float>) -> Unit,
    onBrightnessChange: (Float) -> Unit
) {
    // Remembered with the callbacks as keys, so the same handler object is kept across
    // recompositions and is rebuilt only when one of those callback instances changes.
    val onColorPickedHandler = remember(onColorSelectionVisibilityChange, onColorChange) {
        ColorPickedHandler(onColorSelectionVisibilityChange, onColorChange)
    }

    // Passed positionally to the picker section, this action always sets visibility to false.
    val hideColorSelectionAction =
        remember(onColorSelectionVisibilityChange) { HideColorSelectionAction(onColorSelectionVisibilityChange) }

    ColorPickerSection(
        colors = colors,
        onColorClick = onColorPickedHandler,
        isEnabled = isEnabled,
        colorTheme = colorTheme,
        hideColorSelectionAction,
        onDragOffsetChange = onDragOffsetChange,
        onBrightnessChange = onBrightnessChange
    )
}
