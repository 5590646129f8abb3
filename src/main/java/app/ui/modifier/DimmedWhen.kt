package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Dims the element while [dimmed] is true (an item being deleted, goals switched off).
 */
fun Modifier.dimmedWhen(dimmed: Boolean): Modifier = if (dimmed) this.alpha(0.38f) else this
