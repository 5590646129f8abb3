/*
 * Defines the spacing scale and the screen-class switches that pick between regular and compact
 * values during composition.
 */
package com.weltera.common.feature.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Layout grid: every spacing is a multiple of one 8dp grid unit.
 */
val grid = 8.dp
/**
 * Half a unit is 4dp; the other steps are 8, 16, 24, 32, 40, 48 and 64dp.
 */
val grid_0_5 = grid * 0.5f
val grid_1 = grid
val grid_2 = grid * 2
val grid_3 = grid * 3
val grid_4 = grid * 4
val grid_5 = grid * 5
val grid_6 = grid * 6
val grid_8 = grid * 8

/**
 * Set by TogglTheme from the screen size; both are false outside the theme.
 */
val LocalShortScreenClass = staticCompositionLocalOf { false }
/**
 * These are static composition locals: when the theme provides a new value, the whole subtree
 * below it recomposes, not only the readers.
 */
val LocalNarrowScreenClass = staticCompositionLocalOf { false }

/**
 * The receiver on regular screens, [shortScreenValue] on short ones.
 */
@Composable
@ReadOnlyComposable
@JvmName("orForShortScreenFrom")
fun <T> T.orForShortScreen(shortScreenValue: T): T = orForShortScreen(this, shortScreenValue)

/**
 * The JVM signature of this function would match the extension's, which is why the extension
 * carries its own JvmName. Example: 24.sp.orForShortScreen(20.sp) gives 20.sp on a short screen.
 */
@Composable
@ReadOnlyComposable
fun <T> orForShortScreen(regularValue: T, shortScreenValue: T): T =
    if (LocalShortScreenClass.current) shortScreenValue else regularValue

@Composable
@ReadOnlyComposable
fun <T> orForNarrowScreen(wideScreenValue: T, narrowScreenValue: T): T =
    if (LocalNarrowScreenClass.current) narrowScreenValue else wideScreenValue
