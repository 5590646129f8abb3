package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent

/**
 * Draws the element only while [visible] returns true; it keeps its place in the layout either way.
 */
fun Modifier.visibleWhen(visible: () -> Boolean): Modifier =
    drawWithContent { if (visible()) drawContent() }

/**
 * This modifier followed by [other].
 */
fun Modifier.combinedWith(other: Modifier): Modifier = then(other)
