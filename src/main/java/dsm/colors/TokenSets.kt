/*
 * Builds the light and dark Material 3 color schemes from BasePalette. Each role takes the
 * BasePalette field of the same name and the same theme. Both schemes are created once, on first
 * access to TokenSets, and reading BasePalette triggers its own initialization first. Any scheme
 * parameter not passed here keeps the default of lightColorScheme or darkColorScheme.
 */
package dsm.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

/**
 * Neither scheme reads ColorPalettes, so editing the TogglDsmColors palettes doesn't change the
 * colors Material components take from these schemes. For example, accent _100 is D164C5, while
 * primary here is 993392.
 */
object TokenSets {
    /**
     * Reads only light fields. Because lightSurfaceTint repeats lightPrimary, tinted elevation
     * uses the primary hue.
     */
    val lightTokens: ColorScheme = lightColorScheme(
        primary = BasePalette.lightPrimary,
        onPrimary = BasePalette.lightOnPrimary,
        primaryContainer = BasePalette.lightPrimaryContainer,
        onPrimaryContainer = BasePalette.lightOnPrimaryContainer,
        inversePrimary = BasePalette.lightInversePrimary,
        secondary = BasePalette.lightSecondary,
        onSecondary = BasePalette.lightOnSecondary,
        secondaryContainer = BasePalette.lightSecondaryContainer,
        onSecondaryContainer = BasePalette.lightOnSecondaryContainer,
        tertiary = BasePalette.lightTertiary,
        onTertiary = BasePalette.lightOnTertiary,
        tertiaryContainer = BasePalette.lightTertiaryContainer,
        onTertiaryContainer = BasePalette.lightOnTertiaryContainer,
        background = BasePalette.lightBackground,
        onBackground = BasePalette.lightOnBackground,
        surface = BasePalette.lightSurface,
        onSurface = BasePalette.lightOnSurface,
        surfaceVariant = BasePalette.lightSurfaceVariant,
        onSurfaceVariant = BasePalette.lightOnSurfaceVariant,
        surfaceTint = BasePalette.lightSurfaceTint,
        inverseSurface = BasePalette.lightInverseSurface,
        inverseOnSurface = BasePalette.lightInverseOnSurface,
        error = BasePalette.lightError,
        onError = BasePalette.lightOnError,
        errorContainer = BasePalette.lightErrorContainer,
        onErrorContainer = BasePalette.lightOnErrorContainer,
        outline = BasePalette.lightOutline,
        outlineVariant = BasePalette.lightOutlineVariant,
        scrim = BasePalette.lightScrim,
    )

    /**
     * Mirrors lightTokens using the dark fields. Every field is a plain Color, so if a light field
     * were passed here by mistake, the compiler would not catch it.
     */
    val darkTokens: ColorScheme = darkColorScheme(
        primary = BasePalette.darkPrimary,
        onPrimary = BasePalette.darkOnPrimary,
        primaryContainer = BasePalette.darkPrimaryContainer,
        onPrimaryContainer = BasePalette.darkOnPrimaryContainer,
        inversePrimary = BasePalette.darkInversePrimary,
        secondary = BasePalette.darkSecondary,
        onSecondary = BasePalette.darkOnSecondary,
        secondaryContainer = BasePalette.darkSecondaryContainer,
        onSecondaryContainer = BasePalette.darkOnSecondaryContainer,
        tertiary = BasePalette.darkTertiary,
        onTertiary = BasePalette.darkOnTertiary,
        tertiaryContainer = BasePalette.darkTertiaryContainer,
        onTertiaryContainer = BasePalette.darkOnTertiaryContainer,
        background = BasePalette.darkBackground,
        onBackground = BasePalette.darkOnBackground,
        surface = BasePalette.darkSurface,
        onSurface = BasePalette.darkOnSurface,
        surfaceVariant = BasePalette.darkSurfaceVariant,
        onSurfaceVariant = BasePalette.darkOnSurfaceVariant,
        surfaceTint = BasePalette.darkSurfaceTint,
        inverseSurface = BasePalette.darkInverseSurface,
        inverseOnSurface = BasePalette.darkInverseOnSurface,
        error = BasePalette.darkError,
        onError = BasePalette.darkOnError,
        errorContainer = BasePalette.darkErrorContainer,
        onErrorContainer = BasePalette.darkOnErrorContainer,
        outline = BasePalette.darkOutline,
        outlineVariant = BasePalette.darkOutlineVariant,
        scrim = BasePalette.darkScrim,
    )
}
