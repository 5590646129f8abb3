/*
 * Returns appColors() from a read-only composable and keeps AppColors.light as the default.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object ThemeColorsAccess {
  @Composable
  @ReadOnlyComposable
  fun currentColors(): AppColors = appColors()

  val defaultColors: AppColors = AppColors.light
}
