/*
 * Modifier node that switches focusability off while the input mode is touch, reading the current
 * input mode each time focus properties are applied.
 */
package app.overscroll

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalInputModeManager

/**
 * Implementing CompositionLocalConsumerModifierNode is what lets currentValueOf read
 * LocalInputModeManager from inside the node.
 */
internal class DirectionAwareNode : Modifier.Node(), CompositionLocalConsumerModifierNode, FocusPropertiesModifierNode {
    // Focus is only allowed while the device is not in touch input mode.
    override fun applyFocusProperties(focusProperties: FocusProperties) {
        focusProperties.canFocus = !(currentValueOf(LocalInputModeManager).inputMode == InputMode.Touch)
    }
}
