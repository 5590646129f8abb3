/*
 * Exposes the light and dark palettes from ColorPalettes under local names.
 */
package app.ui.theme

import dsm.colors.ColorPalettes

internal object ThemeColors {
  val lightColors = ColorPalettes.light
  val darkColors = ColorPalettes.dark
}
