/*
 * Sets up the app theme. provideDarkMode picks the light or dark palette, and provideTogglColors
 * publishes it through composition locals alongside two screen-size flags. It then sets a default
 * text color and wraps content in MaterialTheme with the matching color scheme, typography and
 * shapes. The locals are provided before the text style and MaterialTheme, so content sees all of
 * them.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import app.ui.theme.ShapeTokens.roundedShape
import app.ui.theme.SpacingTokens.compactLocal
import app.ui.theme.SpacingTokens.wideLocal
import dsm.colors.ColorPalettes
import dsm.colors.TogglDsmColors
import dsm.colors.TokenSets

/**
 * Reads outside provideTogglColors get the light palette.
 */
val localTogglColors = staticCompositionLocalOf<TogglDsmColors> { ColorPalettes.light }

@Composable
fun provideDarkMode(
  isDarkMode: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit
) = provideTogglColors(if (isDarkMode) ColorPalettes.dark else ColorPalettes.light, content)

@Composable
internal fun provideTogglColors(togglColors: TogglDsmColors, content: @Composable () -> Unit) {
  val configuration = LocalConfiguration.current
  // Example: a 640 by 360 dp landscape screen gives a compact height of true and a width flag of
  // false.
  val isCompactHeightScreen = configuration.screenHeightDp < 600
  val isCompactWidthScreen = configuration.screenWidthDp < 364
  CompositionLocalProvider(
    localTogglColors provides togglColors,
    LocalContentColor provides togglColors.ui._100,
    compactLocal provides isCompactHeightScreen,
    wideLocal provides isCompactWidthScreen
  ) {
    ProvideTextStyle(
      value = TextStyle(color = togglColors.ui._100)
    ) {
      MaterialTheme(
        colorScheme = if (togglColors.isLight) TokenSets.lightTokens else TokenSets.darkTokens,
        typography = TogglTypography.typography,
        shapes = roundedShape,
        content = content
        )
    }
  }
}
