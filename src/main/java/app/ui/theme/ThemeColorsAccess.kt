package app.ui.theme

import androidx.compose.runtime.Composable
import dsm.colors.ColorPalettes
import dsm.colors.TogglDsmColors

object ThemeColorsAccess {
  /**
   * Reads the colors provided above the caller; outside any provider this falls back to the light
   * palette.
   */
  val currentColors: TogglDsmColors
    @Composable get() = localTogglColors.current

  /**
   * Fixed light palette, usable outside composition.
   */
  val defaultColors: TogglDsmColors = ColorPalettes.light
}
