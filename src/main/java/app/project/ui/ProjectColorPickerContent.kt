/*
 * Captures the picker's colors, custom-color state and callbacks at construction. Then, on each
 * composable invocation, it hands all seven to ColorPickerSection in the order they were received.
 */
package app.project.ui

import androidx.compose.runtime.Composable
import domain.values.HSVColor

// Renders the project color picker section
class ProjectColorPickerContent(
    private val projectColors: List<String>,
    private val onColorPicked: (String) -> Unit,
    private val showCustomColor: Boolean,
    private val customColor: HSVColor,
    private val onDoneTapped: () -> Unit,
    private val onHueSaturationChanged: (String) -> Unit,
    private val onColorValueChanged: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match ColorPickerSection's
        // parameter order.
        ColorPickerSection(
            projectColors,
            onColorPicked,
            showCustomColor,
            customColor,
            onDoneTapped,
            onHueSaturationChanged,
            onColorValueChanged,
        )
    }
}
