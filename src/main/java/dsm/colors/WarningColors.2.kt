package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Warning scale with only four steps, from _120 down to _020.
 */
data class TogglDsmWarningColors(
    val _120: Color,
    val _100: Color,
    val _040: Color,
    val _020: Color,
)
