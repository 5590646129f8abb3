/*
 * Holds the five accent shades of one theme; toString prints them labeled TogglDsmAccentColors.
 */
package dsm.colors

import androidx.compose.ui.graphics.Color

data class AccentColors(
    val _120: Color,
    val _100: Color,
    val _020: Color,
    val hover: Color,
    val disabled: Color,
) {
    override fun toString(): String =
        "TogglDsmAccentColors(_120=$_120, _100=$_100, _020=$_020, hover=$hover, disabled=$disabled)"
}
