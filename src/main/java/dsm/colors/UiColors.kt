package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Neutral scale. No custom toString, so the default data class output with the plain class name is
 * used.
 */
data class UiColors(
    val color100: Color,
    val color090: Color,
    val color060: Color,
    val color050: Color,
    val color040: Color,
    val color020: Color,
    val color010: Color,
    val color005: Color,
    val color000: Color,
    val disabled: Color,
)
