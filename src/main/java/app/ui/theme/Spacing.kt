/*
 * Names spacing sizes from the shared grid constants, and chooses between two sizes by screen
 * height through orForShortScreen.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_6
import com.weltera.common.feature.compose.theme.orForShortScreen

/**
 * Spacing sizes on the 8dp grid.
 */
object Spacing {
    /**
     * Each size is the shared grid constant itself, so a change to a grid constant changes every
     * spacing name built on it.
     */
    val extraSmall = grid_0_5
    val small = grid_1
    val medium = grid_2
    val large = grid_3
    /**
     * screenTop equals medium (grid_2) and textStart equals small (grid_1); changing the grid
     * constant of either pair changes both names.
     */
    val screenTop = grid_2
    val textStart = grid_1
    val rowHeight = grid_6

    /**
     * [regular] on regular screens, [short] on short ones.
     */
    @Composable
    @ReadOnlyComposable
    fun adaptive(regular: Dp, short: Dp): Dp = orForShortScreen(regular, short)
}
