/*
 * Gives screens the AppColors of the palette provided above them, and wraps content in the dark or
 * light palette.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Entry point to the colour roles of the palette provided above the caller.
 */
object AppTheme {
    /**
     * colors and current both call appColors(), so they return the same object within the same
     * composition.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = appColors()

    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = appColors()
}

/**
 * Provides the dark or light palette (the system setting by default) to [content].
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) = provideDarkMode(darkTheme, content)
