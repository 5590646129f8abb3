/*
 * Holds the raw light and dark hex values that TokenSets passes one to one into Material color
 * scheme roles of the same name. Every literal has alpha FF, so all are opaque. Many values repeat
 * across roles and across themes, so a hue changed in one place must be changed at each copy to
 * stay consistent.
 */
package dsm.colors

import androidx.compose.ui.graphics.Color

// Base colors feeding the Material color schemes in TokenSets.
object BasePalette {
    /**
     * The same value appears again as lightTertiary, lightSurfaceTint and darkInversePrimary.
     */
    val lightPrimary: Color = Color(0xFF993392)
    val lightOnPrimary: Color = Color(0xFFFFFFFF)
    val lightPrimaryContainer: Color = Color(0xFFFFD7F4)
    val lightOnPrimaryContainer: Color = Color(0xFF380037)
    val lightSecondary: Color = Color(0xFF6E5868)
    val lightOnSecondary: Color = Color(0xFFFFFFFF)
    val lightSecondaryContainer: Color = Color(0xFFF8DAEE)
    val lightOnSecondaryContainer: Color = Color(0xFF271624)
    /**
     * The tertiary group copies the primary group value for value, in light and in dark.
     */
    val lightTertiary: Color = Color(0xFF993392)
    val lightOnTertiary: Color = Color(0xFFFFFFFF)
    val lightTertiaryContainer: Color = Color(0xFFFFD7F4)
    val lightOnTertiaryContainer: Color = Color(0xFF380037)
    val lightError: Color = Color(0xFFBA1A1A)
    val lightErrorContainer: Color = Color(0xFFFFDAD6)
    val lightOnError: Color = Color(0xFFFFFFFF)
    val lightOnErrorContainer: Color = Color(0xFF410002)
    val lightBackground: Color = Color(0xFFFFFBFF)
    /**
     * lightOnBackground equals lightOnSurface, but lightBackground and lightSurface are different
     * values.
     */
    val lightOnBackground: Color = Color(0xFF1F1A1D)
    val lightOutline: Color = Color(0xFF80747B)
    val lightInverseOnSurface: Color = Color(0xFFF8EEF2)
    val lightInverseSurface: Color = Color(0xFF342F32)
    val lightInversePrimary: Color = Color(0xFFFFABF0)
    val lightSurfaceTint: Color = Color(0xFF993392)
    val lightOutlineVariant: Color = Color(0xFFD1C2CB)
    val lightScrim: Color = Color(0xFF000000)
    val lightSurface: Color = Color(0xFFFFF7F9)
    val lightOnSurface: Color = Color(0xFF1F1A1D)
    val lightSurfaceVariant: Color = Color(0xFFEEDEE7)
    val lightOnSurfaceVariant: Color = Color(0xFF4E444B)

    /**
     * Dark swaps with light: darkPrimary equals lightInversePrimary and darkSurfaceTint, and
     * darkOnPrimaryContainer reuses lightPrimaryContainer.
     */
    val darkPrimary: Color = Color(0xFFFFABF0)
    val darkOnPrimary: Color = Color(0xFF5C0059)
    val darkPrimaryContainer: Color = Color(0xFF7C1678)
    val darkOnPrimaryContainer: Color = Color(0xFFFFD7F4)
    val darkSecondary: Color = Color(0xFFDBBFD2)
    val darkOnSecondary: Color = Color(0xFF3D2B39)
    val darkSecondaryContainer: Color = Color(0xFF554050)
    val darkOnSecondaryContainer: Color = Color(0xFFF8DAEE)
    val darkTertiary: Color = Color(0xFFFFABF0)
    val darkOnTertiary: Color = Color(0xFF5C0059)
    val darkTertiaryContainer: Color = Color(0xFF7C1678)
    val darkOnTertiaryContainer: Color = Color(0xFFFFD7F4)
    val darkError: Color = Color(0xFFFFB4AB)
    val darkErrorContainer: Color = Color(0xFF93000A)
    val darkOnError: Color = Color(0xFF690005)
    val darkOnErrorContainer: Color = Color(0xFFFFDAD6)
    /**
     * darkBackground equals lightOnBackground and darkInverseOnSurface. darkSurface is a separate,
     * darker value.
     */
    val darkBackground: Color = Color(0xFF1F1A1D)
    val darkOnBackground: Color = Color(0xFFE9E0E4)
    val darkOutline: Color = Color(0xFF9A8D95)
    val darkInverseOnSurface: Color = Color(0xFF1F1A1D)
    val darkInverseSurface: Color = Color(0xFFE9E0E4)
    val darkInversePrimary: Color = Color(0xFF993392)
    val darkSurfaceTint: Color = Color(0xFFFFABF0)
    val darkOutlineVariant: Color = Color(0xFF4E444B)
    val darkScrim: Color = Color(0xFF000000)
    val darkSurface: Color = Color(0xFF161215)
    val darkOnSurface: Color = Color(0xFFCDC4C8)
    /**
     * darkSurfaceVariant, darkOutlineVariant and lightOnSurfaceVariant share one value.
     */
    val darkSurfaceVariant: Color = Color(0xFF4E444B)
    val darkOnSurfaceVariant: Color = Color(0xFFD1C2CB)
}
