/*
 * Carries the system bar heights through composition, so any composable can pad for them.
 */
package com.weltera.common.feature.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Status and navigation bar heights, as TogglTheme reads them from the window insets.
 */
data class EdgeToEdgeInsets(
    val statusBarHeight: Dp,
    val navigationBarHeight: Dp
)

/**
 * Outside the theme, both heights are 0dp, so content gets no extra padding.
 */
val LocalEdgeToEdgeInsets = staticCompositionLocalOf { EdgeToEdgeInsets(0.dp, 0.dp) }

object EdgeInsets {
    /**
     * The getters are composable and read-only, so they work only during composition and return
     * whatever the nearest provider set.
     */
    val statusBarHeight: Dp
        @Composable
        @ReadOnlyComposable
        get() = LocalEdgeToEdgeInsets.current.statusBarHeight

    val navigationBarHeight: Dp
        @Composable
        @ReadOnlyComposable
        get() = LocalEdgeToEdgeInsets.current.navigationBarHeight
}
