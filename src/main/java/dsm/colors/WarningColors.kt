package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Warning shades, numbered like the others (_120 down to _020). Uses the default data class
 * toString.
 */
data class WarningColors(
    val _120: Color,
    val _100: Color,
    val _040: Color,
    val _020: Color,
)
