/*
 * Holds nine ui steps plus disabled; unlike most groups, it keeps the default data class toString.
 */
package dsm.colors

import androidx.compose.ui.graphics.Color

data class UiColors(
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
