/*
 * Turns a modifier into a clickable one with an unbounded ripple of default radius and color. The
 * stored tag becomes the click's accessibility label, and a false enabled flag stops clicks.
 * Invocation is composable because the interaction source is remembered.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class ComposedClickableLambda(
    private val enabled: Boolean,
    private val tag: String?,
    private val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source, with any press in progress, survives
        // recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val rememberRipple = ripple(
            bounded = false,
            radius = Dp.Unspecified,
            color = Color.Unspecified
        )
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = rememberRipple,
            enabled = enabled,
            role = null,
            onClickLabel = tag,
            onClick = onClick
        )
    }
}
