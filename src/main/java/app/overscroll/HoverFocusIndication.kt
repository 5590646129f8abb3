/*
 * Indication that draws a black overlay on its content according to the interaction source.
 * rememberUpdatedInstance collects the pressed, hovered and focused flags as Compose states and
 * hands them to an instance that reads them at draw time. A change in any flag therefore redraws
 * the overlay without recreating the instance.
 */
package app.overscroll

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Indication that dims the content while it is pressed, hovered or focused. */
internal object HoverFocusIndication : Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        val pressedState = interactionSource.collectIsPressedAsState()
        val hoveredState = interactionSource.collectIsHoveredAsState()
        val focusedState = interactionSource.collectIsFocusedAsState()
        // The instance is recreated only when interactionSource changes.
        return remember(interactionSource) {
            IndicationInstanceImpl(
                pressedState = pressedState,
                hoveredState = hoveredState,
                focusedState = focusedState,
            )
        }
    }

    private class IndicationInstanceImpl(
        private val pressedState: State<Boolean>,
        private val hoveredState: State<Boolean>,
        private val focusedState: State<Boolean>,
    ) : IndicationInstance {

        override fun ContentDrawScope.drawIndication() {
            // Content is drawn first so that the overlay sits on top of it.
            drawContent()
            // Pressed wins over hover and focus: a press gives 30% black, hover or focus without a
            // press gives 10%, and none of them draws only the content.
            if (pressedState.value) {
                drawRect(
                    color = Color.Black.copy(alpha = 0.3f),
                    size = size,
                )
            } else if (hoveredState.value || focusedState.value) {
                drawRect(
                    color = Color.Black.copy(alpha = 0.1f),
                    size = size,
                )
            }
        }
    }
}
