package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Warning shades, numbered like the others but named colorNNN. Uses the default data class
 * toString.
 */
data class WarningColors(
    val color120: Color,
    val color100: Color,
    val color040: Color,
    val color020: Color,
)
