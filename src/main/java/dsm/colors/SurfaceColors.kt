/*
 * Holds five background and surface layers for one theme. ColorPalettes fills them with near-white
 * tones for light and near-black tones for dark. toString prints them under the label
 * TogglDsmSurfacesColors.
 */
package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Background and surface layers. In both palettes elevatedBackground reuses the accent's _020.
 */
data class SurfaceColors(
    val background: Color,
    val backgroundSecondary: Color,
    val surfacePrimary: Color,
    val surfaceSecondary: Color,
    val elevatedBackground: Color,
) {
    override fun toString(): String =
        "TogglDsmSurfacesColors(background=$background, backgroundSecondary=$backgroundSecondary" +
            ", surfacePrimary=$surfacePrimary, surfaceSecondary=$surfaceSecondary" +
            ", elevatedBackground=$elevatedBackground)"
}
