package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Color scale ordered from _100 down to _000, plus a separate disabled color.
 */
data class TogglDsmUiColors(
    val _100: Color,
    val _090: Color,
    val _060: Color,
    val _050: Color,
    val _040: Color,
    val _020: Color,
    val _010: Color,
    val _005: Color,
    val _000: Color,
    val disabled: Color,
)
