package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

/**
 * Blurs the element while [obscured] is true, so its content can't be read.
 */
fun Modifier.obscured(obscured: Boolean): Modifier = if (obscured) this.blur(8.dp) else this
