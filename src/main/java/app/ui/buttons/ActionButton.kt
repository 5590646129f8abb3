package app.ui.buttons

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Text button showing the visibility-off icon and label.
 *
 * The button content is held in [ComposableSingletons.visibilityOffButtonContent].
 */
@Composable
fun ActionButton(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
    // Every ActionButton reuses the same content lambda instance, so callers only choose the
    // modifier, enabled state and click handler.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = ComposableSingletons.visibilityOffButtonContent,
    )
}
