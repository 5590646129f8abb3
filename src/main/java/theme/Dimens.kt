/*
 * Gathers the screens' spacing, padding and size values as named aliases of the shared grid
 * constants, so a layout changes size by changing its alias here. Several names share one grid
 * step, so changing a grid constant moves every alias built on it. The functions either pick a
 * size by screen class through orForShortScreen or derive one by subtraction:
 * verticalPadding(16.dp, 4.dp) gives 12.dp.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.weltera.common.feature.compose.theme.LocalShortScreenClass
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.compose.theme.grid_6
import com.weltera.common.feature.compose.theme.orForShortScreen

/**
 * Layout sizes on the 8dp grid.
 */
object Dimens {
    val spacingTiny = grid_0_5
    val spacingSmall = grid_1
    val spacingMedium = grid_2
    val spacingLarge = grid_3
    val spacingExtraLarge = grid_4
    val spacingBottom = grid_4

    /**
     * These repeat spacingSmall, spacingMedium and spacingLarge under other names; each pair holds
     * the same value.
     */
    val smallSpacing = grid_1
    val mediumSpacing = grid_2
    val largeSpacing = grid_3
    val sectionSpacing = grid_2

    val contentPadding = grid_4
    val screenPadding = grid_2
    val horizontalPadding = grid_2
    val topPadding = grid_2
    val chipPadding = grid_1
    val chipSpacing = grid_1

    val iconSize = grid_3
    /**
     * Touch target, button height and row height share grid_6, so rows and buttons are as tall as
     * a touch target.
     */
    val touchTargetSize = grid_6
    val buttonHeight = grid_6
    val rowHeight = grid_6

    /**
     * True on short screens, where pages leave out their large decorations.
     */
    val LocalCompactLayout: ProvidableCompositionLocal<Boolean> = LocalShortScreenClass

    /**
     * The vertical padding that, with the chips' own [chipPadding], adds up to [screenPadding].
     */
    fun verticalPadding(screenPadding: Dp, chipPadding: Dp): Dp = screenPadding - chipPadding

    /**
     * [regular] on regular screens, [short] on short ones.
     */
    @Composable
    @ReadOnlyComposable
    fun adaptive(regular: Dp, short: Dp): Dp = orForShortScreen(regular, short)

    /**
     * Same result as adaptive, under a name that states the unit.
     */
    @Composable
    @ReadOnlyComposable
    fun adaptiveDp(regular: Dp, short: Dp): Dp = orForShortScreen(regular, short)

    /**
     * The TextUnit form, for text sizes that differ by screen class.
     */
    @Composable
    @ReadOnlyComposable
    fun adaptiveSp(regular: TextUnit, short: TextUnit): TextUnit = orForShortScreen(regular, short)
}
