package app.ui.theme

import androidx.compose.runtime.Composable

/**
 * The app's colours in the current theme.
 */
@Composable
fun themeColors(): AppColors = appColors()
