/*
 * Dimension constants for the widgets' notice layouts, grouped in one object.
 */
package app.widget.theme

import androidx.compose.ui.unit.dp

/** Sizes shared by the widgets' notices. */
object WidgetDimens {
    val contentPadding = 16.dp
    val iconSize = 48.dp
}
