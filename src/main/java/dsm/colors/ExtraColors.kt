/*
 * Holds six decorative colors. ColorPalettes gives both themes identical values, so these don't
 * change between light and dark.
 */
package dsm.colors

import androidx.compose.ui.graphics.Color

data class ExtraColors(
    val trackBrand: Color,
    val palePeach: Color,
    val orange: Color,
    val yellow: Color,
    val purple: Color,
    val grape: Color,
) {
    override fun toString(): String =
        "TogglDsmExtraColors(trackBrand=$trackBrand, palePeach=$palePeach, orange=$orange, yellow=$yellow" +
            ", purple=$purple, grape=$grape)"
}
