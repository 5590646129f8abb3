/*
 * Maps the design palette onto Material's Colors, for components that still read
 * MaterialTheme.colors.
 */
package com.weltera.common.feature.compose.theme.color

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import dsm.colors.TogglDsmColors

/**
 * Material colors for components that read MaterialTheme.colors, taken from the design palette.
 */
fun TogglDsmColors.toMaterialColors(): Colors =
    if (isLight) {
        // Both branches fill the same slots. Choosing lightColors or darkColors sets
        // Colors.isLight and Material's own defaults for the slots left out, such as
        // secondaryVariant and onError.
        lightColors(
            primary = accent._100,
            primaryVariant = accent._120,
            secondary = accent._100,
            background = surfaces.background,
            surface = surfaces.surfacePrimary,
            error = error._100,
            onPrimary = ui._000,
            onSecondary = ui._000,
            onBackground = ui._100,
            onSurface = ui._100,
        )
    } else {
        // Secondary reuses the primary accent, so Material components show one accent colour, and
        // text on that accent uses ui._000.
        darkColors(
            primary = accent._100,
            primaryVariant = accent._120,
            secondary = accent._100,
            background = surfaces.background,
            surface = surfaces.surfacePrimary,
            error = error._100,
            onPrimary = ui._000,
            onSecondary = ui._000,
            onBackground = ui._100,
            onSurface = ui._100,
        )
    }
