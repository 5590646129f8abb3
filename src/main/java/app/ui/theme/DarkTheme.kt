package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Whether the app draws in its dark palette: it follows the system setting, as [AppTheme] does
 * by default.
 */
@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean = isSystemInDarkTheme()
